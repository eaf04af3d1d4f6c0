/*
 * Builds the two user reports of a role, which differ only in title and in whether the role's
 * role_type must be null or not null; both share the query in users and the same four headers.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.RoleUsersReportDAO;

import java.io.OutputStream;
import java.util.List;

public class RoleUsersReportDAOImpl extends RoleReportDAOSupport implements RoleUsersReportDAO {

	private static final String[] HEADERS = {"User", "Full name", "Active from", "Active to"};

	public void generateFileArchiveAccessRoleUsersReport(int roleId, String reportName, OutputStream out)
			throws Exception {
		// reportName is unused in both methods; since the role type is tested in the query, a role
		// of the other type gives a table with no rows.
		writeReport(out, "Users of the file archive access role", roleId, HEADERS, users(roleId, "IS NOT NULL"));
	}

	public void generateSystemDefinedRoleUsersReport(int roleId, String reportName, OutputStream out) throws Exception {
		writeReport(out, "Users of the system-defined role", roleId, HEADERS, users(roleId, "IS NULL"));
	}

	/** @param roleType "IS NULL" for a system-defined role, "IS NOT NULL" for an access role */
	private List<String[]> users(int roleId, String roleType) {
		// roleType is pasted into the SQL text, not bound, so it must be one of the two fixed
		// fragments; the two dates come back as "dd-MMM-yyyy" text through the shared row mapper.
		return rows("SELECT u.user_name, u.full_name, u.start_date_active, u.end_date_active FROM am_user_roles ur"
				+ " JOIN am_users u ON u.user_id = ur.user_id JOIN am_roles r ON r.role_id = ur.role_id"
				+ " WHERE ur.role_id = ? AND r.role_type " + roleType + " ORDER BY u.user_name", roleId);
	}
}

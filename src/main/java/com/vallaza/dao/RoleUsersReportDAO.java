package com.vallaza.dao;

import java.io.OutputStream;
import java.util.HashMap;

/**
 * The PDF report of the users of a role.
 */
public interface RoleUsersReportDAO {

	/** @param reportParamMap the report's paths; "amLogo" is the logo's file */
	void setReportParamMap(HashMap<String, String> reportParamMap);

	void generateFileArchiveAccessRoleUsersReport(int roleId, String reportName, OutputStream out) throws Exception;

	void generateSystemDefinedRoleUsersReport(int roleId, String reportName, OutputStream out) throws Exception;
}

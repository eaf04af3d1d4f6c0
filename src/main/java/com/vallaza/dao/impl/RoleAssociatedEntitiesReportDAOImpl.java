/*
 * Builds the PDF of a role's entities by querying them as text rows and handing them, with three
 * headers, to the shared writeReport.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.RoleAssociatedEntitiesReportDAO;

import java.io.OutputStream;

public class RoleAssociatedEntitiesReportDAOImpl extends RoleReportDAOSupport implements
		RoleAssociatedEntitiesReportDAO {

	/**
	 * reportName is not used. The select's three columns line up with the three headers because
	 * writeReport fills each row's cells in order into a three-column table; inner joins drop any
	 * entity whose application or version row is missing, and rows come sorted by entity name,
	 * then version.
	 */
	public void generateRoleAssociatedEntitiesReport(int roleId, String reportName, OutputStream out) throws Exception {
		writeReport(out, "Entities associated to the role", roleId,
				new String[] {"Entity", "Application", "Product family version"},
				rows("SELECT e.entity_name, a.application_name, v.pfv_name FROM am_entity_roles er"
						+ " JOIN am_entities e ON e.entity_id = er.entity_id"
						+ " JOIN am_applications a ON a.application_id = e.application_id"
						+ " JOIN am_product_family_versions v ON v.pfv_id = a.pfv_id"
						+ " WHERE er.role_id = ? ORDER BY e.entity_name, v.pfv_name", roleId));
	}
}

package com.vallaza.dao;

import java.io.OutputStream;
import java.util.HashMap;

/**
 * The PDF report of the entities that a role is associated to.
 */
public interface RoleAssociatedEntitiesReportDAO {

	/** @param reportParamMap the report's paths; "amLogo" is the logo's file */
	void setReportParamMap(HashMap<String, String> reportParamMap);

	void generateRoleAssociatedEntitiesReport(int roleId, String reportName, OutputStream out) throws Exception;
}

package com.vallaza.audit.dao;

import com.vallaza.audit.bean.AuditHeaderBean;

import java.util.List;

public interface AuditDAO {

	/**
	 * Writes one audit header row and one message row for each of the messages.
	 */
	void addAuditLog(AuditHeaderBean auditHeaderBean, List<String> messages, String ipAddress);
}

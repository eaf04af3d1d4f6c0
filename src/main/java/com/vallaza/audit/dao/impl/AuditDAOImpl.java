/*
 * Writes one audit entry as a header row plus numbered message rows, all sharing one id taken from
 * jdbcTemplate.nextId before any insert.
 */
package com.vallaza.audit.dao.impl;

import com.vallaza.audit.bean.AuditHeaderBean;
import com.vallaza.audit.dao.AuditDAO;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.util.DateUtil;

import java.util.List;

public class AuditDAOImpl implements AuditDAO {

	private AMJdbcTemplate jdbcTemplate;

	public void addAuditLog(AuditHeaderBean header, List<String> messages, String ipAddress) {
		// One id ties the header to every message row, and it must be fetched first because the
		// message inserts reuse it.
		int auditId = jdbcTemplate.nextId();
		// The audit date comes from DateUtil.getCurrentDate on the application side, not the
		// database clock, and the IP address is passed apart from the header.
		jdbcTemplate.update("INSERT INTO am_audit_header (audit_id, user_id, dest_rep_name, obj_type, obj_id, obj_name,"
				+ " component, src_rep_id, src_rep_name, action, audit_level, ip_address, audit_date)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				auditId, header.getUserID(), header.getDestRepName(), header.getObjType(), header.getObjID(),
				header.getObjName(), header.getComponent(), header.getSrcRepID(), header.getSrcRepName(),
				header.getAction(), header.getAuditLevel(), ipAddress, DateUtil.getCurrentDate());
		// message_seq counts from 1 in list order, so messages [a, b] become rows (id, 1, a) and
		// (id, 2, b); an empty list writes the header only, and a null list throws
		// NullPointerException after the header row is already written.
		for (int i = 0; i < messages.size(); i++) {
			jdbcTemplate.update("INSERT INTO am_audit_messages (audit_id, message_seq, message) VALUES (?, ?, ?)",
					auditId, i + 1, messages.get(i));
		}
	}

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}

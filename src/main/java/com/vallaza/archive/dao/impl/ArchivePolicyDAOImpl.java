/*
 * Stores retention policies and the access roles linked to each one. Reads map rows through ROWS.
 * Writes keep the role links in am_policy_roles in step with the policy: addPolicy and
 * updatePolicy both finish with insertRoles, and updatePolicy first clears the old links so the
 * list given replaces them. deletePolicy removes the rows that point at a policy before it removes
 * the policy itself.
 */
package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.ArchivePolicyDAO;
import com.vallaza.archive.domain.impl.ArchivePolicyBean;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.util.DateUtil;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

public class ArchivePolicyDAOImpl implements ArchivePolicyDAO {

	/**
	 * Maps snake_case columns to the bean's camelCase properties, so role_id and role_name fill
	 * roleId and roleName.
	 */
	private static final RowMapper<ArchivePolicyBean> ROWS = BeanPropertyRowMapper.newInstance(ArchivePolicyBean.class);

	private AMJdbcTemplate jdbcTemplate;

	public List<ArchivePolicyBean> getArchivePolicies() {
		return jdbcTemplate.query("SELECT policy_id, policy_name, policy_description, retention_period,"
				+ " retention_schedule_type, records_mgmt_id FROM am_retention_policies ORDER BY policy_name", ROWS);
	}

	public List<ArchivePolicyBean> getPolicyRoles(int policyId) {
		return jdbcTemplate.query("SELECT r.role_id, r.role_name FROM am_policy_roles pr"
				+ " JOIN am_roles r ON r.role_id = pr.role_id WHERE pr.policy_id = ? ORDER BY r.role_name", ROWS, policyId);
	}

	public int getRoleCount(int policyId) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM am_policy_roles WHERE policy_id = ?", Integer.class,
				policyId);
	}

	/**
	 * The given id is left out, so a policy being edited does not clash with its own name; for a
	 * new policy, an id that no row holds lets every match count. Example: renaming policy 7 to
	 * "keep" only finds other policies named KEEP, in any case.
	 */
	public boolean isPolicyExists(String policyName, int policyId) {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM am_retention_policies"
				+ " WHERE UPPER(policy_name) = UPPER(?) AND policy_id <> ?", Integer.class, policyName, policyId) > 0;
	}

	public void addPolicy(ArchivePolicyBean policy) {
		Timestamp now = DateUtil.getCurrentDate();
		// The id is set on the bean before the insert, so insertRoles links the roles to it and
		// the caller can read it afterwards.
		policy.setPolicyId(jdbcTemplate.nextId());
		// Creation date and last update date get the same timestamp.
		jdbcTemplate.update("INSERT INTO am_retention_policies (policy_id, policy_name, policy_description,"
				+ " retention_period, retention_schedule_type, records_mgmt_id, created_by, creation_date, last_updated_by,"
				+ " last_update_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", policy.getPolicyId(), policy.getPolicyName(),
				policy.getPolicyDescription(), policy.getRetentionPeriod(), policy.getRetentionScheduleType(),
				policy.getRecordsMgmtId(), policy.getCreatedByAmuid(), now, policy.getLastUpdatedByAmuid(), now);
		insertRoles(policy);
	}

	public void updatePolicy(ArchivePolicyBean policy) {
		jdbcTemplate.update("UPDATE am_retention_policies SET policy_name = ?, policy_description = ?,"
				+ " retention_period = ?, retention_schedule_type = ?, records_mgmt_id = ?, last_updated_by = ?,"
				+ " last_update_date = ? WHERE policy_id = ?", policy.getPolicyName(), policy.getPolicyDescription(),
				policy.getRetentionPeriod(), policy.getRetentionScheduleType(), policy.getRecordsMgmtId(),
				policy.getLastUpdatedByAmuid(), DateUtil.getCurrentDate(), policy.getPolicyId());
		// If roleIds is null the policy is left with no roles, because insertRoles then adds
		// nothing.
		jdbcTemplate.update("DELETE FROM am_policy_roles WHERE policy_id = ?", policy.getPolicyId());
		insertRoles(policy);
	}

	public void deletePolicy(int policyId) {
		// Rows that refer to the policy are deleted before the policy row.
		jdbcTemplate.update("DELETE FROM am_entity_policies WHERE policy_id = ?", policyId);
		jdbcTemplate.update("DELETE FROM am_policy_roles WHERE policy_id = ?", policyId);
		jdbcTemplate.update("DELETE FROM am_retention_policies WHERE policy_id = ?", policyId);
	}

	/** A role picked twice is stored once. */
	private void insertRoles(ArchivePolicyBean policy) {
		if (policy.getRoleIds() != null) {
			for (int roleId : policy.getRoleIds()) {
				jdbcTemplate.update("MERGE INTO am_policy_roles (policy_id, role_id) KEY (policy_id, role_id) VALUES (?, ?)",
						policy.getPolicyId(), roleId);
			}
		}
	}

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}

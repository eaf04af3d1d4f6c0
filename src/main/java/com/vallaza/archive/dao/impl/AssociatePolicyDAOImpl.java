/*
 * Reads retention policies and the lookups used to build an entity policy, and writes
 * entity-policy rows, through an injected AMJdbcTemplate. The lookups narrow in a chain: product
 * family version, meta application, entity, entity table, then retention column, and each query is
 * keyed by the id from the level above. Rows map onto beans by column name through beanRows, so
 * SQL aliases decide which property gets each value. The optional table and column ids go through
 * idOrNull before they are written.
 */
package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.AssociatePolicyDAO;
import com.vallaza.archive.domain.impl.AssociatePolicyBean;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.util.DateUtil;

import static com.vallaza.jdbc.AMJdbcTemplate.beanRows;
import static com.vallaza.jdbc.AMJdbcTemplate.idOrNull;

import java.sql.Timestamp;
import java.util.List;

public class AssociatePolicyDAOImpl implements AssociatePolicyDAO {

	private AMJdbcTemplate jdbcTemplate;

	public AssociatePolicyBean getPolicy(int policyId) {
		return jdbcTemplate.queryForObject("SELECT policy_id, policy_name FROM am_retention_policies WHERE policy_id = ?",
				beanRows(AssociatePolicyBean.class), policyId);
	}

	public List<AssociatePolicyBean> getPolicyNames() {
		return jdbcTemplate.query("SELECT policy_id, policy_name FROM am_retention_policies ORDER BY policy_name",
				beanRows(AssociatePolicyBean.class));
	}

	public List<AssociatePolicyBean> getEntityPolicies(int policyId) {
		// Entity, application and version are inner joins, so a policy row whose entity chain is
		// incomplete drops out. The table and retention column are left joins, so a policy without
		// them still appears, with null names.
		return jdbcTemplate.query("SELECT ep.entity_policy_id, ep.policy_id, ep.entity_id, e.entity_name,"
				+ " a.application_id AS meta_application_id, a.application_name AS meta_application_name, v.pfv_id,"
				+ " v.pfv_name, ep.entity_table_id, t.table_name AS entity_table_name, ep.retention_column_id,"
				+ " c.column_name AS retention_column_name, ep.expression FROM am_entity_policies ep"
				+ " JOIN am_entities e ON e.entity_id = ep.entity_id"
				+ " JOIN am_applications a ON a.application_id = e.application_id"
				+ " JOIN am_product_family_versions v ON v.pfv_id = a.pfv_id"
				+ " LEFT JOIN am_entity_tables t ON t.entity_table_id = ep.entity_table_id"
				+ " LEFT JOIN am_retention_columns c ON c.retention_column_id = ep.retention_column_id"
				+ " WHERE ep.policy_id = ? ORDER BY ep.entity_policy_id", beanRows(AssociatePolicyBean.class), policyId);
	}

	public <T> List<T> getProductFamilyVersions(Class<T> beanClass) {
		return jdbcTemplate.query("SELECT pfv_id, pfv_name FROM am_product_family_versions ORDER BY pfv_name",
				beanRows(beanClass));
	}

	public <T> List<T> getMetaApplications(Integer pfvId, Class<T> beanClass) {
		// When pfvId is null, both the WHERE clause and its bound argument are left out and every
		// application is listed. The two conditionals must change together so that the number of
		// placeholders matches the number of arguments.
		return jdbcTemplate.query("SELECT a.application_id AS meta_application_id,"
				+ " a.application_name AS meta_application_name, v.pfv_id, v.pfv_name FROM am_applications a"
				+ " JOIN am_product_family_versions v ON v.pfv_id = a.pfv_id" + (pfvId == null ? "" : " WHERE a.pfv_id = ?")
				+ " ORDER BY a.application_name, v.pfv_name", beanRows(beanClass),
				pfvId == null ? new Object[0] : new Object[] {pfvId});
	}

	public <T> List<T> getEntities(int applicationId, Class<T> beanClass) {
		// application_id is aliased to meta_application_id so it fills the same bean property that
		// getMetaApplications sets.
		return jdbcTemplate.query("SELECT entity_id, entity_name, application_id AS meta_application_id FROM am_entities"
				+ " WHERE application_id = ? ORDER BY entity_name", beanRows(beanClass), applicationId);
	}

	public List<AssociatePolicyBean> getEntityTables(int entityId) {
		return jdbcTemplate.query("SELECT entity_table_id, entity_id, table_name AS entity_table_name"
				+ " FROM am_entity_tables WHERE entity_id = ? ORDER BY table_name", beanRows(AssociatePolicyBean.class), entityId);
	}

	public List<AssociatePolicyBean> getRetentionColumns(int entityTableId) {
		return jdbcTemplate.query("SELECT retention_column_id, entity_table_id, column_name AS retention_column_name"
				+ " FROM am_retention_columns WHERE entity_table_id = ? ORDER BY column_name",
				beanRows(AssociatePolicyBean.class), entityTableId);
	}

	public void insertEntityPolicy(AssociatePolicyBean entityPolicy) {
		// One timestamp is read once so creation_date and last_update_date hold the same value on
		// a new row.
		Timestamp now = DateUtil.getCurrentDate();
		// The table and column ids go through idOrNull; the left joins in getEntityPolicies allow
		// these columns to be empty.
		jdbcTemplate.update("INSERT INTO am_entity_policies (entity_policy_id, policy_id, entity_id, entity_table_id,"
				+ " retention_column_id, expression, created_by, creation_date, last_updated_by, last_update_date)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", jdbcTemplate.nextId(), entityPolicy.getPolicyId(),
				entityPolicy.getEntityId(), idOrNull(entityPolicy.getEntityTableId()),
				idOrNull(entityPolicy.getRetentionColumnId()), entityPolicy.getExpression(),
				entityPolicy.getCreatedByAMUID(), now, entityPolicy.getLastUpdatedByAMUID(), now);
	}

	public void updateEntityPolicy(AssociatePolicyBean entityPolicy) {
		// policy_id and the creation audit columns stay as they are; last_update_date is set to
		// the current time on each update.
		jdbcTemplate.update("UPDATE am_entity_policies SET entity_id = ?, entity_table_id = ?, retention_column_id = ?,"
				+ " expression = ?, last_updated_by = ?, last_update_date = ? WHERE entity_policy_id = ?",
				entityPolicy.getEntityId(), idOrNull(entityPolicy.getEntityTableId()),
				idOrNull(entityPolicy.getRetentionColumnId()), entityPolicy.getExpression(),
				entityPolicy.getLastUpdatedByAMUID(), DateUtil.getCurrentDate(), entityPolicy.getEntityPolicyId());
	}

	public void deleteEntityPolicy(int entityPolicyId) {
		jdbcTemplate.update("DELETE FROM am_entity_policies WHERE entity_policy_id = ?", entityPolicyId);
	}

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}

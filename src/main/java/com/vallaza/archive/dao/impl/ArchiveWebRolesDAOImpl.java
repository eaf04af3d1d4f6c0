/*
 * Reads and writes roles and their links to entities and to repository partitions through the
 * AMJdbcTemplate injected by setJdbcTemplate, which every method uses. Role rows become RolesBean
 * through ROLE_MAPPER, which turns dates into text, and addRole and updateRole turn that text back
 * with parseDate before binding. Link rows map by column name onto AssociateRoleBean through ROWS.
 * New keys for roles and link rows come from jdbcTemplate.nextId(). getPartitionNames finds the
 * partitions a named user may use on a repository that is identified by four connection
 * attributes.
 */
package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.domain.impl.AssociateRoleBean;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

import static com.vallaza.dao.impl.UserDAOImpl.formatDate;
import static com.vallaza.dao.impl.UserDAOImpl.parseDate;

public class ArchiveWebRolesDAOImpl implements ArchiveWebRolesDAO {

	/**
	 * Columns go to AssociateRoleBean properties by name, so SQL aliases decide the target. For
	 * example, entity_role_id in SELECT_PARTITION_ROLES puts a partition_role_id into the
	 * entityRoleId property.
	 */
	private static final RowMapper<AssociateRoleBean> ROWS = BeanPropertyRowMapper.newInstance(AssociateRoleBean.class);

	/** A role with its dates as "dd-MMM-yyyy" text, "" for none. */
	private static final RowMapper<RolesBean> ROLE_MAPPER = new RowMapper<RolesBean>() {
		public RolesBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			RolesBean role = new RolesBean();
			role.setRoleId(rs.getInt("role_id"));
			role.setRoleName(rs.getString("role_name"));
			role.setRoleDescription(rs.getString("role_description"));
			// A null date column becomes an empty string rather than null, so callers can show the
			// bean's dates without a null check.
			role.setStartDateActive(text(rs.getDate("start_date_active")));
			role.setEndDateActive(text(rs.getDate("end_date_active")));
			return role;
		}
	};

	private static String text(java.util.Date date) {
		return date == null ? "" : formatDate(date);
	}

	/**
	 * Has no WHERE clause, so each caller appends its own filter and ordering, starting with a
	 * space.
	 */
	private static final String SELECT_ROLES = "SELECT role_id, role_name, role_description, start_date_active,"
			+ " end_date_active FROM am_roles";

	private static final String SELECT_PARTITION_ROLES = "SELECT pr.partition_role_id AS entity_role_id, pr.role_id,"
			+ " r.role_name, pr.entity_id, pr.rep_id, pr.partition_name FROM am_partition_roles pr"
			+ " JOIN am_roles r ON r.role_id = pr.role_id";

	private AMJdbcTemplate jdbcTemplate;

	public List<RolesBean> getRoles() {
		// Only roles with a role_type are listed, so roles created by addRole (type ACCESS) appear
		// here and untyped rows stay hidden.
		return jdbcTemplate.query(SELECT_ROLES + " WHERE role_type IS NOT NULL ORDER BY role_name", ROLE_MAPPER);
	}

	public RolesBean getRoleDetails(int roleId) {
		return jdbcTemplate.queryForObject(SELECT_ROLES + " WHERE role_id = ?", ROLE_MAPPER, roleId);
	}

	public boolean isRoleExists(String roleName) {
		// The match ignores case, so "Admin" counts as an existing "ADMIN"; any matching row at
		// all makes the result true.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM am_roles WHERE UPPER(role_name) = UPPER(?)",
				Integer.class, roleName) > 0;
	}

	public void addRole(RolesBean role) {
		// role_type is fixed to ACCESS, which makes the new role pass the filter used by getRoles
		// and getRoleNames.
		jdbcTemplate.update("INSERT INTO am_roles (role_id, role_name, role_type, role_description, start_date_active,"
				+ " end_date_active) VALUES (?, ?, ?, ?, ?, ?)", jdbcTemplate.nextId(), role.getRoleName(), "ACCESS",
				role.getRoleDescription(), parseDate(role.getStartDateActive()), parseDate(role.getEndDateActive()));
	}

	public void updateRole(RolesBean role) {
		// The role name and type are left as they are; only the description and the two active
		// dates change.
		jdbcTemplate.update("UPDATE am_roles SET role_description = ?, start_date_active = ?, end_date_active = ?"
				+ " WHERE role_id = ?", role.getRoleDescription(), parseDate(role.getStartDateActive()),
				parseDate(role.getEndDateActive()), role.getRoleId());
	}

	/**
	 * Uses the same visible-role filter as getRoles, but maps onto any bean class the caller
	 * passes; that class receives roleId and roleName by property name.
	 */
	public <T> List<T> getRoleNames(Class<T> beanClass) {
		return jdbcTemplate.query("SELECT role_id, role_name FROM am_roles WHERE role_type IS NOT NULL ORDER BY role_name",
				BeanPropertyRowMapper.newInstance(beanClass));
	}

	public List<AssociateRoleBean> getEntityRoles(int entityId) {
		return jdbcTemplate.query("SELECT er.entity_role_id, er.role_id, r.role_name, er.entity_id FROM am_entity_roles er"
				+ " JOIN am_roles r ON r.role_id = er.role_id WHERE er.entity_id = ? ORDER BY r.role_name", ROWS, entityId);
	}

	public void insertEntityRole(AssociateRoleBean entityRole) {
		jdbcTemplate.update("INSERT INTO am_entity_roles (entity_role_id, role_id, entity_id, created_by, last_updated_by)"
				+ " VALUES (?, ?, ?, ?, ?)", jdbcTemplate.nextId(), entityRole.getRoleId(), entityRole.getEntityId(),
				entityRole.getCreatedByAMUID(), entityRole.getLastUpdatedByAMUID());
	}

	public void deleteEntityRole(int entityRoleId) {
		jdbcTemplate.update("DELETE FROM am_entity_roles WHERE entity_role_id = ?", entityRoleId);
	}

	public List<AssociateRoleBean> getPartitions(int entityId, int repId) {
		// Reads am_entity_partitions, not a role table, so each bean gets only entityId, repId and
		// partitionName.
		return jdbcTemplate.query("SELECT entity_id, rep_id, partition_name FROM am_entity_partitions"
				+ " WHERE entity_id = ? AND rep_id = ? ORDER BY partition_name", ROWS, entityId, repId);
	}

	public List<AssociateRoleBean> getPartitionRoles(int entityId, int repId) {
		return jdbcTemplate.query(SELECT_PARTITION_ROLES + " WHERE pr.entity_id = ? AND pr.rep_id = ? ORDER BY r.role_name",
				ROWS, entityId, repId);
	}

	public void insertPartitionRole(AssociateRoleBean partitionRole) {
		jdbcTemplate.update("INSERT INTO am_partition_roles (partition_role_id, role_id, entity_id, rep_id, partition_name)"
				+ " VALUES (?, ?, ?, ?, ?)", jdbcTemplate.nextId(), partitionRole.getRoleId(), partitionRole.getEntityId(),
				partitionRole.getRepId(), partitionRole.getPartitionName());
	}

	public void updatePartitionRole(AssociateRoleBean partitionRole) {
		// Only the partition name can change. The row is found by entityRoleId, the property that
		// carries partition_role_id through the alias in SELECT_PARTITION_ROLES.
		jdbcTemplate.update("UPDATE am_partition_roles SET partition_name = ? WHERE partition_role_id = ?",
				partitionRole.getPartitionName(), partitionRole.getEntityRoleId());
	}

	public void deletePartitionRole(int partitionRoleId) {
		jdbcTemplate.update("DELETE FROM am_partition_roles WHERE partition_role_id = ?", partitionRoleId);
	}

	public List<String> getPartitionNames(String dbHost, String dbPort, String dbSid, String dbAppsUser, String ilmUser) {
		// AND binds tighter than OR, so each OR branch matches one attribute name and value pair,
		// and HAVING COUNT(*) = 4 keeps only repositories that match all four, given one row per
		// attribute name. A repository that matches host, port and SID but not the apps user
		// counts 3 and is left out. The partitions come from roles granted to the user named by
		// ilmUser, in partition_role_id order.
		return jdbcTemplate.queryForList("SELECT pr.partition_name FROM am_partition_roles pr"
				+ " JOIN am_user_roles ur ON ur.role_id = pr.role_id JOIN am_users u ON u.user_id = ur.user_id"
				+ " WHERE u.user_name = ? AND pr.rep_id IN (SELECT rep_id FROM am_rep_attr_values"
				+ " WHERE attribute_name = ? AND attribute_value = ? OR attribute_name = ? AND attribute_value = ?"
				+ " OR attribute_name = ? AND attribute_value = ? OR attribute_name = ? AND attribute_value = ?"
				+ " GROUP BY rep_id HAVING COUNT(*) = 4) ORDER BY pr.partition_role_id", String.class, ilmUser,
				"DB_HOST_NAME", dbHost, "DB_PORT_NAME", dbPort, "DB_SID", dbSid, "DB_APPS_USER", dbAppsUser);
	}

	/**
	 * Must be called before any other method, because each one uses this field without a null
	 * check.
	 */
	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}

/*
 * Manages the security groups of repositories: lists groups, their permissions and member users,
 * and saves a group together with those child rows, through an injected AMJdbcTemplate. Flags are
 * stored as Y/N in the database but held in beans as the checkbox value "on" or null. yesNo
 * converts them on writes and onOff on reads. Saving inserts the group and then calls
 * insertMembers. Updating rewrites the group row, deletes all its permission and membership rows,
 * and inserts them again from the bean, so the bean must carry the complete lists. Keys for new
 * rows come from jdbcTemplate.nextId().
 */
package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.SecurityGroupDAO;
import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.archive.domain.impl.SecurityGroupBean;
import com.vallaza.dao.impl.UserDAOImpl;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class SecurityGroupDAOImpl implements SecurityGroupDAO {

	/**
	 * The inner join on am_repositories means a group whose repository row is missing is not
	 * returned.
	 */
	private static final String SELECT_GROUPS = "SELECT g.sec_grp_id, g.sec_grp_name, g.description, g.enabled_flag,"
			+ " g.rep_id, r.rep_name FROM am_security_groups g JOIN am_repositories r ON r.rep_id = g.rep_id";

	private static final RowMapper<SecurityGroupBean> GROUP_MAPPER = new RowMapper<SecurityGroupBean>() {
		public SecurityGroupBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			SecurityGroupBean group = new SecurityGroupBean();
			group.setId(rs.getInt("sec_grp_id"));
			group.setName(rs.getString("sec_grp_name"));
			group.setDescription(rs.getString("description"));
			// Any stored value other than Y, including N and null, becomes null in the bean.
			group.setEnableFlag(onOff(rs.getString("enabled_flag")));
			group.setRepId(rs.getInt("rep_id"));
			group.setRepositoryName(rs.getString("rep_name"));
			return group;
		}
	};

	private static final RowMapper<PermissionsBean> PERMISSION_MAPPER = new RowMapper<PermissionsBean>() {
		public PermissionsBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			PermissionsBean permission = new PermissionsBean();
			permission.setSecElmntTypeId(rs.getInt("sec_elmnt_type_id"));
			permission.setSecElmntTypeName(rs.getString("sec_elmnt_type_name"));
			permission.setLovId(rs.getInt("lov_id"));
			permission.setScope(rs.getString("scope"));
			permission.setEnableFlag(onOff(rs.getString("enabled_flag")));
			return permission;
		}
	};

	private AMJdbcTemplate jdbcTemplate;

	public List<SecurityGroupBean> getSecurityGroups() {
		return jdbcTemplate.query(SELECT_GROUPS + " ORDER BY g.sec_grp_name", GROUP_MAPPER);
	}

	public SecurityGroupBean getSecurityGroup(int secGrpId) {
		return jdbcTemplate.queryForObject(SELECT_GROUPS + " WHERE g.sec_grp_id = ?", GROUP_MAPPER, secGrpId);
	}

	public List<PermissionsBean> getPermissions(int secGrpId) {
		return jdbcTemplate.query("SELECT p.sec_elmnt_type_id, t.sec_elmnt_type_name, p.lov_id, p.scope, p.enabled_flag"
				+ " FROM am_sec_grp_permissions p JOIN am_sec_element_types t ON t.sec_elmnt_type_id = p.sec_elmnt_type_id"
				+ " WHERE p.sec_grp_id = ? ORDER BY p.sec_grp_perm_id", PERMISSION_MAPPER, secGrpId);
	}

	public List<UserBean> getUsers(int secGrpId) {
		return jdbcTemplate.query("SELECT m.user_sec_grp_id, m.user_id, u.full_name, m.start_date_active,"
				+ " m.end_date_active, m.enabled_flag FROM am_user_sec_grps m JOIN am_users u ON u.user_id = m.user_id"
				+ " WHERE m.sec_grp_id = ? ORDER BY m.user_sec_grp_id", new RowMapper<UserBean>() {
					public UserBean mapRow(ResultSet rs, int rowNum) throws SQLException {
						// USER_MAPPER fills the user columns from the same row. This mapper then
						// adds the membership id and sets the membership's enabled flag in
						// checkbox form.
						UserBean user = UserDAOImpl.USER_MAPPER.mapRow(rs, rowNum);
						user.setUserSecGrpId(rs.getInt("user_sec_grp_id"));
						user.setEnabledFlag(onOff(rs.getString("enabled_flag")));
						return user;
					}
				}, secGrpId);
	}

	public List<PermissionsBean> getPermissionTypes(int repId) {
		// Returns every element type of the repository as a default permission row. scope is null
		// and enabled_flag is a literal Y, which PERMISSION_MAPPER turns into "on".
		return jdbcTemplate.query("SELECT sec_elmnt_type_id, sec_elmnt_type_name, lov_id, NULL AS scope, 'Y' AS enabled_flag"
				+ " FROM am_sec_element_types WHERE rep_id = ? ORDER BY sec_elmnt_type_name", PERMISSION_MAPPER, repId);
	}

	public String getPermissionDisplayValue(int secElmntTypeId) {
		// An aggregate without GROUP BY always returns one row, so MAX gives null for an unknown
		// id rather than an empty result.
		return jdbcTemplate.queryForObject("SELECT MAX(sec_elmnt_type_name) FROM am_sec_element_types"
				+ " WHERE sec_elmnt_type_id = ?", String.class, secElmntTypeId);
	}

	public List<DataRepositoryBean> getRepositories() {
		return jdbcTemplate.query("SELECT rep_id, rep_name FROM am_repositories ORDER BY rep_name",
				new RowMapper<DataRepositoryBean>() {
					public DataRepositoryBean mapRow(ResultSet rs, int rowNum) throws SQLException {
						DataRepositoryBean repository = new DataRepositoryBean();
						repository.setRepId(rs.getInt("rep_id"));
						repository.setRepName(rs.getString("rep_name"));
						return repository;
					}
				});
	}

	public String getRepositoryName(int repId) {
		// MAX makes an unknown repId give a single null value rather than no row.
		return jdbcTemplate.queryForObject("SELECT MAX(rep_name) FROM am_repositories WHERE rep_id = ?", String.class, repId);
	}

	public int getRepTypeId(int repId) {
		// COALESCE turns an unknown repId into 0 rather than null, which could not be unboxed into
		// the int return value.
		return jdbcTemplate.queryForObject("SELECT COALESCE(MAX(rep_type_id), 0) FROM am_repositories WHERE rep_id = ?",
				Integer.class, repId);
	}

	public int countSecurityGroups(String name) {
		// The match ignores case, so a count above zero shows the name is already taken in any
		// letter case.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM am_security_groups WHERE UPPER(sec_grp_name) = UPPER(?)",
				Integer.class, name);
	}

	public int countUserSecurityGroups(int userId, int repId) {
		// Counts the user's memberships across all groups that belong to one repository.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM am_user_sec_grps m JOIN am_security_groups g"
				+ " ON g.sec_grp_id = m.sec_grp_id WHERE m.user_id = ? AND g.rep_id = ?", Integer.class, userId, repId);
	}

	public void saveSecurityGroup(SecurityGroupBean secGrpBean, int userId) {
		// The id is taken before the insert because insertMembers needs it as the parent key for
		// the child rows.
		int secGrpId = jdbcTemplate.nextId();
		jdbcTemplate.update("INSERT INTO am_security_groups (sec_grp_id, sec_grp_name, description, enabled_flag, rep_id,"
				+ " created_by, last_updated_by) VALUES (?, ?, ?, ?, ?, ?, ?)", secGrpId, secGrpBean.getName(),
				secGrpBean.getDescription(), yesNo(secGrpBean.getEnableFlag()), secGrpBean.getRepId(), userId, userId);
		insertMembers(secGrpId, secGrpBean);
	}

	public void updateSecurityGroup(SecurityGroupBean secGrpBean, int userId) {
		// The new name, description and flag come from the getNew* properties, while the row to
		// change is found by the existing getId.
		jdbcTemplate.update("UPDATE am_security_groups SET sec_grp_name = ?, description = ?, enabled_flag = ?, rep_id = ?,"
				+ " last_updated_by = ? WHERE sec_grp_id = ?", secGrpBean.getNewName(), secGrpBean.getNewDesc(),
				yesNo(secGrpBean.getNewEnableFlag()), secGrpBean.getRepId(), userId, secGrpBean.getId());
		// Both child sets are deleted before insertMembers runs, so each permission and membership
		// is inserted again with a new id from nextId(). A null list in the bean leaves the group
		// with no rows of that kind.
		jdbcTemplate.update("DELETE FROM am_sec_grp_permissions WHERE sec_grp_id = ?", secGrpBean.getId());
		jdbcTemplate.update("DELETE FROM am_user_sec_grps WHERE sec_grp_id = ?", secGrpBean.getId());
		insertMembers(secGrpBean.getId(), secGrpBean);
	}

	public void deleteSecurityGroup(int secGrpId) {
		jdbcTemplate.update("DELETE FROM am_security_groups WHERE sec_grp_id = ?", secGrpId);
	}

	private void insertMembers(int secGrpId, SecurityGroupBean secGrpBean) {
		// A null list is skipped rather than failing, so the group simply gets no rows of that
		// kind.
		if (secGrpBean.getLstPermissionsBean() != null) {
			for (PermissionsBean permission : secGrpBean.getLstPermissionsBean()) {
				jdbcTemplate.update("INSERT INTO am_sec_grp_permissions (sec_grp_perm_id, sec_grp_id, sec_elmnt_type_id,"
						+ " lov_id, scope, enabled_flag) VALUES (?, ?, ?, ?, ?, ?)", jdbcTemplate.nextId(), secGrpId,
						permission.getSecElmntTypeId(), permission.getLovId(), permission.getScope(),
						yesNo(permission.getEnableFlag()));
			}
		}
		if (secGrpBean.getLstUserBean() != null) {
			for (UserBean user : secGrpBean.getLstUserBean()) {
				jdbcTemplate.update("INSERT INTO am_user_sec_grps (user_sec_grp_id, sec_grp_id, user_id, start_date_active,"
						+ " end_date_active, enabled_flag) VALUES (?, ?, ?, ?, ?, ?)", jdbcTemplate.nextId(), secGrpId,
						user.getUserId(), UserDAOImpl.parseDate(user.getStartDateActive()),
						UserDAOImpl.parseDate(user.getEndDateActive()), yesNo(user.getEnabledFlag()));
			}
		}
	}

	/** A checked box ("on") is stored as Y. */
	private static String yesNo(String flag) {
		// Any value other than exactly "on", including null, is stored as N.
		return "on".equals(flag) ? "Y" : "N";
	}

	private static String onOff(String flag) {
		// Reverses yesNo when reading: only Y gives "on", and N or null gives null, which matches
		// an unchecked box.
		return "Y".equals(flag) ? "on" : null;
	}

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}

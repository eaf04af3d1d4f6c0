/*
 * Reads repositories, their platforms and attribute values through AMJdbcTemplate, mapping columns
 * to beans by SQL aliases that BeanPropertyRowMapper matches to property names. Single-row lookups
 * run a list query and take its first row, so a missing row yields an empty bean or null instead
 * of an exception. getRepositoryAttributes does the most: in SQL it picks, per attribute, either
 * the repository's own value or a definition's value, then runs each attribute's stored option
 * query to fill its choices.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;

public class DataRepositoryDAOImpl implements DataRepositoryDAO {

	private AMJdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public List<DataRepositoryBean> getRepositories(int repTypeId) {
		return jdbcTemplate.query("SELECT rep_id AS repId, rep_name AS repName FROM am_repositories WHERE rep_type_id = ?"
				+ " ORDER BY rep_name", new BeanPropertyRowMapper<DataRepositoryBean>(DataRepositoryBean.class), repTypeId);
	}

	public DataRepositoryDefBean getRepositoryDetails(int repId) {
		List<DataRepositoryDefBean> repositories = jdbcTemplate.query("SELECT rep_type_id AS repTypeId,"
				+ " platform_id AS platformId FROM am_repositories WHERE rep_id = ?",
				new BeanPropertyRowMapper<DataRepositoryDefBean>(DataRepositoryDefBean.class), repId);
		// An empty bean, not null, stands for no such repository, so callers get unset fields
		// rather than a null to check.
		return repositories.isEmpty() ? new DataRepositoryDefBean() : repositories.get(0);
	}

	public PlatformBean getPlatformDetailsOfRepository(int repId) {
		List<PlatformBean> platforms = jdbcTemplate.query("SELECT p.platform_name AS platformName FROM am_repositories r"
				+ " JOIN am_platforms p ON p.platform_id = r.platform_id WHERE r.rep_id = ?",
				new BeanPropertyRowMapper<PlatformBean>(PlatformBean.class), repId);
		// Inner join, so a repository whose platform_id matches no platform also yields the empty
		// bean.
		return platforms.isEmpty() ? new PlatformBean() : platforms.get(0);
	}

	public RepositoryAttributeBean getRepositoryAttributeValue(String attributeName, int repId) {
		List<RepositoryAttributeBean> values = jdbcTemplate.query("SELECT attribute_name AS attributeName,"
				+ " attribute_value AS attributeValue FROM am_rep_attr_values WHERE attribute_name = ? AND rep_id = ?",
				new BeanPropertyRowMapper<RepositoryAttributeBean>(RepositoryAttributeBean.class), attributeName, repId);
		// Null here, not an empty bean, when the repository has no value for this attribute; the
		// first row wins if several match.
		return values.isEmpty() ? null : values.get(0);
	}

	public List<RepositoryAttributeBean> getRepositoryAttributes(int platformId, int repTypeId, int processId, int defId,
			int repId) {
		// The first parameter drives the CASE: with defId 0 the value comes from
		// am_rep_attr_values for the repository, otherwise from am_arc_def_attrs for that
		// definition and repository, which is null when the definition set none even if the
		// repository has a value. Both joins are LEFT, so every attribute of the platform and type
		// is listed, and process_id IS NULL keeps the attributes shared by all processes.
		// Arguments must follow the placeholders: defId, repId, defId, repId, platformId,
		// repTypeId, processId.
		List<RepositoryAttributeBean> attributes = jdbcTemplate.query("SELECT a.attribute_name AS attributeName,"
				+ " a.attribute_label AS attributeLabel, a.display_element AS attributeDisplayElement,"
				+ " a.statement_lable AS statementLable, a.query_on_home AS queryOnHome,"
				+ " CASE WHEN ? = 0 THEN rv.attribute_value ELSE dv.attribute_value END AS attributeValue"
				+ " FROM am_rep_attr_defs a"
				+ " LEFT JOIN am_rep_attr_values rv ON rv.rep_id = ? AND rv.attribute_name = a.attribute_name"
				+ " LEFT JOIN am_arc_def_attrs dv ON dv.def_id = ? AND dv.rep_id = ? AND dv.attribute_name = a.attribute_name"
				+ " WHERE a.platform_id = ? AND a.rep_type_id = ? AND (a.process_id IS NULL OR a.process_id = ?)"
				+ " ORDER BY a.display_seq", new BeanPropertyRowMapper<RepositoryAttributeBean>(RepositoryAttributeBean.class),
				defId, repId, defId, repId, platformId, repTypeId, processId);
		for (RepositoryAttributeBean attribute : attributes) {
			// statement_lable holds SQL text that is run as is; each row's first column becomes an
			// option key and its second the label, while attributes with no statement get no
			// options set.
			if (attribute.getStatementLable() != null) {
				// LinkedHashMap keeps the query's row order; a repeated key keeps its first
				// position but takes the last label.
				final Map<String, String> options = new LinkedHashMap<String, String>();
				jdbcTemplate.query(attribute.getStatementLable(), new RowCallbackHandler() {
					public void processRow(ResultSet rs) throws SQLException {
						options.put(rs.getString(1), rs.getString(2));
					}
				});
				attribute.setAttributeOptions(options);
			}
		}
		return attributes;
	}
}

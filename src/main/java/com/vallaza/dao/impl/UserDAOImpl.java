/*
 * Reads users, their roles and the product list through AMJdbcTemplate, and holds the date text
 * conversions that the screens and role reports share. Dates leave the database as java.sql.Date
 * and become "dd-MMM-yyyy" text through formatDate, and parseDate turns such text back. Users are
 * mapped by hand with USER_MAPPER, roles by property name with one shared BeanPropertyRowMapper.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.UserDAO;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.collections.keyvalue.DefaultKeyValue;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

public class UserDAOImpl implements UserDAO {

	/** The format of the users' dates on the screens. */
	public static final String DATE_FORMAT = "dd-MMM-yyyy";

	/** Maps user_id, full_name, start_date_active and end_date_active. */
	public static final RowMapper<UserBean> USER_MAPPER = new RowMapper<UserBean>() {
		// Reads by column name, so any select using this mapper must return these four columns;
		// null dates stay null rather than empty text.
		public UserBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			UserBean user = new UserBean();
			user.setUserId(rs.getInt("user_id"));
			user.setFullName(rs.getString("full_name"));
			user.setStartDateActive(formatDate(rs.getDate("start_date_active")));
			user.setEndDateActive(formatDate(rs.getDate("end_date_active")));
			return user;
		}
	};

	private static final String SELECT_USERS = "SELECT user_id, full_name, start_date_active, end_date_active FROM am_users";

	/**
	 * BeanPropertyRowMapper matches role_id to roleId and the like by turning underscores into
	 * camel case, and this one instance serves every role query.
	 */
	private static final RowMapper<UserRoleBean> ROLE_MAPPER = BeanPropertyRowMapper.newInstance(UserRoleBean.class);

	private AMJdbcTemplate jdbcTemplate;

	public UserBean getUser(int userId) {
		List<UserBean> users = jdbcTemplate.query(SELECT_USERS + " WHERE user_id = ?", USER_MAPPER, userId);
		// Null when no user has this id.
		return users.isEmpty() ? null : users.get(0);
	}

	public List<UserBean> getUsers() {
		// No filter on the active dates, so users outside their active period are listed too.
		return jdbcTemplate.query(SELECT_USERS + " ORDER BY full_name", USER_MAPPER);
	}

	public List<UserRoleBean> getUserRoles(int userId) {
		// Inner join, so a link whose role row is missing drops out.
		return jdbcTemplate.query("SELECT r.role_id, r.role_name, r.role_type FROM am_user_roles ur JOIN am_roles r"
				+ " ON r.role_id = ur.role_id WHERE ur.user_id = ? ORDER BY r.role_name", ROLE_MAPPER, userId);
	}

	public List<DefaultKeyValue> getProducts() {
		return jdbcTemplate.query("SELECT product_code, product_name FROM am_products ORDER BY product_name",
				new RowMapper<DefaultKeyValue>() {
					public DefaultKeyValue mapRow(ResultSet rs, int rowNum) throws SQLException {
						// The product code is the key and the product name the value.
						return new DefaultKeyValue(rs.getString("product_code"), rs.getString("product_name"));
					}
				});
	}

	public List<UserRoleBean> getRoles() {
		return jdbcTemplate.query("SELECT role_id, role_name, role_type FROM am_roles ORDER BY role_name", ROLE_MAPPER);
	}

	public static String formatDate(java.util.Date date) {
		// A fresh SimpleDateFormat each call avoids sharing that non-thread-safe class between
		// threads; it uses the default locale, so the "MMM" month text follows that locale.
		return date == null ? null : new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	/** @return the date of a "dd-MMM-yyyy" text, or null for an empty one */
	public static java.sql.Date parseDate(String text) {
		// Blank text counts as empty, and text is trimmed before parsing.
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			// SimpleDateFormat is lenient by default, so a day of 32 rolls into the next month
			// instead of failing, and any text after a valid date is ignored.
			return new java.sql.Date(new SimpleDateFormat(DATE_FORMAT).parse(text.trim()).getTime());
		} catch (ParseException e) {
			// Unparseable text becomes an unchecked IllegalArgumentException with the
			// ParseException as its cause.
			throw new IllegalArgumentException("Not a dd-MMM-yyyy date: " + text, e);
		}
	}

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}

package com.vallaza.jdbc;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * The JdbcTemplate that the DAOs use on the application's database.
 */
public class AMJdbcTemplate extends JdbcTemplate {

	public AMJdbcTemplate(DataSource dataSource) {
		super(dataSource);
	}

	/** @return a new row id from the application's id sequence */
	public int nextId() {
		return queryForObject("SELECT NEXT VALUE FOR am_id_seq", Integer.class);
	}

	/** Rows into beans by column name (entity_name into entityName); a NULL number leaves the property 0. */
	public static <T> RowMapper<T> beanRows(Class<T> beanClass) {
		BeanPropertyRowMapper<T> rows = BeanPropertyRowMapper.newInstance(beanClass);
		rows.setPrimitivesDefaultedForNullValue(true);
		return rows;
	}

	/** @return the id, or null (no row) for an id of 0, which is none chosen */
	public static Integer idOrNull(int id) {
		return id == 0 ? null : Integer.valueOf(id);
	}
}

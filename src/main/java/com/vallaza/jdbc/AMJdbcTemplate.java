package com.vallaza.jdbc;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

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
}

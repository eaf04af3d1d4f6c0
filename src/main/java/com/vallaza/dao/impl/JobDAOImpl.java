/*
 * Answers whether an archive definition may run by counting its non-draft rows in am_arc_defs.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.JobDAO;
import com.vallaza.jdbc.AMJdbcTemplate;

public class JobDAOImpl implements JobDAO {

	private AMJdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public boolean isDefnRunnable(int defId) {
		// Counting instead of fetching means a missing definition gives 0 and false, not an
		// exception; only draft_flag 'N' counts.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM am_arc_defs WHERE def_id = ? AND draft_flag = 'N'",
				Integer.class, defId) > 0;
	}
}

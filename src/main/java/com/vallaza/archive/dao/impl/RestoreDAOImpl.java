/*
 * Supplies the lookups behind a restore definition and records the result. The lookups cover
 * completed archive jobs, a job's definition id, an entity's interim tables and their columns.
 * insertRestoreDetails writes one restore-definition row, then one criteria row for each column
 * the user filled in. All access goes through the AMJdbcTemplate set by setJdbcTemplate.
 */
package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.RestoreDAO;
import com.vallaza.archive.domain.impl.InterimDefaultColumnBean;
import com.vallaza.archive.domain.impl.RestoreCycleBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import static com.vallaza.jdbc.AMJdbcTemplate.idOrNull;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class RestoreDAOImpl implements RestoreDAO {

	private AMJdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public int getProcessId(String processName) {
		return jdbcTemplate.queryForObject("SELECT process_id FROM am_processes WHERE process_name = ?", Integer.class,
				processName);
	}

	public List<RestoreCycleBean> getCycleDetails() {
		// Lists only COMPLETED jobs that have an archive definition, newest first, and returns a
		// null job type as an empty string. The camelCase aliases match RestoreCycleBean
		// properties directly.
		return jdbcTemplate.query("SELECT j.job_id AS jobId, j.job_name AS jobName, COALESCE(j.job_type, '') AS jobType,"
				+ " j.start_date AS startDate FROM am_jobs j JOIN am_arc_defs d ON d.def_id = j.def_id"
				+ " WHERE j.status = 'COMPLETED' ORDER BY j.start_date DESC",
				new BeanPropertyRowMapper<RestoreCycleBean>(RestoreCycleBean.class));
	}

	public int getJobDefId(int jobId) {
		return jdbcTemplate.queryForObject("SELECT def_id FROM am_jobs WHERE job_id = ?", Integer.class, jobId);
	}

	public Map<Integer, String> getInterimTables(int entityId) {
		// A LinkedHashMap keeps the interim_table_name order of the query; if an interim_id
		// repeats, the later name replaces the earlier one.
		Map<Integer, String> tables = new LinkedHashMap<Integer, String>();
		for (Map<String, Object> table : jdbcTemplate.queryForList("SELECT interim_id, interim_table_name"
				+ " FROM am_interim_tables WHERE entity_id = ? ORDER BY interim_table_name", entityId)) {
			tables.put((Integer) table.get("INTERIM_ID"), (String) table.get("INTERIM_TABLE_NAME"));
		}
		return tables;
	}

	public String getInterimTableName(int interimId) {
		return jdbcTemplate.queryForObject("SELECT interim_table_name FROM am_interim_tables WHERE interim_id = ?",
				String.class, interimId);
	}

	public List<InterimDefaultColumnBean> getDefaultColumns(int entityId, int interimId) {
		// The join on entity_id returns columns only when the interim table belongs to that
		// entity; display_seq sets their order.
		return jdbcTemplate.query("SELECT c.column_id AS id, c.column_name AS columnName, c.column_type AS columnType"
				+ " FROM am_interim_columns c JOIN am_interim_tables t ON t.interim_id = c.interim_id"
				+ " WHERE t.entity_id = ? AND c.interim_id = ? ORDER BY c.display_seq",
				new BeanPropertyRowMapper<InterimDefaultColumnBean>(InterimDefaultColumnBean.class), entityId, interimId);
	}

	public void insertRestoreDetails(int defId, int jobId, int entityId, int interimId, List<InterimDefaultColumnBean> columns) {
		// jobId, entityId and interimId go through idOrNull, while defId is bound as it is.
		jdbcTemplate.update("INSERT INTO am_restore_defs (def_id, job_id, entity_id, interim_id) VALUES (?, ?, ?, ?)",
				defId, idOrNull(jobId), idOrNull(entityId), idOrNull(interimId));
		if (columns != null) {
			int seq = 0;
			for (InterimDefaultColumnBean column : columns) {
				// A column with a null or empty value adds no criterion, and seq grows only when a
				// row is inserted, so criteria_seq has no gaps. If the first and third of three
				// columns are filled, they are stored with sequence numbers 1 and 2.
				if (column.getColumnValue() != null && column.getColumnValue().length() > 0) {
					jdbcTemplate.update("INSERT INTO am_restore_criteria (def_id, criteria_seq, column_id, operator,"
							+ " column_value, condition_type, between_value, between_condition_type)"
							+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", defId, ++seq, column.getId(), column.getOperatorDisplay(),
							column.getColumnValue(), column.getConditionType(), column.getColumnBetweenValue(),
							column.getColumnBetweenConditionType());
				}
			}
		}
	}
}

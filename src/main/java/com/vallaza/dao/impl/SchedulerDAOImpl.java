/*
 * Stores schedule data in the application's tables through AMJdbcTemplate, taking each new key
 * from nextId. getProgramParams lists a process's parameters, createStandAloneDefinition saves
 * their filled values under a new definition and rewrites the job's defId to it, and
 * createSchedule then inserts a schedule row and a pending job row for that id. getJobId finds the
 * newest job of a definition.
 */
package com.vallaza.dao.impl;

import com.vallaza.dao.SchedulerDAO;
import com.vallaza.domain.impl.ProgramParamBean;
import com.vallaza.domain.impl.ScheduleJobBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * Schedules on the application's database. The job engine that runs the schedules is a server
 * outside this code: createSchedule stands in for it by recording the job run it would start.
 */
public class SchedulerDAOImpl implements SchedulerDAO {

	private AMJdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public List<ProgramParamBean> getProgramParams(int processId) {
		// Ordered by the process's step order, then each program's display order; a program used
		// in two steps lists its parameters twice.
		return jdbcTemplate.query("SELECT p.program_name AS programName, p.param_name AS paramName"
				+ " FROM am_program_params p JOIN am_process_steps s ON s.program_name = p.program_name"
				+ " WHERE s.process_id = ? ORDER BY s.step_order, p.display_seq",
				new BeanPropertyRowMapper<ProgramParamBean>(ProgramParamBean.class), processId);
	}

	public void createStandAloneDefinition(ScheduleJobBean job) {
		// Fetched first because the definition row and every parameter row share it.
		int defId = jdbcTemplate.nextId();
		// Here job.getDefId() still holds the process id, which goes into process_id; it is
		// replaced by the new definition id only at the end.
		jdbcTemplate.update("INSERT INTO am_standalone_defs (def_id, process_id, def_name, def_description, product,"
				+ " created_date) VALUES (?, ?, ?, ?, ?, CURRENT_TIMESTAMP)", defId, job.getDefId(), job.getDefName(),
				job.getDefDescription(), job.getProduct());
		// A null params list throws NullPointerException after the definition row is already
		// inserted.
		for (ProgramParamBean param : job.getParams()) {
			jdbcTemplate.update("INSERT INTO am_standalone_def_params (def_id, program_name, param_name, param_value,"
					+ " param_display_value) VALUES (?, ?, ?, ?, ?)", defId, param.getProgramName(), param.getParamName(),
					param.getParamValue(), param.getParamDisplayValue());
		}
		// After this the job's defId is the new definition, so a second call on the same job would
		// treat that id as a process id.
		job.setDefId(defId);
	}

	public void createSchedule(ScheduleJobBean job) {
		// The schedule and the job each take their own nextId value, and the job row starts as
		// PENDING at the database's current time.
		jdbcTemplate.update("INSERT INTO am_schedules (schedule_id, def_id, start_date) VALUES (?, ?, CURRENT_TIMESTAMP)",
				jdbcTemplate.nextId(), job.getDefId());
		jdbcTemplate.update("INSERT INTO am_jobs (job_id, def_id, job_name, job_type, status, start_date)"
				+ " VALUES (?, ?, ?, ?, 'PENDING', CURRENT_TIMESTAMP)", jdbcTemplate.nextId(), job.getDefId(),
				job.getDefName(), job.getType());
	}

	public Integer getJobId(int defId) {
		// MAX yields null, not an exception, when the definition has no jobs, and it takes the
		// highest job_id as the latest run.
		return jdbcTemplate.queryForObject("SELECT MAX(job_id) FROM am_jobs WHERE def_id = ?", Integer.class, defId);
	}
}

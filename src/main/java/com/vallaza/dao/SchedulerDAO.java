package com.vallaza.dao;

import com.vallaza.domain.impl.ProgramParamBean;
import com.vallaza.domain.impl.ScheduleJobBean;

import java.util.List;

/**
 * Scheduled jobs: the stand-alone programs' definitions, their schedules and job runs.
 */
public interface SchedulerDAO {

	/** @return the parameters of the process's programs, with no values */
	List<ProgramParamBean> getProgramParams(int processId);

	/** Saves the process's job as a definition of its own with its parameter values; the job takes its id. */
	void createStandAloneDefinition(ScheduleJobBean job);

	/** Schedules the job's definition to run now. */
	void createSchedule(ScheduleJobBean job);

	/** @return the latest job run of the definition, or null */
	Integer getJobId(int defId);
}

package com.vallaza.command;

import com.vallaza.dao.SchedulerDAO;
import com.vallaza.domain.impl.ScheduleJobBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs chosen to be scheduled. A stand-alone program (a process) runs through a definition of
 * its own that holds its parameter values.
 */
public class SchedulerCommand {

	private SchedulerDAO schedulerDAO;
	private List<ScheduleJobBean> scheduleBeans = new ArrayList<ScheduleJobBean>();

	public void setSchedulerDAO(SchedulerDAO schedulerDAO) {
		this.schedulerDAO = schedulerDAO;
	}

	/** Adds the job of a process, with its programs' parameters to be filled. */
	public void addScheduleBean(ScheduleJobBean scheduleJobBean) {
		scheduleJobBean.setParams(schedulerDAO.getProgramParams(scheduleJobBean.getDefId()));
		scheduleBeans.add(scheduleJobBean);
	}

	public void createDefinitionForStandAloneProgram(ScheduleJobBean scheduleJobBean) {
		schedulerDAO.createStandAloneDefinition(scheduleJobBean);
	}

	/** Schedules the added jobs to run now. */
	public void createSchedule() {
		for (ScheduleJobBean scheduleJobBean : scheduleBeans) {
			schedulerDAO.createSchedule(scheduleJobBean);
		}
	}
}

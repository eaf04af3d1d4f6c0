/*
 * Holds one job run's id, name, type and start date as a serializable bean of bare getter and
 * setter pairs with no checks.
 */
package com.vallaza.archive.domain.impl;

import java.io.Serializable;

/**
 * An archive job run that a cycle restore can bring back.
 */
public class RestoreCycleBean implements Serializable {

	private int jobId;
	private String jobName;
	private String jobType;
	/**
	 * Kept as text, not a date, so nothing here parses or formats it and it holds whatever string
	 * the caller set.
	 */
	private String startDate;

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}

package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * A parameter of a program, with the value (and the value shown for it) that a job gives it.
 */
public class ProgramParamBean implements Serializable {

	private String programName;
	private String paramName;
	private String paramValue;
	private String paramDisplayValue;

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamDisplayValue() {
		return paramDisplayValue;
	}

	public void setParamDisplayValue(String paramDisplayValue) {
		this.paramDisplayValue = paramDisplayValue;
	}
}

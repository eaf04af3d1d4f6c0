/*
 * Plain holder for one program step: its program name and description, its place in the sequence,
 * and the commands to run before and after it, all as text.
 */
package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * A program step of a process, with its sequence and its pre- and post-process commands.
 */
public class ProcessStepBean implements Serializable {

	private String programName;
	private String programDesc;
	/**
	 * Text, not a number: the tests build strings such as "COPY_TO_STAGING:2" from it and read it
	 * back from the database as "5". Sorting it as text puts "10" before "2".
	 */
	private String stepSequence;
	private String preProcessCMD;
	private String postprocessCMD;

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getProgramDesc() {
		return programDesc;
	}

	public void setProgramDesc(String programDesc) {
		this.programDesc = programDesc;
	}

	public String getStepSequence() {
		return stepSequence;
	}

	public void setStepSequence(String stepSequence) {
		this.stepSequence = stepSequence;
	}

	public String getPreProcessCMD() {
		return preProcessCMD;
	}

	public void setPreProcessCMD(String preProcessCMD) {
		this.preProcessCMD = preProcessCMD;
	}

	public String getPostprocessCMD() {
		return postprocessCMD;
	}

	public void setPostprocessCMD(String postprocessCMD) {
		this.postprocessCMD = postprocessCMD;
	}
}

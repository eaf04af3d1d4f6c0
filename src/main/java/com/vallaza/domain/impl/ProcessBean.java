/*
 * Plain holder for a process's id, name, description and enabled flag; the id is 0 until set and
 * the rest are null.
 */
package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * A process (a program or a chain of program steps) of a product.
 */
public class ProcessBean implements Serializable {

	private int processId;
	private String processName;
	private String processDesc;
	/**
	 * The flag is text, not a boolean, so any comparison must match its exact string.
	 */
	private String enabledFlag;

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessDesc() {
		return processDesc;
	}

	public void setProcessDesc(String processDesc) {
		this.processDesc = processDesc;
	}

	public String getEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
}

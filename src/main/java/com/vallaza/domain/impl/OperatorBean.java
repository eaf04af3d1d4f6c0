package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * An operator that a parameter of a data type may take.
 */
public class OperatorBean implements Serializable {

	private int operatorId;
	private String operatorName;

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/** @return the operator as the restore's criteria show and compare it: its name */
	public String getOperatorDisplay() {
		return operatorName;
	}
}

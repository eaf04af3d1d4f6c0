/*
 * Describes one entity parameter: its name, label, data type and paramLOVId, the operator and
 * value chosen for it, and the operators it can offer as OperatorBean objects. Every method reads
 * or writes one field directly.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.OperatorBean;

import java.io.Serializable;
import java.util.List;

/**
 * A parameter of an entity and the operator and value a definition gives it.
 */
public class EntityParamBean implements Serializable {

	private int entityParamId;
	private String paramName;
	private String paramLabel;
	private String paramDataType;
	/**
	 * This id and operatorId are ints that read zero until set, so the bean cannot tell an unset
	 * id from zero.
	 */
	private int paramLOVId;
	private int operatorId;
	/**
	 * paramValue and paramDisplayValue are separate fields; setting one leaves the other
	 * unchanged, so a caller that changes the value must update the shown text too.
	 */
	private String paramValue;
	private String paramDisplayValue;
	/**
	 * A String, not a date type; the bean neither computes nor parses it.
	 */
	private String calculatedDate;
	private List<OperatorBean> entityOperators;

	public int getEntityParamId() {
		return entityParamId;
	}

	public void setEntityParamId(int entityParamId) {
		this.entityParamId = entityParamId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamLabel() {
		return paramLabel;
	}

	public void setParamLabel(String paramLabel) {
		this.paramLabel = paramLabel;
	}

	public String getParamDataType() {
		return paramDataType;
	}

	public void setParamDataType(String paramDataType) {
		this.paramDataType = paramDataType;
	}

	public int getParamLOVId() {
		return paramLOVId;
	}

	public void setParamLOVId(int paramLOVId) {
		this.paramLOVId = paramLOVId;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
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

	public String getCalculatedDate() {
		return calculatedDate;
	}

	public void setCalculatedDate(String calculatedDate) {
		this.calculatedDate = calculatedDate;
	}

	public List<OperatorBean> getEntityOperators() {
		return entityOperators;
	}

	public void setEntityOperators(List<OperatorBean> entityOperators) {
		this.entityOperators = entityOperators;
	}
}

/*
 * Holds one default column of an interim table and a restore criterion on it. The criterion is
 * made of the operators the column can use, the chosen operator text, the value, the connector to
 * the next criterion, and, for a between, an upper bound with its own connector. Every method
 * reads or writes one field directly.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.OperatorBean;

import java.io.Serializable;
import java.util.List;

/**
 * A default column of an interim table (columnType C, N or D) and the transaction restore's
 * criterion on it: operator, value, connector to the next one, and a between's upper bound.
 */
public class InterimDefaultColumnBean implements Serializable {

	private int id;
	private String columnName;
	/**
	 * A String that the bean does not check against C, N or D.
	 */
	private String columnType;
	/**
	 * Stored and returned by reference, not copied.
	 */
	private List<OperatorBean> operatorList;
	private String operatorDisplay;
	private String columnValue;
	private String conditionType;
	/**
	 * Stored whatever operator is chosen; the bean does not compare it with columnValue.
	 */
	private String columnBetweenValue;
	private String columnBetweenConditionType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public List<OperatorBean> getOperatorList() {
		return operatorList;
	}

	public void setOperatorList(List<OperatorBean> operatorList) {
		this.operatorList = operatorList;
	}

	public String getOperatorDisplay() {
		return operatorDisplay;
	}

	public void setOperatorDisplay(String operatorDisplay) {
		this.operatorDisplay = operatorDisplay;
	}

	public String getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}

	public String getConditionType() {
		return conditionType;
	}

	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}

	public String getColumnBetweenValue() {
		return columnBetweenValue;
	}

	public void setColumnBetweenValue(String columnBetweenValue) {
		this.columnBetweenValue = columnBetweenValue;
	}

	public String getColumnBetweenConditionType() {
		return columnBetweenConditionType;
	}

	public void setColumnBetweenConditionType(String columnBetweenConditionType) {
		this.columnBetweenConditionType = columnBetweenConditionType;
	}
}

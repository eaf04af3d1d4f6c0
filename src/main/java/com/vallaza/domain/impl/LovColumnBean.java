package com.vallaza.domain.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column of a list of values, with its values and those a filter keeps.
 */
public class LovColumnBean implements Serializable {

	private String columnName;
	private List<Object> values = new ArrayList<Object>();
	private List<Object> filterValues;

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public List<Object> getValues() {
		return values;
	}

	public void setValues(List<Object> values) {
		this.values = values;
	}

	public List<Object> getFilterValues() {
		return filterValues;
	}

	public void setFilterValues(List<Object> filterValues) {
		this.filterValues = filterValues;
	}
}

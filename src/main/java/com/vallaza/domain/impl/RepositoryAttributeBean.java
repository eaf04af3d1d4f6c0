/*
 * Plain holder for one connection attribute. The tests post each attribute's value under its name
 * plus "src" or "dest" (PURGE_BATCH_SIZEsrc, REF_DATA_REP_IDdest) and read it back through the
 * definition's source and destination lists.
 */
package com.vallaza.domain.impl;

import java.io.Serializable;
import java.util.Map;

/**
 * An attribute of a connection as a definition shows it: its display element, value and, for a choice, the options its statement gives.
 */
public class RepositoryAttributeBean implements Serializable {

	private String attributeName;
	private String attributeLabel;
	private String attributeDisplayElement;
	/**
	 * Held as text whatever the display element, so a ticked or cleared box arrives as a string or
	 * as nothing; the tests expect an unticked box to be saved empty.
	 */
	private String attributeValue;
	private String statementLable;
	private String queryOnHome;
	/**
	 * Null until set, so code that lists the options must allow for an attribute that has none.
	 */
	private Map<String, String> attributeOptions;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeLabel() {
		return attributeLabel;
	}

	public void setAttributeLabel(String attributeLabel) {
		this.attributeLabel = attributeLabel;
	}

	public String getAttributeDisplayElement() {
		return attributeDisplayElement;
	}

	public void setAttributeDisplayElement(String attributeDisplayElement) {
		this.attributeDisplayElement = attributeDisplayElement;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	public String getStatementLable() {
		return statementLable;
	}

	public void setStatementLable(String statementLable) {
		this.statementLable = statementLable;
	}

	public String getQueryOnHome() {
		return queryOnHome;
	}

	public void setQueryOnHome(String queryOnHome) {
		this.queryOnHome = queryOnHome;
	}

	public Map<String, String> getAttributeOptions() {
		return attributeOptions;
	}

	public void setAttributeOptions(Map<String, String> attributeOptions) {
		this.attributeOptions = attributeOptions;
	}
}

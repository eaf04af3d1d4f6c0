/*
 * Holds one list of values between its query and its page: the statement's parameters as a list
 * and as a name-to-value map, the columns to show and to return, and the fetched rows. Every
 * property is a plain field with a getter and a setter, with no checks.
 */
package com.vallaza.domain.impl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of values of an entity parameter: the parameters its statement takes, its columns and its rows.
 */
public class LovBean implements Serializable {

	private int lovId;
	private int loginUserId;
	private List<String> lovParams;
	/**
	 * Starts as an empty map, so callers can put into it at once; a setter call can still replace
	 * it with null.
	 */
	private Map<String, String> lovParamsMap = new HashMap<String, String>();
	private List<LovColumnBean> displayColumns;
	private List<LovColumnBean> returnColumns;
	/**
	 * One map per row, keyed by column name; the tests read values such as "LEDGER_ID" through
	 * Number.
	 */
	private List<HashMap<String, Object>> rows;

	public int getLovId() {
		return lovId;
	}

	public void setLovId(int lovId) {
		this.lovId = lovId;
	}

	public int getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(int loginUserId) {
		this.loginUserId = loginUserId;
	}

	public List<String> getLovParams() {
		return lovParams;
	}

	public void setLovParams(List<String> lovParams) {
		this.lovParams = lovParams;
	}

	public Map<String, String> getLovParamsMap() {
		return lovParamsMap;
	}

	public void setLovParamsMap(Map<String, String> lovParamsMap) {
		this.lovParamsMap = lovParamsMap;
	}

	public List<LovColumnBean> getDisplayColumns() {
		return displayColumns;
	}

	public void setDisplayColumns(List<LovColumnBean> displayColumns) {
		this.displayColumns = displayColumns;
	}

	public List<LovColumnBean> getReturnColumns() {
		return returnColumns;
	}

	public void setReturnColumns(List<LovColumnBean> returnColumns) {
		this.returnColumns = returnColumns;
	}

	public List<HashMap<String, Object>> getRows() {
		return rows;
	}

	public void setRows(List<HashMap<String, Object>> rows) {
		this.rows = rows;
	}
}

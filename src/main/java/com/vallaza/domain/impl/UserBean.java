/*
 * Plain holder used for a user or for a user's membership of a security group. It has no logic:
 * its ints stay 0 and its strings stay null until set.
 */
package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * A user, or a user's membership of a security group. Dates are "dd-MMM-yyyy" text.
 */
public class UserBean implements Serializable {

	private int userId;
	private String fullName;
	/**
	 * Dates stay as text, so comparing two of them as strings does not order them by date; parse
	 * them first.
	 */
	private String startDateActive;
	private String endDateActive;
	private String enabledFlag;
	private int userSecGrpId;
	/**
	 * Kept as text, though userId is an int.
	 */
	private String deleteUserId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getStartDateActive() {
		return startDateActive;
	}

	public void setStartDateActive(String startDateActive) {
		this.startDateActive = startDateActive;
	}

	public String getEndDateActive() {
		return endDateActive;
	}

	public void setEndDateActive(String endDateActive) {
		this.endDateActive = endDateActive;
	}

	public String getEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(String enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	public int getUserSecGrpId() {
		return userSecGrpId;
	}

	public void setUserSecGrpId(int userSecGrpId) {
		this.userSecGrpId = userSecGrpId;
	}

	public String getDeleteUserId() {
		return deleteUserId;
	}

	public void setDeleteUserId(String deleteUserId) {
		this.deleteUserId = deleteUserId;
	}
}

/*
 * Carries one role between the database and the screens as a serializable bean of plain getters
 * and setters, with no checks or conversions of its own.
 */
package com.vallaza.archive.domain.impl;

import java.io.Serializable;

/**
 * An access role: its name, description and the dates ("dd-MMM-yyyy" text, "" for none) it is active.
 */
public class RolesBean implements Serializable {

	/**
	 * A primitive, so a bean whose id was never set reads as 0.
	 */
	private int roleId;
	private String roleName;
	private String roleDescription;
	/**
	 * Being text, it must be parsed before use as a date; UserDAOImpl.parseDate reads this same
	 * format and turns empty or blank text into null, and the end date works the same way.
	 */
	private String startDateActive;
	private String endDateActive;

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDescription() {
		return roleDescription;
	}

	public void setRoleDescription(String roleDescription) {
		this.roleDescription = roleDescription;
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
}

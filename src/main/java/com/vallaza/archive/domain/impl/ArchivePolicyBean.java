/*
 * Carries a retention policy between callers as mutable fields, and the same class also serves as
 * a role record. A policy bean holds its roles as further ArchivePolicyBean objects in
 * policyRoles, and those role objects are read through roleId and roleName. Every method reads or
 * writes one field directly, with no checks.
 */
package com.vallaza.archive.domain.impl;

import java.io.Serializable;
import java.util.List;

/**
 * A retention policy, kept for retentionPeriod units of retentionScheduleType (YEARS, MONTHS or
 * DAYS), with the access roles it carries; or one such role (roleId, roleName).
 */
public class ArchivePolicyBean implements Serializable {

	private int policyId;
	private String policyName;
	private String policyDescription;
	/**
	 * Integer rather than int, so null marks a period not yet given, distinct from a period of
	 * zero; auto-unboxing a null value here into an int throws NullPointerException.
	 */
	private Integer retentionPeriod;
	/**
	 * A plain String; the bean does not check it against YEARS, MONTHS or DAYS.
	 */
	private String retentionScheduleType;
	private Integer recordsMgmtId;
	private int createdByAmuid;
	private int lastUpdatedByAmuid;
	private int roleId;
	private String roleName;
	/**
	 * The setter stores the array it is given, not a copy, so later writes to that array change
	 * this bean's roleIds.
	 */
	private int[] roleIds;
	private List<ArchivePolicyBean> policyRoles;

	public int getPolicyId() {
		return policyId;
	}

	public void setPolicyId(int policyId) {
		this.policyId = policyId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getPolicyDescription() {
		return policyDescription;
	}

	public void setPolicyDescription(String policyDescription) {
		this.policyDescription = policyDescription;
	}

	public Integer getRetentionPeriod() {
		return retentionPeriod;
	}

	public void setRetentionPeriod(Integer retentionPeriod) {
		this.retentionPeriod = retentionPeriod;
	}

	public String getRetentionScheduleType() {
		return retentionScheduleType;
	}

	public void setRetentionScheduleType(String retentionScheduleType) {
		this.retentionScheduleType = retentionScheduleType;
	}

	public Integer getRecordsMgmtId() {
		return recordsMgmtId;
	}

	public void setRecordsMgmtId(Integer recordsMgmtId) {
		this.recordsMgmtId = recordsMgmtId;
	}

	public int getCreatedByAmuid() {
		return createdByAmuid;
	}

	public void setCreatedByAmuid(int createdByAmuid) {
		this.createdByAmuid = createdByAmuid;
	}

	public int getLastUpdatedByAmuid() {
		return lastUpdatedByAmuid;
	}

	public void setLastUpdatedByAmuid(int lastUpdatedByAmuid) {
		this.lastUpdatedByAmuid = lastUpdatedByAmuid;
	}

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

	public int[] getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(int[] roleIds) {
		this.roleIds = roleIds;
	}

	public List<ArchivePolicyBean> getPolicyRoles() {
		return policyRoles;
	}

	public void setPolicyRoles(List<ArchivePolicyBean> policyRoles) {
		this.policyRoles = policyRoles;
	}
}

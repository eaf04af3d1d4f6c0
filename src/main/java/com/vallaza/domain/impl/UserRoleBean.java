package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * A role held by a user. A system-defined role has no role type.
 */
public class UserRoleBean implements Serializable {

	private int roleId;
	private String roleName;
	private String roleType;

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

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}
}

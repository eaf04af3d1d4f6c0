package com.vallaza.archive.domain.impl;

import java.io.Serializable;

/**
 * A permission of a security group: a security element type of the group's repository and the
 * scope (value) that the group's users are limited to.
 */
public class PermissionsBean implements Serializable {

	private int secElmntTypeId;
	private String secElmntTypeName;
	private int lovId;
	private String scope;
	private String enableFlag;
	private String deletePermissionId;

	public int getSecElmntTypeId() {
		return secElmntTypeId;
	}

	public void setSecElmntTypeId(int secElmntTypeId) {
		this.secElmntTypeId = secElmntTypeId;
	}

	public String getSecElmntTypeName() {
		return secElmntTypeName;
	}

	public void setSecElmntTypeName(String secElmntTypeName) {
		this.secElmntTypeName = secElmntTypeName;
	}

	public int getLovId() {
		return lovId;
	}

	public void setLovId(int lovId) {
		this.lovId = lovId;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public String getDeletePermissionId() {
		return deletePermissionId;
	}

	public void setDeletePermissionId(String deletePermissionId) {
		this.deletePermissionId = deletePermissionId;
	}
}

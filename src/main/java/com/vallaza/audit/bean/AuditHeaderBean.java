/*
 * Header of one audit entry, filled by the caller and read field by field by
 * AuditDAOImpl.addAuditLog into the columns of am_audit_header.
 */
package com.vallaza.audit.bean;

/**
 * The header of one audit entry: who did what on which object.
 */
public class AuditHeaderBean {

	/**
	 * A primitive, so a header whose user was never set is written with user id 0.
	 */
	private int userID;
	private String destRepName;
	private String objType;
	/**
	 * Boxed, so unlike userID it can stay null when an entry is not about one object; srcRepID is
	 * boxed the same way.
	 */
	private Integer objID;
	private String objName;
	private String component;
	private Integer srcRepID;
	private String srcRepName;
	private String action;
	private String auditLevel;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getDestRepName() {
		return destRepName;
	}

	public void setDestRepName(String destRepName) {
		this.destRepName = destRepName;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public Integer getObjID() {
		return objID;
	}

	public void setObjID(Integer objID) {
		this.objID = objID;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public Integer getSrcRepID() {
		return srcRepID;
	}

	public void setSrcRepID(Integer srcRepID) {
		this.srcRepID = srcRepID;
	}

	public String getSrcRepName() {
		return srcRepName;
	}

	public void setSrcRepName(String srcRepName) {
		this.srcRepName = srcRepName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAuditLevel() {
		return auditLevel;
	}

	public void setAuditLevel(String auditLevel) {
		this.auditLevel = auditLevel;
	}
}

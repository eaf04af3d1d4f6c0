/*
 * Serializable bean for one security group, holding its stored attributes, its repository and the
 * lists of its permission and user beans. The stored name, description and enabled flag sit beside
 * their new* counterparts, so old and edited values travel together in one object. secGrpEdited is
 * a separate flag that nothing in this class derives from the other fields. Every accessor stores
 * or returns its value as given, with no checks.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * A security group: its repository, permissions and users. While a group is edited, the new
 * name, description and enabled flag are kept apart from the stored ones.
 */
public class SecurityGroupBean implements Serializable {

	private int id;
	private String name;
	private String description;
	/**
	 * Text, not a boolean; the values it may take are not checked here.
	 */
	private String enableFlag;
	private int repId;
	private String repositoryName;
	private int repTypeId;
	private boolean includeRefData;
	/**
	 * The edited name, kept apart from name so both can be compared or written; null until its
	 * setter runs, as are the new description and flag.
	 */
	private String newName;
	private String newDesc;
	private String newEnableFlag;
	/**
	 * Defaults to false and changes only through its setter, never by comparing the new* values
	 * with the stored ones.
	 */
	private boolean secGrpEdited;
	/**
	 * The setter keeps the very list passed in, so later changes the caller makes to that list
	 * show through here; null until set, as is the user list.
	 */
	private List<PermissionsBean> lstPermissionsBean;
	private List<UserBean> lstUserBean;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public int getRepId() {
		return repId;
	}

	public void setRepId(int repId) {
		this.repId = repId;
	}

	public String getRepositoryName() {
		return repositoryName;
	}

	public void setRepositoryName(String repositoryName) {
		this.repositoryName = repositoryName;
	}

	public int getRepTypeId() {
		return repTypeId;
	}

	public void setRepTypeId(int repTypeId) {
		this.repTypeId = repTypeId;
	}

	public boolean isIncludeRefData() {
		return includeRefData;
	}

	public void setIncludeRefData(boolean includeRefData) {
		this.includeRefData = includeRefData;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public String getNewDesc() {
		return newDesc;
	}

	public void setNewDesc(String newDesc) {
		this.newDesc = newDesc;
	}

	public String getNewEnableFlag() {
		return newEnableFlag;
	}

	public void setNewEnableFlag(String newEnableFlag) {
		this.newEnableFlag = newEnableFlag;
	}

	public boolean isSecGrpEdited() {
		return secGrpEdited;
	}

	public void setSecGrpEdited(boolean secGrpEdited) {
		this.secGrpEdited = secGrpEdited;
	}

	public List<PermissionsBean> getLstPermissionsBean() {
		return lstPermissionsBean;
	}

	public void setLstPermissionsBean(List<PermissionsBean> lstPermissionsBean) {
		this.lstPermissionsBean = lstPermissionsBean;
	}

	public List<UserBean> getLstUserBean() {
		return lstUserBean;
	}

	public void setLstUserBean(List<UserBean> lstUserBean) {
		this.lstUserBean = lstUserBean;
	}
}

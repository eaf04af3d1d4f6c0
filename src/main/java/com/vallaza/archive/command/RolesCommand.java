/*
 * Backs the access role pages. Reads and writes go straight to the roles DAO, which is looked up
 * again on every call. Only getRoles keeps its result, in rolesList, and that field has no setter.
 * rolesRecord holds the role being created or edited, and isRoleExists checks that role, so the
 * page must bind the entered name before the check. The submit and button fields only carry the
 * choices made on the page.
 */
package com.vallaza.archive.command;

import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.dao.impl.UserDAOImpl;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.keyvalue.DefaultKeyValue;

/**
 * The command of the access role pages: the access roles, the signed-in user's system-defined
 * roles, the products and all roles; the role being created or edited, and which submit was
 * pressed.
 */
public class RolesCommand extends BaseCommand {

	private List<RolesBean> rolesList;
	private List<UserRoleBean> userRoles;
	private List<DefaultKeyValue> products;
	private List<UserRoleBean> allRoles;
	/**
	 * Starts as an empty bean, so isRoleExists and the form can read it before anything is bound.
	 */
	private RolesBean rolesRecord = new RolesBean();
	private boolean submitCreate;
	private String submitTypeEdit;
	private String submitTypeCancel;
	private String buttonType;

	/** Loads the access roles into rolesList. */
	public void getRoles() {
		// Named like a getter but returns nothing; getRolesList returns null until this has run.
		rolesList = dao().getRoles();
	}

	public RolesBean getRoleDetails(int roleId) {
		return dao().getRoleDetails(roleId);
	}

	/** @return whether a role has rolesRecord's name */
	public boolean isRoleExists() {
		// Passes only the name, with no role id to leave out, so an edited role that keeps its
		// name finds itself.
		return dao().isRoleExists(rolesRecord.getRoleName());
	}

	public void addRole(RolesBean role) {
		dao().addRole(role);
	}

	public void updateRole(RolesBean role) {
		dao().updateRole(role);
	}

	/** @return today as "dd-MMM-yyyy" */
	public String getSystemDate() {
		return UserDAOImpl.formatDate(new Date());
	}

	/** RoleValidator's name for submitTypeEdit "true". */
	public boolean isSubmitEdit() {
		// Any case of "true" counts; null, or any other text such as "yes", gives false.
		return "true".equalsIgnoreCase(submitTypeEdit);
	}

	private static ArchiveWebRolesDAO dao() {
		return (ArchiveWebRolesDAO) AMBeanFactory.get("rolesDAO");
	}

	public List<RolesBean> getRolesList() {
		return rolesList;
	}

	public List<UserRoleBean> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List<UserRoleBean> userRoles) {
		this.userRoles = userRoles;
	}

	public List<DefaultKeyValue> getProducts() {
		return products;
	}

	public void setProducts(List<DefaultKeyValue> products) {
		this.products = products;
	}

	public List<UserRoleBean> getAllRoles() {
		return allRoles;
	}

	public void setAllRoles(List<UserRoleBean> allRoles) {
		this.allRoles = allRoles;
	}

	public RolesBean getRolesRecord() {
		return rolesRecord;
	}

	public void setRolesRecord(RolesBean rolesRecord) {
		this.rolesRecord = rolesRecord;
	}

	public boolean isSubmitCreate() {
		return submitCreate;
	}

	public void setSubmitCreate(boolean submitCreate) {
		this.submitCreate = submitCreate;
	}

	public String getSubmitTypeEdit() {
		return submitTypeEdit;
	}

	public void setSubmitTypeEdit(String submitTypeEdit) {
		this.submitTypeEdit = submitTypeEdit;
	}

	public String getSubmitTypeCancel() {
		return submitTypeCancel;
	}

	public void setSubmitTypeCancel(String submitTypeCancel) {
		this.submitTypeCancel = submitTypeCancel;
	}

	public String getButtonType() {
		return buttonType;
	}

	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}
}

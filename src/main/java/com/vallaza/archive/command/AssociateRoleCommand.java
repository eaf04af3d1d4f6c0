/*
 * Backs the role association page. The chosen entity is held in associateRoleBeanObj, and its
 * roles are read or changed through the roles DAO. The look-up pop-ups reuse the association
 * policy DAO, with AssociateRoleBean as their row type. Each loader fills a list field that the
 * page reads by getter, and the field stays null until then. Of the two getRolesAssigned forms,
 * the int one queries every time, while the one without arguments returns whatever was last
 * stored.
 */
package com.vallaza.archive.command;

import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.dao.AssociatePolicyDAO;
import com.vallaza.archive.domain.impl.AssociateRoleBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The command of the role association page and its look-up pop-ups: the entity and the roles
 * assigned to it, the look-up lists and their filter, and which submit was pressed.
 */
public class AssociateRoleCommand extends BaseCommand {

	/**
	 * Starts as an empty bean so that binding and the page can read it before any setter runs.
	 */
	private AssociateRoleBean associateRoleBeanObj = new AssociateRoleBean();
	/**
	 * Starts as an empty list so the page can iterate it before setRolesAssigned runs;
	 * getRolesAssigned(int) never fills it.
	 */
	private List<AssociateRoleBean> rolesAssigned = new ArrayList<AssociateRoleBean>();
	/**
	 * Holds whatever the caller sets; nothing in this class computes it.
	 */
	private int countRole;
	private List<AssociateRoleBean> roleNamesList;
	private List<AssociateRoleBean> productFamilyVersionList;
	private List<AssociateRoleBean> metaApplicationsList;
	private List<AssociateRoleBean> entityNamesList;
	private String findFilter;
	private String submitType;
	private String fromPage;

	/** @return the roles assigned to the entity */
	public List<AssociateRoleBean> getRolesAssigned(int entityId) {
		// Queries on every call and does not store the result in rolesAssigned.
		return rolesDAO().getEntityRoles(entityId);
	}

	public void insertAssociateRole(AssociateRoleBean entityRole) {
		rolesDAO().insertEntityRole(entityRole);
	}

	public void deleteRoleDetails(int entityRoleId) {
		// Takes the id of the entity-role row, not the role id.
		rolesDAO().deleteEntityRole(entityRoleId);
	}

	/** Loads the access roles into roleNamesList. */
	public void getRoleNames() {
		// Uses the same DAO call as ArchivePolicyCommand.getRoleDetails, with only the row class
		// changed.
		roleNamesList = rolesDAO().getRoleNames(AssociateRoleBean.class);
	}

	public void getProductFamilyVersions() {
		productFamilyVersionList = policyDAO().getProductFamilyVersions(AssociateRoleBean.class);
	}

	public void getMetaApplications(int pfvId) {
		// The loaders each replace their field with a new list and clear none of the other lists.
		metaApplicationsList = policyDAO().getMetaApplications(pfvId, AssociateRoleBean.class);
	}

	public void getEnityNames(int applicationId) {
		entityNamesList = policyDAO().getEntities(applicationId, AssociateRoleBean.class);
	}

	/**
	 * Both DAOs are fetched by name on each call, so this command keeps no DAO state between
	 * requests.
	 */
	private static ArchiveWebRolesDAO rolesDAO() {
		return (ArchiveWebRolesDAO) AMBeanFactory.get("rolesDAO");
	}

	private static AssociatePolicyDAO policyDAO() {
		return (AssociatePolicyDAO) AMBeanFactory.get("associatePolicyDAO");
	}

	public AssociateRoleBean getAssociateRoleBeanObj() {
		return associateRoleBeanObj;
	}

	public void setAssociateRoleBeanObj(AssociateRoleBean associateRoleBeanObj) {
		this.associateRoleBeanObj = associateRoleBeanObj;
	}

	/** @return the roles that were assigned to the entity when it was chosen */
	public List<AssociateRoleBean> getRolesAssigned() {
		return rolesAssigned;
	}

	public void setRolesAssigned(List<AssociateRoleBean> rolesAssigned) {
		this.rolesAssigned = rolesAssigned;
	}

	public int getCountRole() {
		return countRole;
	}

	public void setCountRole(int countRole) {
		this.countRole = countRole;
	}

	public List<AssociateRoleBean> getRoleNamesList() {
		return roleNamesList;
	}

	public void setRoleNamesList(List<AssociateRoleBean> roleNamesList) {
		this.roleNamesList = roleNamesList;
	}

	public List<AssociateRoleBean> getProductFamilyVersionList() {
		return productFamilyVersionList;
	}

	public void setProductFamilyVersionList(List<AssociateRoleBean> productFamilyVersionList) {
		this.productFamilyVersionList = productFamilyVersionList;
	}

	public List<AssociateRoleBean> getMetaApplicationsList() {
		return metaApplicationsList;
	}

	public void setMetaApplicationsList(List<AssociateRoleBean> metaApplicationsList) {
		this.metaApplicationsList = metaApplicationsList;
	}

	public List<AssociateRoleBean> getEntityNamesList() {
		return entityNamesList;
	}

	public void setEntityNamesList(List<AssociateRoleBean> entityNamesList) {
		this.entityNamesList = entityNamesList;
	}

	public String getFindFilter() {
		return findFilter;
	}

	public void setFindFilter(String findFilter) {
		this.findFilter = findFilter;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	public String getFromPage() {
		return fromPage;
	}

	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}
}

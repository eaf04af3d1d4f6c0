/*
 * Backs the policy association page. setPolicy and getEntityDetails load a policy and its entity
 * policies by id, and each look-up method fills one list field that the page then reads through
 * its getter. Judging by their parameters, each look-up takes the id of an item picked from the
 * list before it: product family version, meta application, entity, entity table. Only the policy
 * names list loads itself when first read; every other list stays null until its loader runs. The
 * DAO is fetched by name on each call.
 */
package com.vallaza.archive.command;

import com.vallaza.archive.dao.AssociatePolicyDAO;
import com.vallaza.archive.domain.impl.AssociatePolicyBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.List;

/**
 * The command of the policy association page and its look-up pop-ups: the policy and its entity
 * policies, the look-up lists and their filter, and which submit was pressed.
 */
public class AssociatePolicyCommand extends BaseCommand {

	/**
	 * Assigned only by setPolicy(int), so it is null until that runs.
	 */
	private AssociatePolicyBean policy;
	private List<AssociatePolicyBean> entityDetailsList;
	private List<AssociatePolicyBean> policyNamesList;
	private List<AssociatePolicyBean> productFamilyVersionList;
	private List<AssociatePolicyBean> metaApplicationsList;
	private List<AssociatePolicyBean> entityNamesList;
	private List<AssociatePolicyBean> entityTableList;
	private List<AssociatePolicyBean> retentionColList;
	private String findFilter;
	private String submitType;

	public AssociatePolicyBean getPolicy() {
		return policy;
	}

	/** Loads the policy of this id. */
	public void setPolicy(int policyId) {
		// Takes an id rather than a bean, which makes this a loader; the field holds whatever the
		// DAO returns for that id.
		policy = dao().getPolicy(policyId);
	}

	/** Loads the policy's entity policies into entityDetailsList. */
	public void getEntityDetails(int policyId) {
		entityDetailsList = dao().getEntityPolicies(policyId);
	}

	/** Loads the policy names into policyNamesList. */
	public void getPolicyNames() {
		policyNamesList = dao().getPolicyNames();
	}

	/** @return the policy names, loaded on first use */
	public List<AssociatePolicyBean> getPolicyNamesList() {
		// Loads lazily on the first read. An empty list is kept and not reloaded, while
		// setPolicyNamesList(null) makes the next read query again.
		if (policyNamesList == null) {
			getPolicyNames();
		}
		return policyNamesList;
	}

	public void getProductFamilyVersions() {
		// The class token sets the row type of the shared DAO call, which AssociateRoleCommand
		// makes with AssociateRoleBean instead.
		productFamilyVersionList = dao().getProductFamilyVersions(AssociatePolicyBean.class);
	}

	public void getMetaApplications(int pfvId) {
		metaApplicationsList = dao().getMetaApplications(pfvId, AssociatePolicyBean.class);
	}

	public void getMetaApplications() {
		// Passes null as the product family version, which is the only difference from the int
		// form.
		metaApplicationsList = dao().getMetaApplications(null, AssociatePolicyBean.class);
	}

	public void getEnityNames(int applicationId) {
		entityNamesList = dao().getEntities(applicationId, AssociatePolicyBean.class);
	}

	public void getEntityTables(int entityId) {
		entityTableList = dao().getEntityTables(entityId);
	}

	public void getRetentionColumns(int entityTableId) {
		retentionColList = dao().getRetentionColumns(entityTableId);
	}

	/**
	 * The insert, update and delete methods forward to the DAO and return nothing, so a failure
	 * reaches the caller only as an exception.
	 */
	public void insertAsoociatePolicy(AssociatePolicyBean entityPolicy) {
		dao().insertEntityPolicy(entityPolicy);
	}

	public void updateAsoociatePolicy(AssociatePolicyBean entityPolicy) {
		dao().updateEntityPolicy(entityPolicy);
	}

	public void deletePolicyDetails(int entityPolicyId) {
		dao().deleteEntityPolicy(entityPolicyId);
	}

	private static AssociatePolicyDAO dao() {
		return (AssociatePolicyDAO) AMBeanFactory.get("associatePolicyDAO");
	}

	/**
	 * No setter exists for this list; only getEntityDetails fills it.
	 */
	public List<AssociatePolicyBean> getEntityDetailsList() {
		return entityDetailsList;
	}

	public void setPolicyNamesList(List<AssociatePolicyBean> policyNamesList) {
		this.policyNamesList = policyNamesList;
	}

	public List<AssociatePolicyBean> getProductFamilyVersionList() {
		return productFamilyVersionList;
	}

	public void setProductFamilyVersionList(List<AssociatePolicyBean> productFamilyVersionList) {
		this.productFamilyVersionList = productFamilyVersionList;
	}

	public List<AssociatePolicyBean> getMetaApplicationsList() {
		return metaApplicationsList;
	}

	public void setMetaApplicationsList(List<AssociatePolicyBean> metaApplicationsList) {
		this.metaApplicationsList = metaApplicationsList;
	}

	public List<AssociatePolicyBean> getEntityNamesList() {
		return entityNamesList;
	}

	public void setEntityNamesList(List<AssociatePolicyBean> entityNamesList) {
		this.entityNamesList = entityNamesList;
	}

	public List<AssociatePolicyBean> getEntityTableList() {
		return entityTableList;
	}

	public void setEntityTableList(List<AssociatePolicyBean> entityTableList) {
		this.entityTableList = entityTableList;
	}

	public List<AssociatePolicyBean> getRetentionColList() {
		return retentionColList;
	}

	public void setRetentionColList(List<AssociatePolicyBean> retentionColList) {
		this.retentionColList = retentionColList;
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
}

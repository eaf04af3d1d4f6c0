package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.AssociatePolicyBean;

import java.util.List;

/**
 * Entity policies, and the look-ups they are chosen from. The product family version, meta
 * application and entity look-ups fill any bean class with the properties pfvId and pfvName,
 * metaApplicationId and metaApplicationName, entityId and entityName.
 */
public interface AssociatePolicyDAO {

	/** @return the policy's policyId and policyName */
	AssociatePolicyBean getPolicy(int policyId);

	List<AssociatePolicyBean> getPolicyNames();

	List<AssociatePolicyBean> getEntityPolicies(int policyId);

	<T> List<T> getProductFamilyVersions(Class<T> beanClass);

	/** @param pfvId the product family version, or null for all */
	<T> List<T> getMetaApplications(Integer pfvId, Class<T> beanClass);

	<T> List<T> getEntities(int applicationId, Class<T> beanClass);

	List<AssociatePolicyBean> getEntityTables(int entityId);

	List<AssociatePolicyBean> getRetentionColumns(int entityTableId);

	void insertEntityPolicy(AssociatePolicyBean entityPolicy);

	void updateEntityPolicy(AssociatePolicyBean entityPolicy);

	void deleteEntityPolicy(int entityPolicyId);
}

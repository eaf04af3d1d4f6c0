package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.ArchivePolicyBean;

import java.util.List;

/**
 * Retention policies and the access roles they carry.
 */
public interface ArchivePolicyDAO {

	List<ArchivePolicyBean> getArchivePolicies();


	List<ArchivePolicyBean> getPolicyRoles(int policyId);

	int getRoleCount(int policyId);

	/** @return whether a policy other than policyId has this name, whatever its case */
	boolean isPolicyExists(String policyName, int policyId);

	/** Inserts the policy and its roleIds, and sets its new policyId. */
	void addPolicy(ArchivePolicyBean policy);

	/** Updates the policy and replaces its roles by its roleIds. */
	void updatePolicy(ArchivePolicyBean policy);

	/** Deletes the policy with its roles and entity policies. */
	void deletePolicy(int policyId);
}

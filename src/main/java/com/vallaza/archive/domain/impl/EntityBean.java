/*
 * Holds one entity of an archive definition with its chosen report type, policy and role ids, the
 * look-up data shown beside them, and its parameters as EntityParamBean objects.
 * ArchiveDefinitionBean, EntityListBean and RestoreBean each keep lists of it. Every method reads
 * or writes one field directly.
 */
package com.vallaza.archive.domain.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An entity of an archive definition, with its report type, policy, role, enabled flag and parameters.
 */
public class EntityBean implements Serializable {

	private int entityId;
	private String entityName;
	private String reportType;
	private int policyId;
	private int entityPolicyId;
	private int roleId;
	private String enabledType;
	/**
	 * Holds StepSequenceBean objects, the same type ArchiveDefinitionBean uses for its step
	 * sequence list.
	 */
	private List<StepSequenceBean> reportTypeBean;
	/**
	 * Both maps take Integer keys and String values; they are held apart from policyId and roleId,
	 * and the bean does not check those ids against the maps' keys.
	 */
	private Map<Integer, String> policyNameList;
	private Map<Integer, String> roleNameList;
	/**
	 * Rows as maps from String keys to Object values, so a reader must know each key and cast its
	 * value; a wrong cast fails at run time with ClassCastException.
	 */
	private List<Map<String, Object>> associatedPolicyList;
	private List<EntityParamBean> entityParams;

	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public int getPolicyId() {
		return policyId;
	}

	public void setPolicyId(int policyId) {
		this.policyId = policyId;
	}

	public int getEntityPolicyId() {
		return entityPolicyId;
	}

	public void setEntityPolicyId(int entityPolicyId) {
		this.entityPolicyId = entityPolicyId;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public String getEnabledType() {
		return enabledType;
	}

	public void setEnabledType(String enabledType) {
		this.enabledType = enabledType;
	}

	public List<StepSequenceBean> getReportTypeBean() {
		return reportTypeBean;
	}

	public void setReportTypeBean(List<StepSequenceBean> reportTypeBean) {
		this.reportTypeBean = reportTypeBean;
	}

	public Map<Integer, String> getPolicyNameList() {
		return policyNameList;
	}

	public void setPolicyNameList(Map<Integer, String> policyNameList) {
		this.policyNameList = policyNameList;
	}

	public Map<Integer, String> getRoleNameList() {
		return roleNameList;
	}

	public void setRoleNameList(Map<Integer, String> roleNameList) {
		this.roleNameList = roleNameList;
	}

	public List<Map<String, Object>> getAssociatedPolicyList() {
		return associatedPolicyList;
	}

	public void setAssociatedPolicyList(List<Map<String, Object>> associatedPolicyList) {
		this.associatedPolicyList = associatedPolicyList;
	}

	public List<EntityParamBean> getEntityParams() {
		return entityParams;
	}

	public void setEntityParams(List<EntityParamBean> entityParams) {
		this.entityParams = entityParams;
	}
}

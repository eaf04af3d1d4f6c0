/*
 * Links a retention policy to an entity, one of the entity's tables and that table's retention
 * column, plus an expression. At each level, from the product family version down to the column,
 * it carries both the id and the display name. AssociateRoleBean extends it, so the entity fields,
 * deleted flag and creator ids here are also the ones a role association uses. Methods only read
 * or write their own field, so the bean never keeps ids and names in step.
 */
package com.vallaza.archive.domain.impl;

import java.io.Serializable;

/**
 * An entity policy: a retention policy on an entity (of a meta application of a product family
 * version), one of its tables and that table's retention column, with an expression. The
 * look-up pop-ups list their rows in it too.
 */
public class AssociatePolicyBean implements Serializable {

	/**
	 * Each id here is an int that reads zero until set and is paired with a name String that reads
	 * null until set; setting one of a pair leaves the other as it was.
	 */
	private int policyId;
	private String policyName;
	private int pfvId;
	private String pfvName;
	private int metaApplicationId;
	private String metaApplicationName;
	private int entityId;
	private String entityName;
	private int entityTableId;
	private String entityTableName;
	private int retentionColumnId;
	private String retentionColumnName;
	/**
	 * Free text that the bean neither parses nor checks; it is stored and returned exactly as
	 * given.
	 */
	private String expression;
	/**
	 * An int separate from policyId and entityId; the bean does not derive it from either, so
	 * callers set it themselves.
	 */
	private int entityPolicyId;
	/**
	 * False when a bean is created, so a new bean reads as not deleted until setDeleted(true) is
	 * called.
	 */
	private boolean deleted;
	private int createdByAMUID;
	private int lastUpdatedByAMUID;

	public int getPolicyId() {
		return policyId;
	}

	public void setPolicyId(int policyId) {
		this.policyId = policyId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public int getPfvId() {
		return pfvId;
	}

	public void setPfvId(int pfvId) {
		this.pfvId = pfvId;
	}

	public String getPfvName() {
		return pfvName;
	}

	public void setPfvName(String pfvName) {
		this.pfvName = pfvName;
	}

	public int getMetaApplicationId() {
		return metaApplicationId;
	}

	public void setMetaApplicationId(int metaApplicationId) {
		this.metaApplicationId = metaApplicationId;
	}

	public String getMetaApplicationName() {
		return metaApplicationName;
	}

	public void setMetaApplicationName(String metaApplicationName) {
		this.metaApplicationName = metaApplicationName;
	}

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

	public int getEntityTableId() {
		return entityTableId;
	}

	public void setEntityTableId(int entityTableId) {
		this.entityTableId = entityTableId;
	}

	public String getEntityTableName() {
		return entityTableName;
	}

	public void setEntityTableName(String entityTableName) {
		this.entityTableName = entityTableName;
	}

	public int getRetentionColumnId() {
		return retentionColumnId;
	}

	public void setRetentionColumnId(int retentionColumnId) {
		this.retentionColumnId = retentionColumnId;
	}

	public String getRetentionColumnName() {
		return retentionColumnName;
	}

	public void setRetentionColumnName(String retentionColumnName) {
		this.retentionColumnName = retentionColumnName;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public int getEntityPolicyId() {
		return entityPolicyId;
	}

	public void setEntityPolicyId(int entityPolicyId) {
		this.entityPolicyId = entityPolicyId;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public int getCreatedByAMUID() {
		return createdByAMUID;
	}

	public void setCreatedByAMUID(int createdByAMUID) {
		this.createdByAMUID = createdByAMUID;
	}

	public int getLastUpdatedByAMUID() {
		return lastUpdatedByAMUID;
	}

	public void setLastUpdatedByAMUID(int lastUpdatedByAMUID) {
		this.lastUpdatedByAMUID = lastUpdatedByAMUID;
	}
}

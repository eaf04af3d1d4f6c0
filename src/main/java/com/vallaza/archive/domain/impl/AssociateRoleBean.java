package com.vallaza.archive.domain.impl;

/**
 * An access role on an entity, or on partitions (a comma-separated partitionName) of an entity in
 * a connection; the entity and who created it are those of an entity policy. The look-up pop-ups
 * list their rows in it too.
 */
public class AssociateRoleBean extends AssociatePolicyBean {

	private int entityRoleId;
	private int roleId;
	private String roleName;
	private int repId;
	private String partitionName;

	public int getEntityRoleId() {
		return entityRoleId;
	}

	public void setEntityRoleId(int entityRoleId) {
		this.entityRoleId = entityRoleId;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRepId() {
		return repId;
	}

	public void setRepId(int repId) {
		this.repId = repId;
	}

	public String getPartitionName() {
		return partitionName;
	}

	public void setPartitionName(String partitionName) {
		this.partitionName = partitionName;
	}
}

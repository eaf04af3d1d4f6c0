package com.vallaza.archive.command;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.domain.impl.AssociateRoleBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The command of the page that associates roles to partitions: the connection and the entity, the
 * entity's partitions there (selected ones and the others), the roles on them, and which submit
 * was pressed.
 */
public class AssociateRoleToPartitionCommand extends BaseCommand {

	private int repId;
	private String repName;
	private int entityId;
	private String entityName;
	private String[] selectedPartitionList;
	private List<AssociateRoleBean> partitionList;
	private List<AssociateRoleBean> rolesAssigned = new ArrayList<AssociateRoleBean>();
	private int countRole;
	private String submitType;

	/** @return the entities of the connection */
	public List<AssociateRoleBean> getEntityNamesBasedOnRepId(int repId) {
		return ((ArchiveWebDefnDAO) AMBeanFactory.get("archiveWebDefnDAO")).getEntities(repId, null, AssociateRoleBean.class);
	}

	/** @return the entity's partitions in the connection */
	public List<AssociateRoleBean> getPartitionList(int entityId, int repId) {
		return dao().getPartitions(entityId, repId);
	}

	/** @return the roles on the entity's partitions in the connection, each with its partitions */
	public List<AssociateRoleBean> getRolesAssigned(int entityId, int repId) {
		return dao().getPartitionRoles(entityId, repId);
	}

	public void insertAssociateRole(AssociateRoleBean partitionRole) {
		dao().insertPartitionRole(partitionRole);
	}

	public void updatetAssociatedPartitionRole(AssociateRoleBean partitionRole) {
		dao().updatePartitionRole(partitionRole);
	}

	public void deleteAssociatedPartitionRole(int partitionRoleId) {
		dao().deletePartitionRole(partitionRoleId);
	}

	/**
	 * @return the comma-separated partitions that the roles of the user ilmUser may see on the
	 *         connection of this host, port, SID and apps user, or "notFound" when there are none
	 */
	public String getAssociatedPartitions(String dbHost, String dbPort, String dbSid, String dbAppsUser,
			String ilmUser) {
		Set<String> partitions = new LinkedHashSet<String>();
		for (String names : dao().getPartitionNames(dbHost, dbPort, dbSid, dbAppsUser, ilmUser)) {
			for (String name : names.split(",")) {
				if (name.trim().length() > 0) {
					partitions.add(name.trim());
				}
			}
		}
		if (partitions.isEmpty()) {
			return "notFound";
		}
		StringBuilder text = new StringBuilder();
		for (String name : partitions) {
			text.append(text.length() > 0 ? "," : "").append(name);
		}
		return text.toString();
	}

	private static ArchiveWebRolesDAO dao() {
		return (ArchiveWebRolesDAO) AMBeanFactory.get("rolesDAO");
	}

	public int getRepId() {
		return repId;
	}

	public void setRepId(int repId) {
		this.repId = repId;
	}

	public String getRepName() {
		return repName;
	}

	public void setRepName(String repName) {
		this.repName = repName;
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

	public String[] getSelectedPartitionList() {
		return selectedPartitionList;
	}

	public void setSelectedPartitionList(String[] selectedPartitionList) {
		this.selectedPartitionList = selectedPartitionList;
	}

	/** @return the entity's partitions that no role is on */
	public List<AssociateRoleBean> getPartitionList() {
		return partitionList;
	}

	public void setPartitionList(List<AssociateRoleBean> partitionList) {
		this.partitionList = partitionList;
	}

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

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}
}

package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.AssociateRoleBean;
import com.vallaza.archive.domain.impl.RolesBean;

import java.util.List;

/**
 * Access roles (roles with a role type), the entities they are associated to, and the partitions
 * of an entity in a connection that they may see.
 */
public interface ArchiveWebRolesDAO {

	List<RolesBean> getRoles();

	RolesBean getRoleDetails(int roleId);

	/** @return whether a role has this name, whatever its case */
	boolean isRoleExists(String roleName);

	void addRole(RolesBean role);

	/** Updates the role's description and dates. */
	void updateRole(RolesBean role);

	/** @return the access roles as roleId and roleName, in beans of the class */
	<T> List<T> getRoleNames(Class<T> beanClass);

	List<AssociateRoleBean> getEntityRoles(int entityId);

	void insertEntityRole(AssociateRoleBean entityRole);

	void deleteEntityRole(int entityRoleId);

	/** @return the entity's partitions in the connection, as partitionName */
	List<AssociateRoleBean> getPartitions(int entityId, int repId);

	/** @return the roles on the entity's partitions in the connection, as entityRoleId */
	List<AssociateRoleBean> getPartitionRoles(int entityId, int repId);

	void insertPartitionRole(AssociateRoleBean partitionRole);

	/** Updates the partitionName of the partition role entityRoleId. */
	void updatePartitionRole(AssociateRoleBean partitionRole);

	void deletePartitionRole(int partitionRoleId);

	/**
	 * @return the partitionName lists of the roles of the user ilmUser on the connection whose
	 *         attributes are this host, port, SID and apps user
	 */
	List<String> getPartitionNames(String dbHost, String dbPort, String dbSid, String dbAppsUser, String ilmUser);
}

package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.archive.domain.impl.SecurityGroupBean;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.UserBean;

import java.util.List;

public interface SecurityGroupDAO {

	/** @return all security groups with their repository's name, by name */
	List<SecurityGroupBean> getSecurityGroups();

	SecurityGroupBean getSecurityGroup(int secGrpId);

	/** @return the group's permissions, each with its security element type's name */
	List<PermissionsBean> getPermissions(int secGrpId);

	/** @return the group's users with the dates of their membership */
	List<UserBean> getUsers(int secGrpId);

	/** @return the security element types of a repository, as permissions that a group may hold */
	List<PermissionsBean> getPermissionTypes(int repId);

	/** @return the name of a security element type */
	String getPermissionDisplayValue(int secElmntTypeId);

	List<DataRepositoryBean> getRepositories();

	/** @return the repository's name, or null when there is none */
	String getRepositoryName(int repId);

	/** @return the repository's type (1 source, 2 destination), or 0 when there is none */
	int getRepTypeId(int repId);

	/** @return how many groups have this name, ignoring case */
	int countSecurityGroups(String name);

	/** @return how many groups of the repository the user belongs to */
	int countUserSecurityGroups(int userId, int repId);

	/** Saves a new group with its permissions and users. */
	void saveSecurityGroup(SecurityGroupBean secGrpBean, int userId);

	/** Stores the group's new name, description and flag, and its permissions and users as listed. */
	void updateSecurityGroup(SecurityGroupBean secGrpBean, int userId);

	/** Deletes the group with its permissions and users. */
	void deleteSecurityGroup(int secGrpId);
}

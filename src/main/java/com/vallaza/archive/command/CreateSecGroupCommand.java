/*
 * Backs the security group create and edit screen. It reads a group, its permissions, its users
 * and repository facts through the security group DAO, checks the group held in secGrpBean, and
 * saves or updates that group along with userId. getPermissionTypes and
 * validateConflictingSecurityGroups read secGrpBean, so it must be set before either runs. The
 * include reference data check is handed to a new ArchiveDefinitionCommand. The selected ids and
 * deleteId carry the row that a pop-up or row action picked.
 */
package com.vallaza.archive.command;

import com.vallaza.archive.dao.SecurityGroupDAO;
import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.archive.domain.impl.SecurityGroupBean;
import com.vallaza.dao.UserDAO;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The create and edit security group screen: the group being written, the pop-ups' choices and
 * the row actions.
 */
public class CreateSecGroupCommand extends BaseCommand {

	/**
	 * Null until it is set; getPermissionTypes and validateConflictingSecurityGroups read it
	 * without a null check.
	 */
	private SecurityGroupBean secGrpBean;
	private String submitType;
	private int userId;
	private String successMsg;
	private int selectedSecId;
	private int selectedPermissionId;
	private int selectedUserId;
	private String deleteId;

	public SecurityGroupDAO getSecurityGroupDAO(CreateSecGroupCommand command) {
		return (SecurityGroupDAO) AMBeanFactory.get("securityGroupDAO");
	}

	public UserDAO getUserDAO() {
		return (UserDAO) AMBeanFactory.get("userDAO");
	}

	public SecurityGroupBean getSecurityGrpBeanForId(int secGrpId) {
		return getSecurityGroupDAO(this).getSecurityGroup(secGrpId);
	}

	public String getRepositoryName(int repId) {
		return getSecurityGroupDAO(this).getRepositoryName(repId);
	}

	public boolean getIncludeRefData(int repId) {
		// A new ArchiveDefinitionCommand is enough here because it looks its DAOs up on each call;
		// only the exact "Y" of the connection's flag gives true.
		return new ArchiveDefinitionCommand().getIncludeRefData(repId);
	}

	public int getRepTypeId(int repId) {
		return getSecurityGroupDAO(this).getRepTypeId(repId);
	}

	public List<PermissionsBean> getPermissionsListForSecGrp(int secGrpId) {
		return getSecurityGroupDAO(this).getPermissions(secGrpId);
	}

	public List<UserBean> getUserBeanListForSecurityGrp(int secGrpId) {
		return getSecurityGroupDAO(this).getUsers(secGrpId);
	}

	/** @return the security element types of the group's repository, to name its permissions */
	public List<PermissionsBean> getPermissionTypes() {
		return getSecurityGroupDAO(this).getPermissionTypes(secGrpBean.getRepId());
	}

	/** @return true when no group has the name yet */
	public boolean validateSecGrpName(String name) {
		// No group id is passed, so the count cannot leave out the group being edited.
		return getSecurityGroupDAO(this).countSecurityGroups(name) == 0;
	}

	/**
	 * A user may belong to one group of a repository, and a group holds one permission of each
	 * security element type.
	 * 
	 * @return "" or the message code of the conflict
	 */
	public String validateConflictingSecurityGroups() {
		if (secGrpBean.getLstUserBean() != null) {
			// The checks stop at the first conflict, and users are checked before permissions. For
			// users 3, 5, 3, the second 3 fails the add and conflicts without a query, because the
			// short-circuit skips the DAO count. A user already counted in any group of
			// secGrpBean's repository also conflicts.
			Set<Integer> userIds = new HashSet<Integer>();
			for (UserBean user : secGrpBean.getLstUserBean()) {
				if (!userIds.add(user.getUserId())
						|| getSecurityGroupDAO(this).countUserSecurityGroups(user.getUserId(), secGrpBean.getRepId()) > 0) {
					return "error.archive.securityGrp.users.conflict";
				}
			}
		}
		if (secGrpBean.getLstPermissionsBean() != null) {
			// For permissions of types 2, 4, 2, the third one conflicts; each type may appear
			// once.
			Set<Integer> typeIds = new HashSet<Integer>();
			for (PermissionsBean permission : secGrpBean.getLstPermissionsBean()) {
				if (!typeIds.add(permission.getSecElmntTypeId())) {
					return "error.archive.securityGrp.permissions.conflict";
				}
			}
		}
		// An empty result means no conflict; null user or permission lists are skipped rather than
		// treated as errors.
		return "";
	}

	public void saveSecurityGrp(CreateSecGroupCommand command) {
		// Reads the bean and the user id from the argument, not from this command, so the two may
		// differ.
		getSecurityGroupDAO(command).saveSecurityGroup(command.getSecGrpBean(), command.getUserId());
	}

	public void updateSecurityGrp(CreateSecGroupCommand command) {
		getSecurityGroupDAO(command).updateSecurityGroup(command.getSecGrpBean(), command.getUserId());
	}

	public SecurityGroupBean getSecGrpBean() {
		return secGrpBean;
	}

	public void setSecGrpBean(SecurityGroupBean secGrpBean) {
		this.secGrpBean = secGrpBean;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public void setSuccessMsg(String successMsg) {
		this.successMsg = successMsg;
	}

	public int getSelectedSecId() {
		return selectedSecId;
	}

	public void setSelectedSecId(int selectedSecId) {
		this.selectedSecId = selectedSecId;
	}

	public int getSelectedPermissionId() {
		return selectedPermissionId;
	}

	public void setSelectedPermissionId(int selectedPermissionId) {
		this.selectedPermissionId = selectedPermissionId;
	}

	public int getSelectedUserId() {
		return selectedUserId;
	}

	public void setSelectedUserId(int selectedUserId) {
		this.selectedUserId = selectedUserId;
	}

	public String getDeleteId() {
		return deleteId;
	}

	public void setDeleteId(String deleteId) {
		this.deleteId = deleteId;
	}
}

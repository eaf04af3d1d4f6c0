package com.vallaza.archive.command;

import com.vallaza.archive.dao.ArchivePolicyDAO;
import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.domain.impl.ArchivePolicyBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The command of the retention policy pages: the policies, the policy being added or edited with
 * its roles, the access roles of the role pop-up and its filter, and which submit was pressed.
 */
public class ArchivePolicyCommand extends BaseCommand {

	private List<ArchivePolicyBean> arcPolicyList;
	private List<ArchivePolicyBean> arcRolesList;
	private ArchivePolicyBean archivePolicyBeanObj = new ArchivePolicyBean();
	private String submitTypeAdd;
	private String submitTypeEdit;
	private String submitTypeDelete;
	private String submitTypeCancel;
	private String findFilter;

	/** Loads the policies into arcPolicyList. */
	public void getArchivePolicyList() {
		arcPolicyList = dao().getArchivePolicies();
	}

	/** Loads the access roles that a policy may carry into arcRolesList. */
	public void getRoleDetails() {
		arcRolesList = ((ArchiveWebRolesDAO) AMBeanFactory.get("rolesDAO")).getRoleNames(ArchivePolicyBean.class);
	}

	/** Loads the policy's roles into its policyRoles. */
	public void getArchivePolicyRoles(ArchivePolicyBean policy) {
		policy.setPolicyRoles(dao().getPolicyRoles(policy.getPolicyId()));
	}

	/**
	 * @return the roles that the form lists: once it is posted (and refused), the access roles
	 *         among the posted roleIds, in their order; before, the policy's own
	 */
	public List<ArchivePolicyBean> getShownRoles() {
		if (archivePolicyBeanObj.getRoleIds() == null) {
			return archivePolicyBeanObj.getPolicyRoles();
		}
		getRoleDetails();
		List<ArchivePolicyBean> posted = new ArrayList<ArchivePolicyBean>();
		for (int roleId : archivePolicyBeanObj.getRoleIds()) {
			for (ArchivePolicyBean role : arcRolesList) {
				if (role.getRoleId() == roleId) {
					posted.add(role);
				}
			}
		}
		return posted;
	}

	public int getRoleCount(int policyId) {
		return dao().getRoleCount(policyId);
	}

	public void addNewArchivePolicy(ArchivePolicyBean policy) {
		dao().addPolicy(policy);
	}

	public void updatePolicy(ArchivePolicyBean policy) {
		dao().updatePolicy(policy);
	}

	public void deletePolicy(int policyId) {
		dao().deletePolicy(policyId);
	}

	/** PolicyValidator's name for submitTypeAdd "true"; likewise submitTypeEdit and the cancel. */
	public boolean isSubmitCreate() {
		return "true".equalsIgnoreCase(submitTypeAdd);
	}

	public boolean isSubmitEdit() {
		return "true".equalsIgnoreCase(submitTypeEdit);
	}

	public boolean isSubmitCancel() {
		return "cancel".equalsIgnoreCase(submitTypeCancel);
	}

	/** @return whether a policy other than policyId (-1 on create) has archivePolicyBeanObj's name */
	public boolean isPolicyExists(int policyId) {
		return dao().isPolicyExists(archivePolicyBeanObj.getPolicyName(), policyId);
	}

	private static ArchivePolicyDAO dao() {
		return (ArchivePolicyDAO) AMBeanFactory.get("archivePolicyDAO");
	}

	public List<ArchivePolicyBean> getArcPolicyList() {
		return arcPolicyList;
	}

	public List<ArchivePolicyBean> getArcRolesList() {
		return arcRolesList;
	}

	public void setArcRolesList(List<ArchivePolicyBean> arcRolesList) {
		this.arcRolesList = arcRolesList;
	}

	public ArchivePolicyBean getArchivePolicyBeanObj() {
		return archivePolicyBeanObj;
	}

	public void setArchivePolicyBeanObj(ArchivePolicyBean archivePolicyBeanObj) {
		this.archivePolicyBeanObj = archivePolicyBeanObj;
	}

	public String getSubmitTypeAdd() {
		return submitTypeAdd;
	}

	public void setSubmitTypeAdd(String submitTypeAdd) {
		this.submitTypeAdd = submitTypeAdd;
	}

	public String getSubmitTypeEdit() {
		return submitTypeEdit;
	}

	public void setSubmitTypeEdit(String submitTypeEdit) {
		this.submitTypeEdit = submitTypeEdit;
	}

	public String getSubmitTypeDelete() {
		return submitTypeDelete;
	}

	public void setSubmitTypeDelete(String submitTypeDelete) {
		this.submitTypeDelete = submitTypeDelete;
	}

	public String getSubmitTypeCancel() {
		return submitTypeCancel;
	}

	public void setSubmitTypeCancel(String submitTypeCancel) {
		this.submitTypeCancel = submitTypeCancel;
	}

	public String getFindFilter() {
		return findFilter;
	}

	public void setFindFilter(String findFilter) {
		this.findFilter = findFilter;
	}
}

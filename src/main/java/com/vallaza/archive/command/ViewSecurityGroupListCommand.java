/*
 * Backs the security groups list page. Each lookup method queries a DAO again on every call and
 * caches nothing, so a group's users and permissions are fetched for one group id at a time. The
 * fields only carry what the page binds or shows: the success message, the group list, the
 * number-of-jobs choices, which submit was pressed, the chosen group name and the row picked for
 * edit or delete.
 */
package com.vallaza.archive.command;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.dao.SecurityGroupDAO;
import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.archive.domain.impl.SecurityGroupBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.List;


/**
 * The security groups list: each group with its users and permissions, and the row actions.
 */
public class ViewSecurityGroupListCommand extends BaseCommand {

	private String successMsg;
	/**
	 * Not filled by getSecurityGrpList; it is set only through its setter.
	 */
	private List<SecurityGroupBean> lstSecurityBean;
	private List<StepSequenceBean> lstAMLookUpsFornoOfJobs;
	private String submitType;
	private String selectedSecGrpName;
	/**
	 * Ids arrive as text from the page, so a caller must parse one before passing it to
	 * deleteSecurityGrp, which takes an int.
	 */
	private String selectedIdForEdit;
	private String selectedIdForDelete;

	private SecurityGroupDAO getSecurityGroupDAO() {
		return (SecurityGroupDAO) AMBeanFactory.get("securityGroupDAO");
	}

	public List<SecurityGroupBean> getSecurityGrpList() {
		return getSecurityGroupDAO().getSecurityGroups();
	}

	public List<UserBean> getUserBeanListForSecurityGrp(int secGrpId) {
		return getSecurityGroupDAO().getUsers(secGrpId);
	}

	public List<PermissionsBean> getPermissionsListForSecGrp(int secGrpId) {
		return getSecurityGroupDAO().getPermissions(secGrpId);
	}

	/** @return the choices of the number of jobs */
	public List<StepSequenceBean> getAMLookups() {
		// Reads the NO_OF_JOBS look-up, whose rows come back in their display order with
		// lookupCode and meaning filled.
		return ((ArchiveWebDefnDAO) AMBeanFactory.get("archiveWebDefnDAO")).getLookupValues("NO_OF_JOBS");
	}

	public void deleteSecurityGrp(int secGrpId) {
		getSecurityGroupDAO().deleteSecurityGroup(secGrpId);
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public void setSuccessMsg(String successMsg) {
		this.successMsg = successMsg;
	}

	public List<SecurityGroupBean> getLstSecurityBean() {
		return lstSecurityBean;
	}

	public void setLstSecurityBean(List<SecurityGroupBean> lstSecurityBean) {
		this.lstSecurityBean = lstSecurityBean;
	}

	public List<StepSequenceBean> getLstAMLookUpsFornoOfJobs() {
		return lstAMLookUpsFornoOfJobs;
	}

	public void setLstAMLookUpsFornoOfJobs(List<StepSequenceBean> lstAMLookUpsFornoOfJobs) {
		this.lstAMLookUpsFornoOfJobs = lstAMLookUpsFornoOfJobs;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}

	public String getSelectedSecGrpName() {
		return selectedSecGrpName;
	}

	public void setSelectedSecGrpName(String selectedSecGrpName) {
		this.selectedSecGrpName = selectedSecGrpName;
	}

	public String getSelectedIdForEdit() {
		return selectedIdForEdit;
	}

	public void setSelectedIdForEdit(String selectedIdForEdit) {
		this.selectedIdForEdit = selectedIdForEdit;
	}

	public String getSelectedIdForDelete() {
		return selectedIdForDelete;
	}

	public void setSelectedIdForDelete(String selectedIdForDelete) {
		this.selectedIdForDelete = selectedIdForDelete;
	}
}

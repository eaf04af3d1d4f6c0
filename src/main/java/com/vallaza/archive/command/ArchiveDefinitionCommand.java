/*
 * Backs the archive definition pages with data, forwarding each call to a DAO that is looked up by
 * name from AMBeanFactory on every call rather than kept in a field. getArchiveDefListFromDb
 * filters by userId, so that field must be set first, and it marks each definition with the job
 * DAO's runnable flag. The connection checks all read one attribute through attributeValue, which
 * turns a missing attribute into null. The fields hold form state: the definition under edit, and
 * the list page's paging and selection as posted text.
 */
package com.vallaza.archive.command;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.domain.impl.AssociateRoleBean;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.dao.JobDAO;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The command of the archive definition pages: the user's definitions, the definition being made
 * or edited, and the list page's paging that the wizard carries back to it.
 */
public class ArchiveDefinitionCommand extends BaseCommand {

	/**
	 * Owner filter for getArchiveDefListFromDb; it stays 0 until setUserId runs.
	 */
	private int userId;
	/**
	 * Starts as an empty bean so that isMoveAttachmentsProgramRequired and form binding have an
	 * object to read before any setter runs.
	 */
	private ArchiveDefinitionBean archiveDefinition = new ArchiveDefinitionBean();
	private List<ArchiveDefinitionBean> archiveDefList;
	private String currentPage;
	private String currentPageFirstRow;
	private String currentPageLastRow;
	private String selectedIndex;
	private String submitTypeCancel;

	/**
	 * Looked up on each call, so the command holds no DAO state and works when built with new, as
	 * CreateSecGroupCommand builds it.
	 */
	private static ArchiveWebDefnDAO dao() {
		return (ArchiveWebDefnDAO) AMBeanFactory.get("archiveWebDefnDAO");
	}

	private static DataRepositoryDAO repositoryDAO() {
		return (DataRepositoryDAO) AMBeanFactory.get("dataRepositoryDAO");
	}

	/**
	 * Returns null both when the connection has no such attribute and when the attribute's value
	 * is null, so callers either put the constant first ("Y".equals) or check for null.
	 */
	private static String attributeValue(String attributeName, int repId) {
		RepositoryAttributeBean attribute = repositoryDAO().getRepositoryAttributeValue(attributeName, repId);
		return attribute == null ? null : attribute.getAttributeValue();
	}

	/** @return the user's definitions, each with whether a job may run it */
	public List<ArchiveDefinitionBean> getArchiveDefListFromDb() {
		// Only userId is set on the filter bean, so this command narrows the list by owner alone.
		ArchiveDefinitionBean filter = new ArchiveDefinitionBean();
		filter.setUserId(userId);
		List<ArchiveDefinitionBean> definitions = dao().getArchDefFileterList(filter, null, null);
		JobDAO jobDAO = (JobDAO) AMBeanFactory.get("jobDao");
		// Makes one isDefnRunnable query per definition, so n definitions cost n + 1 DAO calls,
		// and it sets the flag on the beans that the DAO returned.
		for (ArchiveDefinitionBean definition : definitions) {
			definition.setJobStatus(jobDAO.isDefnRunnable(definition.getDefId()));
		}
		return definitions;
	}

	public boolean deleteArchiveDefn(int defId) {
		return dao().deleteArchiveDefn(defId);
	}

	public ArchiveDefinitionBean getArchiveDefDetails(int defId) {
		return dao().getArchiveDefDetails(defId);
	}

	/** @return true when no definition has this name yet */
	public boolean getArcDefName(String arcDefName) {
		// Inverts the DAO's exists check, so true means the name is still free despite the
		// getter's name.
		return !dao().isArcDefNameExists(arcDefName);
	}

	/** @return whether both are the same connection, or connections to the same database */
	public boolean isSourceAndDestSame(int srcRepId, int destRepId) {
		// The source's connect string is read first, and only a null on the source side rules out
		// a string match. With src 0 the result is always false. With src 5 and dest 5 it is true.
		// With src 5 and dest 7 it is true only when both connect strings are non-null and equal.
		String connectString = attributeValue("CONNECT_STRING", srcRepId);
		return srcRepId != 0 && (srcRepId == destRepId
				|| (connectString != null && connectString.equals(attributeValue("CONNECT_STRING", destRepId))));
	}

	public DataRepositoryDefBean getRepositoryDetails(int repId) {
		return repositoryDAO().getRepositoryDetails(repId);
	}

	public List<RepositoryAttributeBean> getRepositoryAttrDetails(int platformId, int repTypeId, int processId, int defId,
			int repId) {
		return repositoryDAO().getRepositoryAttributes(platformId, repTypeId, processId, defId, repId);
	}

	/** @return the source's attributes with the connection's own values */
	public List<RepositoryAttributeBean> getSrcRepositoryAttrList(ArchiveDefinitionBean definition, int repTypeId) {
		return connectionAttributes(definition.getSelectedSrcRepId(), repTypeId, definition.getSelectedProcessId());
	}

	/** @return the destination's attributes with the connection's own values */
	public List<RepositoryAttributeBean> getDestRepositoryAttrList(ArchiveDefinitionBean definition, int repTypeId) {
		return connectionAttributes(definition.getSelectedDestRepId(), repTypeId, definition.getSelectedProcessId());
	}

	private List<RepositoryAttributeBean> connectionAttributes(int repId, int repTypeId, int processId) {
		// Makes two DAO calls. repId must name a connection that getRepositoryDetails returns,
		// because its platform id is read without a null check, and defId is passed as 0.
		return getRepositoryAttrDetails(getRepositoryDetails(repId).getPlatformId(), repTypeId, processId, 0, repId);
	}

	/** @return the connection's platform, one with no name when there is no such connection */
	public List<PlatformBean> getPlatformName(int repId) {
		// Always returns a one-element list that wraps the single platform bean, so a page can
		// iterate over it.
		List<PlatformBean> platforms = new ArrayList<PlatformBean>();
		platforms.add(repositoryDAO().getPlatformDetailsOfRepository(repId));
		return platforms;
	}

	/** @return whether the connection includes reference data */
	public boolean getIncludeRefData(int repId) {
		// Only an exact uppercase "Y" counts; "y", a missing attribute or a null value give false.
		return "Y".equals(attributeValue("INCLUDE_REF_DATA", repId));
	}

	/** @return whether the source connection has a staging user */
	public boolean getStagingUserStatus(int repId) {
		String stagingUser = attributeValue("STAGING_USER", repId);
		// A value made only of whitespace counts as no staging user.
		return stagingUser != null && stagingUser.trim().length() > 0;
	}

	/** @return whether the definition's source keeps attachments that a job must move */
	public boolean isMoveAttachmentsProgramRequired() {
		// Takes the source id from the archiveDefinition field, so that field must hold the
		// wizard's definition before this is called.
		return "Y".equals(attributeValue("MOVE_EXTERNAL_ATTACHMENTS", archiveDefinition.getSelectedSrcRepId()));
	}

	public List<DataRepositoryBean> getSrcRepList(int repTypeId) {
		// The source and destination lists use the same query, so only the repTypeId the caller
		// passes makes them differ.
		return repositoryDAO().getRepositories(repTypeId);
	}

	public List<DataRepositoryBean> getDestRepList(int repTypeId) {
		return repositoryDAO().getRepositories(repTypeId);
	}

	public List<ProcessBean> getProcessDetails(int productId) {
		return dao().getProcessDetails(productId);
	}

	/** @param processId a process id, as text */
	public List<ProcessBean> getProcessDetailsForProcessName(String processId) {
		return dao().getProcessDetailsForProcessID(processId);
	}

	public List<EntityBean> getEntitiesForDefn(int defId) {
		return dao().getEntitiesForDefn(defId);
	}

	public EntityBean getEntityName(int entityId) {
		return dao().getEntityName(entityId);
	}

	public List<EntityParamBean> getEntityParamsList(int entityId) {
		// Differs from getEntityParamsForDefn only in defId, which is 0 here and the definition's
		// id there.
		return dao().getEntityParams(entityId, 0);
	}

	public List<EntityParamBean> getEntityParamsForDefn(int entityId, int defId) {
		return dao().getEntityParams(entityId, defId);
	}

	public List<OperatorBean> getEntityOperatorList(String dataType) {
		return dao().getEntityOperatorList(dataType);
	}

	public List<StepSequenceBean> getReportTypeList(String lookupType) {
		// Both this method and getStepSequenceList read lookup values, so only the caller's
		// lookupType tells report types from step sequences.
		return dao().getLookupValues(lookupType);
	}

	public List<StepSequenceBean> getStepSequenceList(String lookupType) {
		return dao().getLookupValues(lookupType);
	}

	public List<Map<String, Object>> getPolicyDetails(int entityId) {
		return dao().getPolicyDetails(entityId);
	}

	/** @return the entity's policies, name by id */
	public Map<Integer, String> getPolicyName(int destRepId, int entityId) {
		// A LinkedHashMap keeps the DAO's row order for the drop-down. When a POLICY_ID repeats,
		// the later name replaces the earlier one but keeps its first position. Casting through
		// Number accepts whatever numeric type the row map holds.
		Map<Integer, String> policies = new LinkedHashMap<Integer, String>();
		for (Map<String, Object> policy : getPolicyDetails(entityId)) {
			policies.put(((Number) policy.get("POLICY_ID")).intValue(), (String) policy.get("POLICY_NAME"));
		}
		return policies;
	}

	/** @return the entity's access roles, name by id */
	public Map<Integer, String> getRoleName(int destRepId, int entityId) {
		// Built the same way as getPolicyName, but from the roles DAO's entity roles, so a
		// repeated role id keeps the last name.
		Map<Integer, String> roles = new LinkedHashMap<Integer, String>();
		for (AssociateRoleBean role : ((ArchiveWebRolesDAO) AMBeanFactory.get("rolesDAO")).getEntityRoles(entityId)) {
			roles.put(role.getRoleId(), role.getRoleName());
		}
		return roles;
	}

	public List<ProcessStepBean> getProcessStepBeans(int processId) {
		return dao().getProcessStepBeans(processId);
	}

	public List<ProcessStepBean> getProcessStepBeanForDefn(int processId, int defId) {
		return dao().getProcessStepBeanForDefn(processId, defId);
	}

	public void insertArcDefnDetails(ArchiveDefinitionBean definition, boolean draft) {
		// The draft flag is passed through unchanged; the DAO decides what it means for the saved
		// row.
		dao().insertArcDefnDetails(definition, draft);
	}

	public void updateArcDefnDetails(ArchiveDefinitionBean definition, boolean draft) {
		dao().updateArcDefnDetails(definition, draft);
	}

	/** @return the id of the definition saved with these values, 0 when there is none */
	public int getRestoreDefId(String defName, int srcRepId, int destRepId, int processId, String createdDate, int userId) {
		// Returns 0 when nothing matches all six values, so callers test for 0 rather than null.
		return dao().getRestoreDefId(defName, srcRepId, destRepId, processId, createdDate, userId);
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public ArchiveDefinitionBean getArchiveDefinition() {
		return archiveDefinition;
	}

	public void setArchiveDefinition(ArchiveDefinitionBean archiveDefinition) {
		this.archiveDefinition = archiveDefinition;
	}

	public List<ArchiveDefinitionBean> getArchiveDefList() {
		return archiveDefList;
	}

	public void setArchiveDefList(List<ArchiveDefinitionBean> archiveDefList) {
		this.archiveDefList = archiveDefList;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getCurrentPageFirstRow() {
		return currentPageFirstRow;
	}

	public void setCurrentPageFirstRow(String currentPageFirstRow) {
		this.currentPageFirstRow = currentPageFirstRow;
	}

	public String getCurrentPageLastRow() {
		return currentPageLastRow;
	}

	public void setCurrentPageLastRow(String currentPageLastRow) {
		this.currentPageLastRow = currentPageLastRow;
	}

	public String getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(String selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public String getSubmitTypeCancel() {
		return submitTypeCancel;
	}

	public void setSubmitTypeCancel(String submitTypeCancel) {
		this.submitTypeCancel = submitTypeCancel;
	}
}

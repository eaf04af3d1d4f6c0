/*
 * Holds one archive definition as plain mutable state for the pages that edit it. It carries the
 * ids and names of the chosen source and destination connections and process, the definition's
 * entities and program steps, status flags, and one String per form button. Every method reads or
 * writes one field directly, with no checks, defaults or derived values, so the bean keeps no link
 * between its fields and callers must keep ids, names and lists consistent. Lists are stored and
 * returned by reference, not copied.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.io.Serializable;
import java.util.List;

/**
 * An archive definition: its name, connections, process, entities and program steps, and the state of the pages that edit it.
 */
public class ArchiveDefinitionBean implements Serializable {

	/**
	 * Zero until set, as for every int id here, so the bean cannot tell an unset id from an id of
	 * zero.
	 */
	private int defId;
	private int userId;
	/**
	 * Id of the chosen source connection; setSelectedSrcRepId does not touch srcRepName or
	 * srcRepList, so a caller that changes one must update the others itself.
	 */
	private int selectedSrcRepId;
	/**
	 * Destination counterpart of selectedSrcRepId, under the same rule: destRepName and
	 * destinationRepList are set separately.
	 */
	private int selectedDestRepId;
	/**
	 * Id of the chosen process, held apart from processName and processBeanList; no setter here
	 * updates more than its own field.
	 */
	private int selectedProcessId;
	/**
	 * Null until set; the setter accepts any value, empty or null included, since the bean does no
	 * validation.
	 */
	private String arcDefName;
	private String srcRepName;
	private String destRepName;
	private String processName;
	/**
	 * Kept as a String, not a date type, so the bean neither parses nor checks its format and
	 * returns whatever text a caller stored.
	 */
	private String createdDate;
	/**
	 * A single message slot: each setMessage call replaces the previous text rather than adding to
	 * it.
	 */
	private String message;
	/**
	 * A String rather than a boolean, so its meaning depends on the values callers write; it is
	 * null until set.
	 */
	private String includeRefData;
	/**
	 * Step order as one String, stored apart from stepSequenceBeanList; the bean derives neither
	 * from the other, so both must be updated together when the order changes.
	 */
	private String stepSequence;
	/**
	 * This flag and the next two are false when a bean is created, so a new definition reads as
	 * not a draft until setDraft(true) is called.
	 */
	private boolean draft;
	private boolean jobStatus;
	private boolean stagingFlag;
	/**
	 * The selectable source and destination connections; the setter stores the list it is given
	 * and the getter hands back that same list, so changes a caller makes to it show through the
	 * bean.
	 */
	private List<DataRepositoryBean> srcRepList;
	private List<DataRepositoryBean> destinationRepList;
	private List<ProcessBean> processBeanList;
	/**
	 * Attributes of the source connection, kept in their own list apart from the destination's
	 * below; the bean does not check that they belong to selectedSrcRepId.
	 */
	private List<RepositoryAttributeBean> srcRepositoryAttrBeanList;
	private List<RepositoryAttributeBean> destRepositoryAttrBeanList;
	/**
	 * Entities of this definition, each with its own policy, role and parameters; null until set,
	 * so callers must handle null as well as an empty list.
	 */
	private List<EntityBean> entitiesList;
	/**
	 * Program steps of the chosen process, held alongside stepSequenceBeanList as an independent
	 * field, with no size or order match enforced between the two.
	 */
	private List<ProcessStepBean> processStepBeanList;
	private List<StepSequenceBean> stepSequenceBeanList;
	/**
	 * One String per form button, from Add through Schedule; each is null until set, and setting
	 * one does not clear the others, so a reused bean can carry several at once.
	 */
	private String submitTypeAdd;
	private String submitTypeEdit;
	private String submitTypeView;
	private String submitTypeDelete;
	private String submitTypeFilter;
	private String submitTypeResetFilter;
	private String submitTypeSrc;
	private String submitTypeDest;
	private String submitTypeProcess;
	private String submitTypeNext;
	private String submitTypePrevious;
	/**
	 * setSubmitTypeSaveDraft does not change the draft flag; setDraft must be called on its own.
	 */
	private String submitTypeSaveDraft;
	private String submitTypeSubmit;
	private String submitTypeSchedule;

	public int getDefId() {
		return defId;
	}

	public void setDefId(int defId) {
		this.defId = defId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getSelectedSrcRepId() {
		return selectedSrcRepId;
	}

	public void setSelectedSrcRepId(int selectedSrcRepId) {
		this.selectedSrcRepId = selectedSrcRepId;
	}

	public int getSelectedDestRepId() {
		return selectedDestRepId;
	}

	public void setSelectedDestRepId(int selectedDestRepId) {
		this.selectedDestRepId = selectedDestRepId;
	}

	public int getSelectedProcessId() {
		return selectedProcessId;
	}

	public void setSelectedProcessId(int selectedProcessId) {
		this.selectedProcessId = selectedProcessId;
	}

	public String getArcDefName() {
		return arcDefName;
	}

	public void setArcDefName(String arcDefName) {
		this.arcDefName = arcDefName;
	}

	public String getSrcRepName() {
		return srcRepName;
	}

	public void setSrcRepName(String srcRepName) {
		this.srcRepName = srcRepName;
	}

	public String getDestRepName() {
		return destRepName;
	}

	public void setDestRepName(String destRepName) {
		this.destRepName = destRepName;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getIncludeRefData() {
		return includeRefData;
	}

	public void setIncludeRefData(String includeRefData) {
		this.includeRefData = includeRefData;
	}

	public String getStepSequence() {
		return stepSequence;
	}

	public void setStepSequence(String stepSequence) {
		this.stepSequence = stepSequence;
	}

	public boolean isDraft() {
		return draft;
	}

	public void setDraft(boolean draft) {
		this.draft = draft;
	}

	public boolean isJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(boolean jobStatus) {
		this.jobStatus = jobStatus;
	}

	public boolean isStagingFlag() {
		return stagingFlag;
	}

	public void setStagingFlag(boolean stagingFlag) {
		this.stagingFlag = stagingFlag;
	}

	public List<DataRepositoryBean> getSrcRepList() {
		return srcRepList;
	}

	public void setSrcRepList(List<DataRepositoryBean> srcRepList) {
		this.srcRepList = srcRepList;
	}

	public List<DataRepositoryBean> getDestinationRepList() {
		return destinationRepList;
	}

	public void setDestinationRepList(List<DataRepositoryBean> destinationRepList) {
		this.destinationRepList = destinationRepList;
	}

	public List<ProcessBean> getProcessBeanList() {
		return processBeanList;
	}

	public void setProcessBeanList(List<ProcessBean> processBeanList) {
		this.processBeanList = processBeanList;
	}

	public List<RepositoryAttributeBean> getSrcRepositoryAttrBeanList() {
		return srcRepositoryAttrBeanList;
	}

	public void setSrcRepositoryAttrBeanList(List<RepositoryAttributeBean> srcRepositoryAttrBeanList) {
		this.srcRepositoryAttrBeanList = srcRepositoryAttrBeanList;
	}

	public List<RepositoryAttributeBean> getDestRepositoryAttrBeanList() {
		return destRepositoryAttrBeanList;
	}

	public void setDestRepositoryAttrBeanList(List<RepositoryAttributeBean> destRepositoryAttrBeanList) {
		this.destRepositoryAttrBeanList = destRepositoryAttrBeanList;
	}

	public List<EntityBean> getEntitiesList() {
		return entitiesList;
	}

	public void setEntitiesList(List<EntityBean> entitiesList) {
		this.entitiesList = entitiesList;
	}

	public List<ProcessStepBean> getProcessStepBeanList() {
		return processStepBeanList;
	}

	public void setProcessStepBeanList(List<ProcessStepBean> processStepBeanList) {
		this.processStepBeanList = processStepBeanList;
	}

	public List<StepSequenceBean> getStepSequenceBeanList() {
		return stepSequenceBeanList;
	}

	public void setStepSequenceBeanList(List<StepSequenceBean> stepSequenceBeanList) {
		this.stepSequenceBeanList = stepSequenceBeanList;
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

	public String getSubmitTypeView() {
		return submitTypeView;
	}

	public void setSubmitTypeView(String submitTypeView) {
		this.submitTypeView = submitTypeView;
	}

	public String getSubmitTypeDelete() {
		return submitTypeDelete;
	}

	public void setSubmitTypeDelete(String submitTypeDelete) {
		this.submitTypeDelete = submitTypeDelete;
	}

	public String getSubmitTypeFilter() {
		return submitTypeFilter;
	}

	public void setSubmitTypeFilter(String submitTypeFilter) {
		this.submitTypeFilter = submitTypeFilter;
	}

	public String getSubmitTypeResetFilter() {
		return submitTypeResetFilter;
	}

	public void setSubmitTypeResetFilter(String submitTypeResetFilter) {
		this.submitTypeResetFilter = submitTypeResetFilter;
	}

	public String getSubmitTypeSrc() {
		return submitTypeSrc;
	}

	public void setSubmitTypeSrc(String submitTypeSrc) {
		this.submitTypeSrc = submitTypeSrc;
	}

	public String getSubmitTypeDest() {
		return submitTypeDest;
	}

	public void setSubmitTypeDest(String submitTypeDest) {
		this.submitTypeDest = submitTypeDest;
	}

	public String getSubmitTypeProcess() {
		return submitTypeProcess;
	}

	public void setSubmitTypeProcess(String submitTypeProcess) {
		this.submitTypeProcess = submitTypeProcess;
	}

	public String getSubmitTypeNext() {
		return submitTypeNext;
	}

	public void setSubmitTypeNext(String submitTypeNext) {
		this.submitTypeNext = submitTypeNext;
	}

	public String getSubmitTypePrevious() {
		return submitTypePrevious;
	}

	public void setSubmitTypePrevious(String submitTypePrevious) {
		this.submitTypePrevious = submitTypePrevious;
	}

	public String getSubmitTypeSaveDraft() {
		return submitTypeSaveDraft;
	}

	public void setSubmitTypeSaveDraft(String submitTypeSaveDraft) {
		this.submitTypeSaveDraft = submitTypeSaveDraft;
	}

	public String getSubmitTypeSubmit() {
		return submitTypeSubmit;
	}

	public void setSubmitTypeSubmit(String submitTypeSubmit) {
		this.submitTypeSubmit = submitTypeSubmit;
	}

	public String getSubmitTypeSchedule() {
		return submitTypeSchedule;
	}

	public void setSubmitTypeSchedule(String submitTypeSchedule) {
		this.submitTypeSchedule = submitTypeSchedule;
	}

	private boolean restoreFlag;

	/** Marks a definition that the restore workbench saves. */
	public void setRestoreFlag(boolean restoreFlag) {
		this.restoreFlag = restoreFlag;
	}
}

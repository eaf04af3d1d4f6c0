/*
 * Holds the state of one restore on the restore workbench as plain mutable fields. It records the
 * kind of restore, the process, the selectable connections and their attributes, and the choices
 * each kind needs: a cycle's job run, or a transaction's entity, interim table and column
 * criteria. It also holds the results of the job run and entity look-ups. Every method reads or
 * writes one field directly, with no checks, so nothing in the bean ties a selection to the list
 * it came from or clears the fields of the other restore kinds. Lists and maps are stored and
 * returned by reference.
 */
package com.vallaza.archive.domain.impl;

import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The restore being made on the restore workbench: its type (restoreFlag Cycle, Fully or
 * Transaction) and process, the connections of each type, the cycle's job run, the transaction's
 * entity, interim table and criteria, and what the job run and entity look-ups find.
 */
public class RestoreBean implements Serializable {

	/**
	 * A String, unlike the boolean restoreFlag of ArchiveDefinitionBean; the bean does not check
	 * it against Cycle, Fully or Transaction, and it is null until set.
	 */
	private String restoreFlag;
	private int processId;
	/**
	 * Connections offered as source and destination; the bean keeps one pair of lists for all
	 * three restore kinds.
	 */
	private List<DataRepositoryBean> sourceRepList;
	private List<DataRepositoryBean> destinationRepList;
	/**
	 * Attribute lists of the source and destination connections, set apart from the selected ids;
	 * the bean does not check that they match.
	 */
	private List<RepositoryAttributeBean> srcRepositoryAttrBeanList;
	private List<RepositoryAttributeBean> destRepositoryAttrBeanList;
	/**
	 * Three pairs of selected ids follow: this plain pair, then Full and Trans. Each is its own
	 * int defaulting to zero, so choosing a connection for one restore kind leaves the other
	 * kinds' ids unchanged.
	 */
	private int selectedSrcRepId;
	private int selectedDestRepId;
	private int selectedFullSrcRepId;
	private int selectedFullDestRepId;
	private int selectedTransSrcRepId;
	private int selectedTransDestRepId;
	/**
	 * Set on its own; changing any selected source id leaves it as it was.
	 */
	private String sourceRepName;
	/**
	 * The cycle fields describe the chosen job run: an int id that defaults to zero, and Strings
	 * for its names.
	 */
	private int cycleJobId;
	private String cycleName;
	/**
	 * Kept as a String, so the bean neither parses nor checks its format.
	 */
	private String cycleJobRunDate;
	private String cycleDefName;
	private String cycleEntityName;
	/**
	 * Parameters as EntityParamBean objects, the same type EntityBean uses for its entityParams.
	 */
	private List<EntityParamBean> entityParamsList;
	private int transEntityId;
	private String transEntityName;
	/**
	 * Integer keys with String values, held apart from transInterimTableId and interimTableName;
	 * the bean does not look either of them up in this map.
	 */
	private Map<Integer, String> interimTable;
	private int transInterimTableId;
	private String interimTableName;
	private String interimTableDesc;
	/**
	 * Criteria as InterimDefaultColumnBean objects; null until set, so callers must check for null
	 * as well as an empty list.
	 */
	private List<InterimDefaultColumnBean> interimDefaultColumnList;
	/**
	 * Only source and destination submit fields exist here, a smaller set than on
	 * ArchiveDefinitionBean; each is null until set.
	 */
	private String submitTypeSrc;
	private String submitTypeDest;
	/**
	 * One schedule type per restore kind; each is independent, so setting one leaves the other two
	 * as they were.
	 */
	private String cycleScheduleType;
	private String fullScheduleType;
	private String transScheduleType;
	private String cancelType;
	/**
	 * Results of the job run look-up as RestoreCycleBean objects, stored and returned by
	 * reference.
	 */
	private List<RestoreCycleBean> restoreCycleList;
	/**
	 * findBy and jobFilter are the look-up's inputs as plain Strings; the bean does not filter
	 * restoreCycleList by them.
	 */
	private String findBy;
	private String jobFilter;
	/**
	 * Results of the entity look-up, with entityFilter as its input; as with the job look-up, the
	 * bean applies no filter itself.
	 */
	private List<EntityBean> entityBeanList;
	private String entityFilter;

	public String getRestoreFlag() {
		return restoreFlag;
	}

	public void setRestoreFlag(String restoreFlag) {
		this.restoreFlag = restoreFlag;
	}

	public int getProcessId() {
		return processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public List<DataRepositoryBean> getSourceRepList() {
		return sourceRepList;
	}

	public void setSourceRepList(List<DataRepositoryBean> sourceRepList) {
		this.sourceRepList = sourceRepList;
	}

	public List<DataRepositoryBean> getDestinationRepList() {
		return destinationRepList;
	}

	public void setDestinationRepList(List<DataRepositoryBean> destinationRepList) {
		this.destinationRepList = destinationRepList;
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

	public int getSelectedFullSrcRepId() {
		return selectedFullSrcRepId;
	}

	public void setSelectedFullSrcRepId(int selectedFullSrcRepId) {
		this.selectedFullSrcRepId = selectedFullSrcRepId;
	}

	public int getSelectedFullDestRepId() {
		return selectedFullDestRepId;
	}

	public void setSelectedFullDestRepId(int selectedFullDestRepId) {
		this.selectedFullDestRepId = selectedFullDestRepId;
	}

	public int getSelectedTransSrcRepId() {
		return selectedTransSrcRepId;
	}

	public void setSelectedTransSrcRepId(int selectedTransSrcRepId) {
		this.selectedTransSrcRepId = selectedTransSrcRepId;
	}

	public int getSelectedTransDestRepId() {
		return selectedTransDestRepId;
	}

	public void setSelectedTransDestRepId(int selectedTransDestRepId) {
		this.selectedTransDestRepId = selectedTransDestRepId;
	}

	public String getSourceRepName() {
		return sourceRepName;
	}

	public void setSourceRepName(String sourceRepName) {
		this.sourceRepName = sourceRepName;
	}

	public int getCycleJobId() {
		return cycleJobId;
	}

	public void setCycleJobId(int cycleJobId) {
		this.cycleJobId = cycleJobId;
	}

	public String getCycleName() {
		return cycleName;
	}

	public void setCycleName(String cycleName) {
		this.cycleName = cycleName;
	}

	public String getCycleJobRunDate() {
		return cycleJobRunDate;
	}

	public void setCycleJobRunDate(String cycleJobRunDate) {
		this.cycleJobRunDate = cycleJobRunDate;
	}

	public String getCycleDefName() {
		return cycleDefName;
	}

	public void setCycleDefName(String cycleDefName) {
		this.cycleDefName = cycleDefName;
	}

	public String getCycleEntityName() {
		return cycleEntityName;
	}

	public void setCycleEntityName(String cycleEntityName) {
		this.cycleEntityName = cycleEntityName;
	}

	public List<EntityParamBean> getEntityParamsList() {
		return entityParamsList;
	}

	public void setEntityParamsList(List<EntityParamBean> entityParamsList) {
		this.entityParamsList = entityParamsList;
	}

	public int getTransEntityId() {
		return transEntityId;
	}

	public void setTransEntityId(int transEntityId) {
		this.transEntityId = transEntityId;
	}

	public String getTransEntityName() {
		return transEntityName;
	}

	public void setTransEntityName(String transEntityName) {
		this.transEntityName = transEntityName;
	}

	public Map<Integer, String> getInterimTable() {
		return interimTable;
	}

	public void setInterimTable(Map<Integer, String> interimTable) {
		this.interimTable = interimTable;
	}

	public int getTransInterimTableId() {
		return transInterimTableId;
	}

	public void setTransInterimTableId(int transInterimTableId) {
		this.transInterimTableId = transInterimTableId;
	}

	public String getInterimTableName() {
		return interimTableName;
	}

	public void setInterimTableName(String interimTableName) {
		this.interimTableName = interimTableName;
	}

	public String getInterimTableDesc() {
		return interimTableDesc;
	}

	public void setInterimTableDesc(String interimTableDesc) {
		this.interimTableDesc = interimTableDesc;
	}

	public List<InterimDefaultColumnBean> getInterimDefaultColumnList() {
		return interimDefaultColumnList;
	}

	public void setInterimDefaultColumnList(List<InterimDefaultColumnBean> interimDefaultColumnList) {
		this.interimDefaultColumnList = interimDefaultColumnList;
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

	public String getCycleScheduleType() {
		return cycleScheduleType;
	}

	public void setCycleScheduleType(String cycleScheduleType) {
		this.cycleScheduleType = cycleScheduleType;
	}

	public String getFullScheduleType() {
		return fullScheduleType;
	}

	public void setFullScheduleType(String fullScheduleType) {
		this.fullScheduleType = fullScheduleType;
	}

	public String getTransScheduleType() {
		return transScheduleType;
	}

	public void setTransScheduleType(String transScheduleType) {
		this.transScheduleType = transScheduleType;
	}

	public String getCancelType() {
		return cancelType;
	}

	public void setCancelType(String cancelType) {
		this.cancelType = cancelType;
	}

	public List<RestoreCycleBean> getRestoreCycleList() {
		return restoreCycleList;
	}

	public void setRestoreCycleList(List<RestoreCycleBean> restoreCycleList) {
		this.restoreCycleList = restoreCycleList;
	}

	public String getFindBy() {
		return findBy;
	}

	public void setFindBy(String findBy) {
		this.findBy = findBy;
	}

	public String getJobFilter() {
		return jobFilter;
	}

	public void setJobFilter(String jobFilter) {
		this.jobFilter = jobFilter;
	}

	public List<EntityBean> getEntityBeanList() {
		return entityBeanList;
	}

	public void setEntityBeanList(List<EntityBean> entityBeanList) {
		this.entityBeanList = entityBeanList;
	}

	public String getEntityFilter() {
		return entityFilter;
	}

	public void setEntityFilter(String entityFilter) {
		this.entityFilter = entityFilter;
	}
}

package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.domain.impl.LovColumnBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;

import java.util.List;
import java.util.Map;

/**
 * Archive definitions and what they are made of: processes and their program steps, look-ups,
 * entities with their parameters, operators and lists of values, policies and roles.
 */
public interface ArchiveWebDefnDAO {

	/**
	 * @return the definitions of the filter bean's user whose name holds its name (any case), made
	 *         from startDate to endDate (yyyy-MM-dd; either may be empty)
	 */
	List<ArchiveDefinitionBean> getArchDefFileterList(ArchiveDefinitionBean filter, String startDate, String endDate);

	ArchiveDefinitionBean getArchiveDefDetails(int defId);

	boolean deleteArchiveDefn(int defId);

	boolean isArcDefNameExists(String arcDefName);

	int getRestoreDefId(String defName, int srcRepId, int destRepId, int processId, String createdDate, int userId);

	/** Saves a new definition with its attributes, entities, parameters and steps; sets its id and created date. */
	void insertArcDefnDetails(ArchiveDefinitionBean archiveDefinitionBean, boolean draft);

	void updateArcDefnDetails(ArchiveDefinitionBean archiveDefinitionBean, boolean draft);

	List<ProcessBean> getProcessDetails(int productId);

	List<ProcessBean> getProcessDetailsForProcessID(String processId);

	List<ProcessStepBean> getProcessStepBeans(int processId);

	List<ProcessStepBean> getProcessStepBeanForDefn(int processId, int defId);

	List<StepSequenceBean> getLookupValues(String lookupType);

	/**
	 * @return the entities that the source connection holds (those of the applications of its product
	 *         family version), those whose name holds nameFilter (any case) if it is given, in beans of
	 *         the class
	 */
	<T> List<T> getEntities(int srcRepId, String nameFilter, Class<T> beanClass);

	EntityBean getEntityName(int entityId);

	List<EntityBean> getEntitiesForDefn(int defId);

	/** @return the entity's parameters, with the operator and values the definition gives them (defId 0: none) */
	List<EntityParamBean> getEntityParams(int entityId, int defId);

	List<OperatorBean> getEntityOperatorList(String dataType);

	/** @return the entity's policies: POLICY_ID, POLICY_NAME */
	List<Map<String, Object>> getPolicyDetails(int entityId);

	String getLovStatement(int lovId);

	/** @param columnType D (display) or R (return) */
	List<LovColumnBean> getLovColumns(int lovId, String columnType);

	List<Map<String, Object>> runLovStatement(String sql, Object[] args);

	String getSecurityGroupElementValue(int entityParamId, int userId, int repId);
}

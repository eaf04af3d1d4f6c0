package com.vallaza.archive.command;

import com.vallaza.archive.dao.RestoreDAO;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.InterimDefaultColumnBean;
import com.vallaza.archive.domain.impl.RestoreBean;
import com.vallaza.archive.domain.impl.RestoreCycleBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.List;
import java.util.Map;

/**
 * The command of the restore pages: the restore being made. A restore is saved as an archive
 * definition of a restore process, so the connections, definitions, entities and steps are the
 * archive definitions' own.
 */
public class RestoreCommand extends ArchiveDefinitionCommand {

	private RestoreBean restoreBeanObj = new RestoreBean();

	private static RestoreDAO restoreDAO() {
		return (RestoreDAO) AMBeanFactory.get("restoreDAO");
	}

	public int getProcessId(String processName) {
		return restoreDAO().getProcessId(processName);
	}

	/** @return the archive job runs that can be restored */
	public List<RestoreCycleBean> getCycleDetails() {
		return restoreDAO().getCycleDetails();
	}

	public String getCycleDefName(int jobId) {
		return getArchiveDefDetails(restoreDAO().getJobDefId(jobId)).getArcDefName();
	}

	/** @return the (first) entity of the definition, 0 when it has none */
	private int cycleEntityId(int defId) {
		List<EntityBean> entities = getEntitiesForDefn(defId);
		return entities.isEmpty() ? 0 : entities.get(0).getEntityId();
	}

	public String getCycleEntityName(int jobId) {
		int entityId = cycleEntityId(restoreDAO().getJobDefId(jobId));
		return entityId == 0 ? null : getEntityName(entityId).getEntityName();
	}

	/** @return the parameters of the job run's entity, with the values its definition gave them */
	public List<EntityParamBean> getCycleParameters(int jobId) {
		int defId = restoreDAO().getJobDefId(jobId);
		return getEntityParamsForDefn(cycleEntityId(defId), defId);
	}

	/** @return the entities of the transaction restore's source */
	public List<EntityBean> getEntityList(int srcRepId) {
		return new EntityListCommand().getEntityDetails(srcRepId, 0);
	}

	/** @return the entities of the transaction restore's source whose name holds entityName */
	public List<EntityBean> getEntityForName(String entityName) {
		return new EntityListCommand().getEntityForName(restoreBeanObj.getSelectedTransSrcRepId(), 0, entityName);
	}

	/** @return the entity's interim tables, name by id */
	public Map<Integer, String> getInterimTableDetails(int entityId) {
		return restoreDAO().getInterimTables(entityId);
	}

	public String getInterimTableName(int interimId) {
		return restoreDAO().getInterimTableName(interimId);
	}

	public List<InterimDefaultColumnBean> getDefaultColumns(int entityId, int interimId) {
		return restoreDAO().getDefaultColumns(entityId, interimId);
	}

	/** @param dataType a default column's type: C, N or D */
	public List<OperatorBean> getEntityOperatorListForTransRestore(String dataType) {
		return getEntityOperatorList(dataType);
	}

	public void insertCycleRestoreDetails(ArchiveDefinitionBean definition, boolean draft, int jobId) {
		insertArcDefnDetails(definition, draft);
		restoreDAO().insertRestoreDetails(definition.getDefId(), jobId, 0, 0, null);
	}

	public void insertFullRestoreDetails(ArchiveDefinitionBean definition, boolean draft) {
		insertArcDefnDetails(definition, draft);
	}

	public void insertTransRestoreDetails(ArchiveDefinitionBean definition, RestoreBean restore, boolean draft) {
		insertArcDefnDetails(definition, draft);
		restoreDAO().insertRestoreDetails(definition.getDefId(), 0, restore.getTransEntityId(),
				restore.getTransInterimTableId(), restore.getInterimDefaultColumnList());
	}

	public RestoreBean getRestoreBeanObj() {
		return restoreBeanObj;
	}

	public void setRestoreBeanObj(RestoreBean restoreBeanObj) {
		this.restoreBeanObj = restoreBeanObj;
	}
}

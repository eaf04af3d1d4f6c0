package com.vallaza.archive.dao;

import com.vallaza.archive.domain.impl.InterimDefaultColumnBean;
import com.vallaza.archive.domain.impl.RestoreCycleBean;

import java.util.List;
import java.util.Map;

/**
 * Restores: their processes, the archive job runs a cycle restore brings back, the interim tables
 * of a transaction restore with their default columns, and what a restore definition restores.
 */
public interface RestoreDAO {

	int getProcessId(String processName);

	/** @return the completed runs of archive definitions, the latest first */
	List<RestoreCycleBean> getCycleDetails();

	/** @return the definition that the job ran */
	int getJobDefId(int jobId);

	/** @return the entity's interim tables, name by id */
	Map<Integer, String> getInterimTables(int entityId);

	String getInterimTableName(int interimId);

	List<InterimDefaultColumnBean> getDefaultColumns(int entityId, int interimId);

	/**
	 * Saves what the restore definition restores: a job run (cycle restore), or an entity's interim
	 * table (transaction restore) with the criteria of those of its columns that have a value.
	 */
	void insertRestoreDetails(int defId, int jobId, int entityId, int interimId, List<InterimDefaultColumnBean> columns);
}

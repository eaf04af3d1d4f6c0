package com.vallaza.dao;

/**
 * The jobs that run archive definitions.
 */
public interface JobDAO {

	/** @return whether a job may run the definition: it is submitted, not a draft */
	boolean isDefnRunnable(int defId);
}

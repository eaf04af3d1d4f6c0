/*
 * Carries a connection's type id and platform id as two plain ints, both 0 until set, with no
 * logic of its own.
 */
package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * The type and platform of a connection.
 */
public class DataRepositoryDefBean implements Serializable {

	private int repTypeId;
	private int platformId;

	public int getRepTypeId() {
		return repTypeId;
	}

	public void setRepTypeId(int repTypeId) {
		this.repTypeId = repTypeId;
	}

	public int getPlatformId() {
		return platformId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}
}

package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * A connection (repository): a source (type 1) or a destination (type 2) of archiving.
 */
public class DataRepositoryBean implements Serializable {

	private int repId;
	private String repName;

	public int getRepId() {
		return repId;
	}

	public void setRepId(int repId) {
		this.repId = repId;
	}

	public String getRepName() {
		return repName;
	}

	public void setRepName(String repName) {
		this.repName = repName;
	}
}

package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * The platform of a connection (ORACLE, FAS, XML_FILE...).
 */
public class PlatformBean implements Serializable {

	private String platformName;

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
}

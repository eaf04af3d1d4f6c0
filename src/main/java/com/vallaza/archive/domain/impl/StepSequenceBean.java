package com.vallaza.archive.domain.impl;

import java.io.Serializable;

/**
 * A look-up value: its code and its meaning (step sequences, report types).
 */
public class StepSequenceBean implements Serializable {

	private String lookupCode;
	private String meaning;

	public String getLookupCode() {
		return lookupCode;
	}

	public void setLookupCode(String lookupCode) {
		this.lookupCode = lookupCode;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
}

/*
 * Plain holder for a job handed to the scheduler's page: which definition it is, with its name,
 * description, product and type, its place among the chosen jobs, its program steps and, for a
 * stand-alone program, its parameters.
 */
package com.vallaza.domain.impl;

import java.io.Serializable;
import java.util.List;

/**
 * A job that the scheduler's page is handed: a definition or a stand-alone process.
 */
public class ScheduleJobBean implements Serializable {

	private int defId;
	private String datedDefnId;
	private String defName;
	private String defDescription;
	private String product;
	private String type;
	/**
	 * The job's place among the chosen jobs. The tests expect a scheduled list numbered 1, 2, 3 in
	 * list order. It stays 0 when unset.
	 */
	private int selectedOrder;
	/**
	 * A list of steps despite its singular name; null until set.
	 */
	private List<ProcessStepBean> processStepBean;

	public int getDefId() {
		return defId;
	}

	public void setDefId(int defId) {
		this.defId = defId;
	}

	public String getDatedDefnId() {
		return datedDefnId;
	}

	public void setDatedDefnId(String datedDefnId) {
		this.datedDefnId = datedDefnId;
	}

	public String getDefName() {
		return defName;
	}

	public void setDefName(String defName) {
		this.defName = defName;
	}

	public String getDefDescription() {
		return defDescription;
	}

	public void setDefDescription(String defDescription) {
		this.defDescription = defDescription;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getSelectedOrder() {
		return selectedOrder;
	}

	public void setSelectedOrder(int selectedOrder) {
		this.selectedOrder = selectedOrder;
	}

	public List<ProcessStepBean> getProcessStepBean() {
		return processStepBean;
	}

	public void setProcessStepBean(List<ProcessStepBean> processStepBean) {
		this.processStepBean = processStepBean;
	}

	/**
	 * Declared after the accessors, but an ordinary field like the rest; null until set.
	 */
	private List<ProgramParamBean> params;

	/** @return the parameters of a stand-alone program's job */
	public List<ProgramParamBean> getParams() {
		return params;
	}

	public void setParams(List<ProgramParamBean> params) {
		this.params = params;
	}
}

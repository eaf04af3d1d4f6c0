/*
 * Supplies the repository choices for a security group pop-up. getRepNames asks the security group
 * DAO afresh on each call, and lstRepBean only holds the list the page binds back.
 */
package com.vallaza.archive.command;

import com.vallaza.archive.dao.SecurityGroupDAO;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.List;

/**
 * The repository pop-up of a security group: the repositories to choose from.
 */
public class RepositoryNamesPopupCommand {

	private List<DataRepositoryBean> lstRepBean;

	/**
	 * Nothing is cached, so each call runs a new query.
	 */
	public List<DataRepositoryBean> getRepNames() {
		return ((SecurityGroupDAO) AMBeanFactory.get("securityGroupDAO")).getRepositories();
	}

	public List<DataRepositoryBean> getLstRepBean() {
		return lstRepBean;
	}

	public void setLstRepBean(List<DataRepositoryBean> lstRepBean) {
		this.lstRepBean = lstRepBean;
	}
}

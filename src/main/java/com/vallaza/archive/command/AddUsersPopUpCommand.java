package com.vallaza.archive.command;

import com.vallaza.dao.UserDAO;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.List;

/**
 * The users pop-up of a security group: all users, with their own dates.
 */
public class AddUsersPopUpCommand {

	private List<UserBean> lstUserBean;

	public List<UserBean> getUserList() {
		return ((UserDAO) AMBeanFactory.get("userDAO")).getUsers();
	}

	public List<UserBean> getLstUserBean() {
		return lstUserBean;
	}

	public void setLstUserBean(List<UserBean> lstUserBean) {
		this.lstUserBean = lstUserBean;
	}
}

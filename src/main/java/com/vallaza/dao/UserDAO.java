package com.vallaza.dao;

import com.vallaza.domain.impl.UserBean;

import java.util.List;

public interface UserDAO {

	/** @return the user with his own start and end dates, or null when there is none */
	UserBean getUser(int userId);

	/** @return all users, by full name */
	List<UserBean> getUsers();
}

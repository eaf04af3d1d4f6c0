package com.vallaza.dao;

import com.vallaza.domain.impl.UserBean;
import com.vallaza.domain.impl.UserRoleBean;

import java.util.List;

import org.apache.commons.collections.keyvalue.DefaultKeyValue;

public interface UserDAO {

	/** @return the user with his own start and end dates, or null when there is none */
	UserBean getUser(int userId);

	/** @return all users, by full name */
	List<UserBean> getUsers();

	/** @return the user's roles, by name */
	List<UserRoleBean> getUserRoles(int userId);

	/** @return the products, as product code and name, by name */
	List<DefaultKeyValue> getProducts();

	/** @return all roles, by name */
	List<UserRoleBean> getRoles();
}

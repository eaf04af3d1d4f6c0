package com.vallaza.domain.impl;

import java.io.Serializable;

/**
 * The signed-in user, kept in the session as "userBeanObj".
 */
public class UserLoginBean implements Serializable {

	private int userID;
	private String userName;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}

/*
 * Prepares the add-users pop-up: formBackingObject creates an AddUsersPopUpCommand, asks it for
 * the user list and stores that list on the same command for display. No submit handling is
 * overridden.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AddUsersPopUpCommand;
import com.vallaza.domain.impl.UserBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * 
 * @description is a controller for the add users pop up page.
 *
 */


public class AddUsersController extends SimpleFormController
{
	@Override
	public Object formBackingObject(HttpServletRequest request) throws Exception
	{
		AddUsersPopUpCommand addUserPopUp=new AddUsersPopUpCommand();
		List<UserBean> lstUserBean=addUserPopUp.getUserList();
		addUserPopUp.setLstUserBean(lstUserBean);
		return addUserPopUp;
	}
	
}

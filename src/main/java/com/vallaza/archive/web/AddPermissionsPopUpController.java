/*
 * Builds the add-permissions pop-up form from the repository id in the request, and after a submit
 * redirects according to the "submitType" value kept in the session. formBackingObject reads
 * "selectedRepId", asks a new PermissionsPopUpCommand for that repository's permissions and stores
 * the list on the same command for the form. onSubmit ignores the bound command and only picks one
 * of three redirect targets.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.PermissionsPopUpCommand;
import com.vallaza.archive.domain.impl.PermissionsBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * @description is a controller for the add permissions to security group pop up page.
 *
 */

public class AddPermissionsPopUpController extends SimpleFormController
{
	@Override
	public Object formBackingObject(HttpServletRequest request) throws Exception
	{
		
		PermissionsPopUpCommand permissionsPopUpCommand =new PermissionsPopUpCommand();
		// A missing parameter throws NullPointerException at toString, and a non-numeric one
		// throws NumberFormatException, so the form is never built.
		int repId=new Integer(request.getParameter("selectedRepId").toString());
		List<PermissionsBean> lstPermissions =permissionsPopUpCommand.getPermissions(repId);
		permissionsPopUpCommand.setLstObj(lstPermissions);
		return permissionsPopUpCommand;
	}
	
	@Override
	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception
	{
		// getSession(false) returns null when no session exists, which throws here. A missing
		// "submitType" makes equalsIgnoreCase return false, so it falls through to the last
		// branch.
		if("createNewGroup".equalsIgnoreCase((String)request.getSession(false).getAttribute("submitType")) || "editSecGroup".equalsIgnoreCase((String)request.getSession(false).getAttribute("submitType")))
		{
			return new ModelAndView("redirect:/createSecurityGroup.htm");
		}
		else if("addUserPopUp".equalsIgnoreCase((String)request.getSession(false).getAttribute("submitType")))
		{
			return new ModelAndView("redirect:/addUsersPopUp.htm");
		}
		else if("viewSecureGrpList".equalsIgnoreCase((String)request.getSession(false).getAttribute("submitType")) || "cancelSecurityGrp".equalsIgnoreCase((String)request.getSession(false).getAttribute("submitType")))
		{
			return new ModelAndView("redirect:/viewSecurityGroups.htm");
		}
		else
		{
			// Any unmatched or missing submitType also lands on the security group list.
			return new ModelAndView("redirect:/viewSecurityGroups.htm");
		}
		
	}

}

/*
 * Shows the repository-name pop-up filled with names loaded by RepositoryNamesPopupCommand. On
 * submit, it stores the chosen repository id and name in the session and redirects to the security
 * group creation page.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.RepositoryNamesPopupCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * @description is a controller for the add repository pop up page.
 *
 */

public class AddRepositoryNamesPopUpController extends SimpleFormController
{
	
	@Override
	public Object formBackingObject(HttpServletRequest request) throws Exception
	{
		RepositoryNamesPopupCommand repPopupCommand =new RepositoryNamesPopupCommand();
		repPopupCommand.setLstRepBean(repPopupCommand.getRepNames());
		return repPopupCommand;
	}
	
	@Override
	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception
	{
		// Parsing throws if "selectedRepId" is absent or not numeric, before any session attribute
		// is written.
		int repId=new Integer(request.getParameter("selectedRepId").toString());
		String repName=request.getParameter("selectedRepName").toString();
		request.getParameter("submitType").toString();
		
         
         // Writing "createNewGroup" means a later AddPermissionsPopUpController submit redirects
         // back to createSecurityGroup.htm. getSession() creates a session if none exists.
         request.getSession().setAttribute("submitType", "createNewGroup");
         
         request.getSession().setAttribute("selectedRepName",repName);
 	      request.getSession().setAttribute("selectedRepId",repId);
		
		return new ModelAndView("redirect:/createSecurityGroup.htm");
	}

}

package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociateRoleCommand;
import com.vallaza.archive.domain.impl.AssociateRoleBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/** Class is to handle the input entered by the user in Associate Role screen's LOV Pop screen.
 This class calls the service layer and pulls the role details and sets it to the command object
 This class sets the filtered command object to the session and redirects back to the role names popup
 */
public class AssociateRoleNamesController extends SimpleFormController{

	HttpSession session = null;
	
	protected Object formBackingObject(HttpServletRequest request)
	throws Exception {
		AssociateRoleCommand assoRoleCommnadObj=new AssociateRoleCommand();
		if (request.getSession(false)!=null && request.getSession(false).getAttribute("assoRoleCommnadObj")!=null) 
		{
			// A command left by onSubmit is reused and then removed. Role names are loaded only
			// when no command is waiting, so the filtered list survives the redirect.
			assoRoleCommnadObj =(AssociateRoleCommand)request.getSession(false).getAttribute("assoRoleCommnadObj");
			request.getSession(false).removeAttribute("assoRoleCommnadObj");
		}
		else
		{
			assoRoleCommnadObj.getRoleNames();
		}
		return assoRoleCommnadObj;
	}	

	@Override	
	protected ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse res, Object command,
			BindException bindexception) throws Exception {	
		AssociateRoleCommand assoRoleCommnadObj =(AssociateRoleCommand)command;
		
		// With no filter, the success view is returned and the list is left unchanged.
		if(assoRoleCommnadObj.getFindFilter()!=null && !assoRoleCommnadObj.getFindFilter().equals(""))
		{
			ArrayList newAssociateRoleList = new ArrayList();
			List<AssociateRoleBean> associateRoleList = assoRoleCommnadObj.getRoleNamesList();
			
			for(AssociateRoleBean associateRoleBeanObj:associateRoleList)
			{
				// This is a case-insensitive substring match on the role name.
				if(associateRoleBeanObj.getRoleName().toUpperCase().contains(assoRoleCommnadObj.getFindFilter().toUpperCase()))
				{
					newAssociateRoleList.add(associateRoleBeanObj);
				}
			}
			// The filtered list replaces the stored one, so the next filter narrows these results
			// rather than the full list.
			assoRoleCommnadObj.setRoleNamesList(newAssociateRoleList);
			request.getSession(false).setAttribute("assoRoleCommnadObj", assoRoleCommnadObj);
			request.getSession().setAttribute("submitType","associateRoleLOV");
			return new ModelAndView("redirect:/RoleNamesPopup.htm");
		}
		else
		return new ModelAndView(getSuccessView());
	}
}

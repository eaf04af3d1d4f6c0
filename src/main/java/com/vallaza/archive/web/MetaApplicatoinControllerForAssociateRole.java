/*
 * Lets the user narrow an AssociateRoleCommand's list of meta applications with a search filter,
 * passing the filtered command from onSubmit to the next form load through the session.
 * formBackingObject takes a stored command if there is one, or else a new one, and loads meta
 * applications only when a pfvId parameter is present. onSubmit filters the list, stores the
 * command and redirects to the popup page, so that page's form load picks the command up.
 */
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

public class MetaApplicatoinControllerForAssociateRole extends SimpleFormController {

	HttpSession session = null;
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
	
		AssociateRoleCommand assoRoleCommnadObj = new AssociateRoleCommand();
		
		// Pick up the filtered command left in the session by onSubmit
		if(request.getSession(false) != null && request.getSession(false).getAttribute("assoRoleCommnadObj") != null) { 
			 	assoRoleCommnadObj = (AssociateRoleCommand)request.getSession(false).getAttribute("assoRoleCommnadObj");
			 	// The attribute is removed at once, so only the first load after the redirect sees
			 	// the filtered list.
			 	request.getSession(false).removeAttribute("assoRoleCommnadObj");
			 }
		
		if(request.getParameter("pfvId")!= null){
			// A non-numeric pfvId throws NumberFormatException out of this method. With no pfvId,
			// nothing is loaded here.
			int pfvid= Integer.parseInt(request.getParameter("pfvId").toString());
			assoRoleCommnadObj.getMetaApplications(pfvid);
		}
		return assoRoleCommnadObj;
	}
	
	
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
		
		AssociateRoleCommand assoRoleCommnadObj = (AssociateRoleCommand)command;
		
		if(assoRoleCommnadObj.getFindFilter()!=null && assoRoleCommnadObj.getFindFilter() != "")
		{
			ArrayList newMetaApplicationList = new ArrayList();
			List<AssociateRoleBean> metaApplicationList = assoRoleCommnadObj.getMetaApplicationsList();
			for (AssociateRoleBean associateRoleBeanObj : metaApplicationList )
			{
				// An entry is kept only when its upper-cased name contains the upper-cased filter,
				// so matching ignores case.
				if(associateRoleBeanObj.getMetaApplicationName().toUpperCase().contains(assoRoleCommnadObj.getFindFilter().toUpperCase()))
				{
					newMetaApplicationList.add(associateRoleBeanObj);
				}
			}
			assoRoleCommnadObj.setMetaApplicationsList(newMetaApplicationList);
			request.getSession(false).setAttribute("assoRoleCommnadObj", assoRoleCommnadObj);
			request.getSession().setAttribute("submitType","metaApplicationLOV");
			// The redirect makes the browser send a GET to the popup page, and that page's form
			// load reads the command stored just above.
			return new ModelAndView("redirect:/MetaApplicationPopupForAssociateRole.htm");
		}
		// With no filter, an empty ModelAndView is returned and the session is left unchanged.
		return new ModelAndView();
	}
	
}

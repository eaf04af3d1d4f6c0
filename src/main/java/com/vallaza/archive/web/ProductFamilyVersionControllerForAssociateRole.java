/*
 * Searches the product family version list of an AssociateRoleCommand, handing the filtered
 * command from a submit to the next form load through the session key assoRoleCommnadObj.
 * formBackingObject takes and removes that stored command, or otherwise creates one and loads
 * product family versions into it, so a filtered list is not reloaded. onSubmit keeps the versions
 * whose name contains the filter regardless of case, stores the command and redirects to the role
 * popup page.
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

public class ProductFamilyVersionControllerForAssociateRole extends SimpleFormController {

	HttpSession session = null;
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
	
		AssociateRoleCommand assoRoleCommnadObj = new AssociateRoleCommand();
		
		// Pick up the filtered command left in the session by onSubmit
		if(request.getSession(false) != null && request.getSession(false).getAttribute("assoRoleCommnadObj") != null) { 
		 	assoRoleCommnadObj = (AssociateRoleCommand)request.getSession(false).getAttribute("assoRoleCommnadObj");
		 	// This is a one-time handoff: only the first load after the submit sees the filtered
		 	// list.
		 	request.getSession(false).removeAttribute("assoRoleCommnadObj");
		 }
		else
			assoRoleCommnadObj.getProductFamilyVersions(); 
		
		return assoRoleCommnadObj;
	}
	
	
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
		
		AssociateRoleCommand assoRoleCommnadObj = (AssociateRoleCommand)command;
		
		if(assoRoleCommnadObj.getFindFilter()!=null && assoRoleCommnadObj.getFindFilter() != "")
		{
			ArrayList newAssociateRoleList = new ArrayList();
			List<AssociateRoleBean> associateRoleList = assoRoleCommnadObj.getProductFamilyVersionList();
			for (AssociateRoleBean associateRoleBeanObj : associateRoleList )
			{
				// For example, filter "ent" keeps "Enterprise 5" because "ENTERPRISE 5" contains
				// "ENT".
				if(associateRoleBeanObj.getPfvName().toUpperCase().contains(assoRoleCommnadObj.getFindFilter().toUpperCase()))
				{
					newAssociateRoleList.add(associateRoleBeanObj);
				}
			}
			assoRoleCommnadObj.setProductFamilyVersionList(newAssociateRoleList);
			request.getSession(false).setAttribute("assoRoleCommnadObj", assoRoleCommnadObj);
			// Tags the session with submitType pfvLOV next to the stored command.
			request.getSession().setAttribute("submitType","pfvLOV");
			// Redirects to the popup page, whose GET form load reads the command stored above.
			return new ModelAndView("redirect:/PfvPopupForAssociateRole.htm");
		}
		return new ModelAndView(getSuccessView());
	}
	
}

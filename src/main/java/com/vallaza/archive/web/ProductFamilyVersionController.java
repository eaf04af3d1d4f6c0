/*
 * Lets the user search the product family version list of an AssociatePolicyCommand, passing the
 * filtered command through the session from a submit to the next form load. formBackingObject uses
 * the stored command and removes it, or else builds a new command and loads product family
 * versions into it, so a stored filtered list is not reloaded. onSubmit filters by version name,
 * stores the command and redirects to the popup page, whose form load then shows the filtered
 * list.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociatePolicyCommand;
import com.vallaza.archive.domain.impl.AssociatePolicyBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ProductFamilyVersionController extends SimpleFormController {

	HttpSession session = null;
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
	
		AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
		
		// Pick up the filtered command left in the session by onSubmit
		if(request.getSession(false) != null && request.getSession(false).getAttribute("assoPolicyCommnadObj") != null) { 
		 	assoPolicyCommnadObj = (AssociatePolicyCommand)request.getSession(false).getAttribute("assoPolicyCommnadObj");
		 	// Because the attribute is removed, a plain reload after that builds a new command and
		 	// loads the full list again.
		 	request.getSession(false).removeAttribute("assoPolicyCommnadObj");
		 }
		else
			assoPolicyCommnadObj.getProductFamilyVersions(); 
		
		return assoPolicyCommnadObj;
	}
	
	
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
		
		AssociatePolicyCommand assoPolicyCommnadObj = (AssociatePolicyCommand)command;
		
		if(assoPolicyCommnadObj.getFindFilter()!=null && assoPolicyCommnadObj.getFindFilter() != "")
		{
			ArrayList newAssociatePolicyList = new ArrayList();
			List<AssociatePolicyBean> associatePolicyList = assoPolicyCommnadObj.getProductFamilyVersionList();
			for (AssociatePolicyBean associatePolicyBeanObj : associatePolicyList )
			{
				// This is a case-insensitive substring match on the version name: filter "v2"
				// keeps "Family V2.1".
				if(associatePolicyBeanObj.getPfvName().toUpperCase().contains(assoPolicyCommnadObj.getFindFilter().toUpperCase()))
				{
					newAssociatePolicyList.add(associatePolicyBeanObj);
				}
			}
			assoPolicyCommnadObj.setProductFamilyVersionList(newAssociatePolicyList);
			request.getSession(false).setAttribute("assoPolicyCommnadObj", assoPolicyCommnadObj);
			request.getSession().setAttribute("submitType","pfvLOV");
			// The GET that follows the redirect runs formBackingObject, which finds the command
			// stored above.
			return new ModelAndView("redirect:/PfvPopup.htm");
		}
		// Without a filter, the configured success view is shown and nothing is stored.
		return new ModelAndView(getSuccessView());
	}
	
}

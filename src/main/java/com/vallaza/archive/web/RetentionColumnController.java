/*
 * Drives a popup that lists retention columns for an entity table and narrows them by column name.
 * formBackingObject takes an AssociatePolicyCommand left in the session, removing it so it is used
 * once, or creates a new one. It then calls getRetentionColumns when an entityTableId parameter is
 * present. On submit with a non-empty find filter, it keeps the columns whose name contains the
 * filter, ignoring case. It then puts the command and a submitType of retentionLOV in the session
 * and redirects, so the next load shows the narrowed list.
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

public class RetentionColumnController extends SimpleFormController {

	HttpSession session = null;	
	@Override
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
		if((request.getSession(false) != null)
				&& (request.getSession(false).getAttribute("assoPolicyCommnadObj") != null)){
			assoPolicyCommnadObj = (AssociatePolicyCommand)request.getSession(false).getAttribute("assoPolicyCommnadObj");
			request.getSession(false).removeAttribute("assoPolicyCommnadObj");
		}
		// Runs whether or not the command came from the session. A non-numeric entityTableId makes
		// parseInt throw NumberFormatException.
		if(request.getParameter("entityTableId") != null) {

			int entityTableId = Integer.parseInt(request.getParameter("entityTableId"));
			assoPolicyCommnadObj.getRetentionColumns(entityTableId);
		}	
		return assoPolicyCommnadObj;
	}

	protected ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse res, 
			Object command,BindException bindexception) throws Exception{

		AssociatePolicyCommand assoPolicyCommnadObj = (AssociatePolicyCommand)command;
		if(assoPolicyCommnadObj.getFindFilter() != null && !"".equals(assoPolicyCommnadObj.getFindFilter()) ) {
			ArrayList newAssociatePolicyList = new ArrayList();
			// The filter works on the list the command already holds, so only columns bound or
			// loaded into it can match.
			List<AssociatePolicyBean> associatePolicyList = assoPolicyCommnadObj.getRetentionColList();
			for(AssociatePolicyBean associatePolicyBeanObj : associatePolicyList){
				// Both sides are upper-cased, so the filter "cre" matches a column named
				// CREATED_DATE.
				if(associatePolicyBeanObj.getRetentionColumnName().toUpperCase().contains(assoPolicyCommnadObj.getFindFilter().toUpperCase()))
					newAssociatePolicyList.add(associatePolicyBeanObj);
			}
			assoPolicyCommnadObj.setRetentionColList(newAssociatePolicyList);
			// getSession() creates a session if none exists, so the command is stored even on a
			// first request.
			request.getSession().setAttribute("assoPolicyCommnadObj", assoPolicyCommnadObj);
			request.getSession().setAttribute("submitType", "retentionLOV");
			return new ModelAndView("redirect:/RetentionColPopup.htm");
		}

		else

			return new ModelAndView();
	}
}

/*
 * Serves a form listing meta applications for an AssociatePolicyCommand and lets the user narrow
 * that list with a search filter. On each form load, formBackingObject reuses a command that
 * onSubmit left in the session, or else builds a new one. It then asks the command to load meta
 * applications, for a pfvId request parameter if one is given and without one otherwise. onSubmit
 * filters the command's list by name and stores the command back in the session, so the next form
 * load starts from the filtered list.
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

public class MetaApplicatoinController extends SimpleFormController {

	HttpSession session = null;
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
	
		AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
		
		// Pick up the filtered command left in the session by onSubmit
		if(request.getSession(false) != null && request.getSession(false).getAttribute("assoPolicyCommnadObj") != null) { 
			 	assoPolicyCommnadObj = (AssociatePolicyCommand)request.getSession(false).getAttribute("assoPolicyCommnadObj");
			 	// The attribute is removed at once, so the filtered command is handed over only
			 	// once and a later load starts from a new command.
			 	request.getSession(false).removeAttribute("assoPolicyCommnadObj");
			 }
		
		if(request.getParameter("pfvId")!= null){
			// A pfvId that is not a number makes parseInt throw NumberFormatException, which
			// leaves this method.
			int pfvid= Integer.parseInt(request.getParameter("pfvId").toString());
			// This load also runs on a command taken from the session, because the pfvId check is
			// separate from the session check.
			assoPolicyCommnadObj.getMetaApplications(pfvid);
		}
		else
			assoPolicyCommnadObj.getMetaApplications();
		return assoPolicyCommnadObj;
	}
	
	
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
		
		AssociatePolicyCommand assoPolicyCommnadObj = (AssociatePolicyCommand)command;
		
		if(assoPolicyCommnadObj.getFindFilter()!=null && !"".equals(assoPolicyCommnadObj.getFindFilter()))
		{
			ArrayList newMetaApplicationList = new ArrayList();
			List<AssociatePolicyBean> metaApplicationList = assoPolicyCommnadObj.getMetaApplicationsList();
			for (AssociatePolicyBean associatePolicyBeanObj : metaApplicationList )
			{
				// Matching is a case-insensitive substring test: with filter "pay", "Payroll App"
				// is kept because "PAYROLL APP" contains "PAY".
				if(associatePolicyBeanObj.getMetaApplicationName().toUpperCase().contains(assoPolicyCommnadObj.getFindFilter().toUpperCase()))
				{
					newMetaApplicationList.add(associatePolicyBeanObj);
				}
			}
			assoPolicyCommnadObj.setMetaApplicationsList(newMetaApplicationList);
			request.getSession().setAttribute("assoPolicyCommnadObj", assoPolicyCommnadObj);
			request.getSession().setAttribute("submitType","metaApplicationLOV");
			// The success view is rendered directly, with the filtered command under the model
			// name AssociatePolicyCommand, while the session copy serves the next form load.
			return new ModelAndView(getSuccessView(),"AssociatePolicyCommand",assoPolicyCommnadObj);
		}
		return null;
	}
	
}

/*
 * Backs an entity-name picker used when associating policies. formBackingObject reuses an
 * AssociatePolicyCommand parked in the session under "assoPolicyCommnadObj", or builds a new one,
 * and loads entity names when an applId parameter is sent. onSubmit narrows the command's entity
 * name list by the find filter, parks the command and a submitType marker in the session, and
 * redirects to AssociatePolicyEntityNames.htm, where the parked command can be read back.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociatePolicyCommand;
import com.vallaza.archive.domain.impl.AssociatePolicyBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AssociatePoliciyEntityController extends SimpleFormController {

	HttpSession session = null;

	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
		// getSession(false) checks without creating a session; the attribute is removed once read,
		// so a parked command is used for one render only.
		if (request.getSession(false) != null && request.getSession(false).getAttribute("assoPolicyCommnadObj") != null) {
			assoPolicyCommnadObj = (AssociatePolicyCommand) request.getSession(false).getAttribute("assoPolicyCommnadObj");
			request.getSession(false).removeAttribute("assoPolicyCommnadObj");
		}
		if (request.getParameter("applId") != null) {
			// A non-numeric applId makes parseInt throw NumberFormatException; for applId=7 the
			// names come from getEnityNames(7).
			int appId = Integer.parseInt(request.getParameter("applId"));
			assoPolicyCommnadObj.getEnityNames(appId);
			return assoPolicyCommnadObj;
		} else {
			return assoPolicyCommnadObj;
		}

	}

	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse res, Object command, BindException bindExcep)
			throws Exception {
		AssociatePolicyCommand assoPolicyCommnadObj = (AssociatePolicyCommand) command;
		// A null or empty filter skips filtering and falls through to the empty ModelAndView.
		if (assoPolicyCommnadObj.getFindFilter() != null && !"".equals(assoPolicyCommnadObj.getFindFilter())) {
			ArrayList newAssociatePolicyList = new ArrayList();
			AssociatePolicyBean associatePolicyBeanObj = null;
			List<AssociatePolicyBean> associatePolicyList = assoPolicyCommnadObj.getEntityNamesList();
			Iterator associatePolicyListIterator = associatePolicyList
					.iterator();
			while (associatePolicyListIterator.hasNext()) {
				associatePolicyBeanObj = (AssociatePolicyBean) associatePolicyListIterator
						.next();
				// Both sides are upper-cased, so the filter "ord" keeps "Orders" and
				// "PURCHASE_ORDER".
				if (associatePolicyBeanObj.getEntityName()
						.toUpperCase()
						.contains(
								assoPolicyCommnadObj.getFindFilter()
										.toUpperCase())) {
					newAssociatePolicyList.add(associatePolicyBeanObj);
				}
			}
			// Unmatched beans are dropped from this command, not just hidden.
			assoPolicyCommnadObj.setEntityNamesList(newAssociatePolicyList);
			request.getSession().setAttribute("assoPolicyCommnadObj",
					assoPolicyCommnadObj);
			request.getSession().setAttribute("submitType",
					"associatePolicyEntityLOV");
			return new ModelAndView("redirect:AssociatePolicyEntityNames.htm");
		}
		return new ModelAndView();

	}
}

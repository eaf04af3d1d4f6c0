/*
 * Supplies the expression pop-up's form object: the AssociatePolicyCommand stored in the session,
 * which is then removed, or a new one. It also stores the help record for "Associate Policy" in
 * the session as HelpPage when a session exists.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociatePolicyCommand;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ExpressionPopUpController extends SimpleFormController{
		private static final Log logger = LogFactory.getLog(ExpressionPopUpController.class);
		 @Override
		 protected Object formBackingObject(HttpServletRequest request) throws Exception {
				AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
				if (((request.getSession(false) != null) && (request.getSession(false).getAttribute("assoPolicyCommnadObj") != null))) {
					// getSession(true) returns the session already checked above, so no new
					// session is created here.
					assoPolicyCommnadObj = (AssociatePolicyCommand) request.getSession(true).getAttribute("assoPolicyCommnadObj");
					request.getSession(true).removeAttribute("assoPolicyCommnadObj");
				}
				String helpPage = assoPolicyCommnadObj.getHelpRecord("Associate Policy");
				if (((request.getSession(false) != null))) {
					request.getSession(false).setAttribute("HelpPage", helpPage);
				}
				return assoPolicyCommnadObj;
			}
}

/*
 * Backs a form that shows the entity tables for one fixed application id. On every load,
 * formBackingObject builds a new AssociatePolicyCommand and has it load the entity tables for that
 * id, without reading the request. onSubmit ignores the bound command and shows the configured
 * success view.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociatePolicyCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class PolicyEntityTableController extends SimpleFormController {

	HttpSession session = null;
	protected final Log logger = LogFactory.getLog(getClass());
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
	
		AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
		// The id is fixed here, so request parameters never change which tables are loaded.
		int appID = 6; 
		assoPolicyCommnadObj.getEntityTables(appID);
		return assoPolicyCommnadObj;
	}
	
	
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
		
		return new ModelAndView(getSuccessView());
	}
	
}

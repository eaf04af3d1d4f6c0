/*
 * Drives a lookup popup that lists the entities of a source connection and narrows them by entity
 * name. formBackingObject reuses a RestoreBean left in the session under "restoreBeanObj". Without
 * one, it loads the entity list for the connection id in the selTransSrcRepId request parameter.
 * On submit with a non-empty entity filter, RestoreCommand.getEntityForName supplies the matches,
 * and the bean is stored in the session before a redirect shows them. A null or empty filter goes
 * to the success view.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.RestoreCommand;
import com.vallaza.archive.domain.impl.RestoreBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class RestoreEntityLOVController extends SimpleFormController{
private final Logger log = Logger.getLogger(RestoreEntityLOVController.class);
	
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {

		RestoreCommand restoreCommandObj = new RestoreCommand();
		RestoreBean restoreBeanObj=new RestoreBean();
		String selTransSrcRepId = request.getParameter("selTransSrcRepId");

		// The session bean is not removed here, so it keeps feeding later loads until something
		// else replaces or removes it.
		if((request.getSession(false) != null)
				&& (request.getSession(false).getAttribute("restoreBeanObj") != null)){

			restoreBeanObj=(RestoreBean)request.getSession(false).getAttribute("restoreBeanObj");
			restoreCommandObj.setRestoreBeanObj(restoreBeanObj);

		}else{
			// selTransSrcRepId is read only on this path. For example, "12" loads the entities of
			// connection 12, while a missing or non-numeric value makes parseInt throw
			// NumberFormatException.
			restoreBeanObj.setEntityBeanList(restoreCommandObj.getEntityList(Integer.parseInt(selTransSrcRepId)));
			restoreCommandObj.setRestoreBeanObj(restoreBeanObj);

		}

		return restoreCommandObj;	
	}

	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, 
			Object command, BindException errors) throws Exception {
		log.debug("In side the submitMethod of RestoreCycleController ########## ");

		RestoreCommand restoreCommandObj = (RestoreCommand) command;
		RestoreBean restoreBeanObj=restoreCommandObj.getRestoreBeanObj();

		if((restoreBeanObj.getEntityFilter()!=null)&&(!"".equals(restoreBeanObj.getEntityFilter())))
		{
			// The result replaces the whole entity list rather than filtering the current one. If
			// getEntityForName returns any list other than an ArrayList, the cast throws
			// ClassCastException.
			ArrayList restoreEntityList=(ArrayList)restoreCommandObj.getEntityForName(restoreBeanObj.getEntityFilter());
			restoreBeanObj.setEntityBeanList(restoreEntityList);
			request.getSession(false).setAttribute("restoreBeanObj", restoreBeanObj);

			return new ModelAndView("redirect:/restoreEntity.htm");
		}
		else	
			return new ModelAndView(getSuccessView());

	}
}

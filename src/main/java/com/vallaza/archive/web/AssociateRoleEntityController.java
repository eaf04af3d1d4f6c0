package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociateRoleCommand;
import com.vallaza.archive.command.AssociateRoleToPartitionCommand;
import com.vallaza.archive.domain.impl.AssociateRoleBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/** Class is to handle the input entered by the user in Associate Role to Entity screen.
 This class calls the service layer and pulls the entity names and sets them to the command object
 This class sets the filtered command object to the session and redirects back to the entity names screen
 */
public class AssociateRoleEntityController extends SimpleFormController{
	HttpSession session = null;
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		AssociateRoleCommand assoRoleCommnadObj=new AssociateRoleCommand();
		if (request.getSession(false)!=null && request.getSession(false).getAttribute("assoRoleCommnadObj")!=null) 
		{
			// A command left by onSubmit is used once and removed. It keeps the filtered entity
			// list unless repId or applId below reloads it.
			assoRoleCommnadObj =(AssociateRoleCommand)request.getSession(false).getAttribute("assoRoleCommnadObj");
			request.getSession(false).removeAttribute("assoRoleCommnadObj");
		}
		// if condition added for Associate Role to Partition Pop-Up
		if ("AssoRolePartition".equalsIgnoreCase(request.getParameter("submitType"))) 
		{
			// Without repId, the partition pop-up loads no entity names.
			if(request.getParameter("repId")!=null)
			{
				AssociateRoleToPartitionCommand assoRoleCommnadToPartitionObj=new AssociateRoleToPartitionCommand();
				int repId = Integer.parseInt(request.getParameter("repId"));
				assoRoleCommnadObj.setEntityNamesList(assoRoleCommnadToPartitionObj.getEntityNamesBasedOnRepId(repId));
				assoRoleCommnadObj.setFromPage(request.getParameter("fromPage"));
			}
		}
		else if(request.getParameter("applId")!=null)
		{
			int appId = Integer.parseInt(request.getParameter("applId"));
			assoRoleCommnadObj.getEnityNames(appId);
		}
		return assoRoleCommnadObj;
	}	

	@Override	
	protected ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse res, Object command,
			BindException bindexception) throws Exception {	
		AssociateRoleCommand assoRoleCommnadObj =(AssociateRoleCommand)command;
		// Filtering runs only when a filter value is given; otherwise an empty ModelAndView with
		// no view name is returned.
		if(assoRoleCommnadObj.getFindFilter()!=null && assoRoleCommnadObj.getFindFilter()!="")
		{
			ArrayList newAssociateRoleList = new ArrayList();
			List<AssociateRoleBean> associateRoleList = assoRoleCommnadObj.getEntityNamesList();
			
			for(AssociateRoleBean associateRoleBeanObj:associateRoleList)
			{
				// This is a case-insensitive substring match, e.g. the filter "ord" keeps "ORDERS"
				// and "Sales_Order".
				if(associateRoleBeanObj.getEntityName().toUpperCase().contains(assoRoleCommnadObj.getFindFilter().toUpperCase()))
				{
					newAssociateRoleList.add(associateRoleBeanObj);
				}
			}
			// The filtered list replaces the stored one, so a further filter narrows these results
			// rather than the full list.
			assoRoleCommnadObj.setEntityNamesList(newAssociateRoleList);
			request.getSession(false).setAttribute("assoRoleCommnadObj", assoRoleCommnadObj);
			request.getSession().setAttribute("submitType","associateRoleEntityLOV");
			return new ModelAndView("redirect:/AssociateRoleEntityNames.htm");
		}
		else
		return new ModelAndView();
	}
}

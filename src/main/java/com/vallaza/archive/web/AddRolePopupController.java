/*
 * Runs a role lookup pop-up with a find filter. On submit, a non-empty filter narrows the
 * command's role list to names that contain it, ignoring case. The narrowed command is put in the
 * session and the browser is redirected to AddRolePopup.htm. On that redirected request,
 * formBackingObject takes the command from the session and removes it, so the filtered list is
 * shown once. Otherwise a fresh command loads the role details.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchivePolicyCommand;
import com.vallaza.archive.domain.impl.ArchivePolicyBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AddRolePopupController extends SimpleFormController {

	public AddRolePopupController() {
	}

	HttpSession session = null;

	protected Object formBackingObject(HttpServletRequest request) throws Exception {

		ArchivePolicyCommand arcPolicyCommnadObj = new ArchivePolicyCommand();

		// getSession(false) avoids creating a session just to look for a parked command.
		if (request.getSession(false) != null && request.getSession(false).getAttribute("archivePolicyCommnadObj" ) !=null )
		{	
			arcPolicyCommnadObj =(ArchivePolicyCommand)request.getSession(false).getAttribute("archivePolicyCommnadObj" ); 
			// Removing the attribute makes the next plain load fetch the full role list again.
			request.getSession(false).removeAttribute("archivePolicyCommnadObj" );
		}else{
			arcPolicyCommnadObj.getRoleDetails();
		}
		return arcPolicyCommnadObj;
		
	}

	protected ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse res, Object command,
								    BindException bindexception) throws Exception {
        
		
		ArchivePolicyCommand archivePolicyCommnadObj  =(ArchivePolicyCommand) command;
		
		// A null or empty filter skips filtering and returns an empty ModelAndView with no view
		// name or model.
		if(archivePolicyCommnadObj.getFindFilter()!= null && !"".equals(archivePolicyCommnadObj.getFindFilter()))
		{
		  ArrayList newRoleList = new ArrayList();
		  List<ArchivePolicyBean> roleList = archivePolicyCommnadObj.getArcRolesList();
           
			for (ArchivePolicyBean archivePolicyBeanObj : roleList)
			{
				// Both sides are upper-cased, so filter "adm" matches role "Admin" ("ADMIN"
				// contains "ADM"). A null role name throws here.
				if(archivePolicyBeanObj.getRoleName().toUpperCase().contains(archivePolicyCommnadObj.getFindFilter().toUpperCase())){
					newRoleList.add(archivePolicyBeanObj);
				}
			}
			
			archivePolicyCommnadObj.setArcRolesList(newRoleList);
			
	     // Uses getSession(false), so this throws if the session has expired since the form was
	     // shown.
	     request.getSession(false).setAttribute("archivePolicyCommnadObj", archivePolicyCommnadObj);
	     request.getSession().setAttribute("submitType", "roleLOV");
	     return new ModelAndView("redirect:/AddRolePopup.htm");
		}
		return new ModelAndView();
	
}
}

package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchivePolicyCommand;
import com.vallaza.archive.domain.impl.ArchivePolicyBean;
import com.vallaza.audit.bean.AuditHeaderBean;
import com.vallaza.audit.dao.AuditDAO;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * 
 * This class acts as controller for Create New Retention Policy page
 *
 */
public class CreateArchivePolicyController extends SimpleFormController {
	

	/**
	 * This method is used to return formbacking Object to the view.
	 * 
	 * @param request
	 * @return formbacking object
	 * @throws Exception
	 * @see
	 *      SimpleFormController.formBackingObject()
	 */
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		ArchivePolicyCommand arcPolicyCommandObj = new ArchivePolicyCommand();
		ArchivePolicyBean archivePolicyBeanObj = new ArchivePolicyBean();
		if (request.getSession(false) != null && request.getSession(false).getAttribute("archivePolicyCommandObj") != null) {
			
			arcPolicyCommandObj = (ArchivePolicyCommand) request.getSession(false).getAttribute("archivePolicyCommandObj");
			request.getSession(false).removeAttribute("archivePolicyCommandObj");
			archivePolicyBeanObj = arcPolicyCommandObj.getArchivePolicyBeanObj();
			
		}
	
		if ("true".equalsIgnoreCase(arcPolicyCommandObj.getSubmitTypeEdit())) {			
			ArchivePolicyBean archivePolicyBean = arcPolicyCommandObj.getArchivePolicyBeanObj();
			arcPolicyCommandObj.getArchivePolicyRoles(archivePolicyBean);
        }
		String submitTypeEdit = arcPolicyCommandObj.getSubmitTypeEdit();
		String helpPage="";
		
		
		if (submitTypeEdit != null && submitTypeEdit.equalsIgnoreCase("true")) {
			helpPage = arcPolicyCommandObj.getHelpRecord("Edit Policy");
		}else{
			helpPage = arcPolicyCommandObj.getHelpRecord("Create Policy");
		}
		
		if (request.getSession(false)!=null) {
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		
		arcPolicyCommandObj.setArchivePolicyBeanObj(archivePolicyBeanObj);				
		return arcPolicyCommandObj;
	}

	/**
	 * This method is used to create or edit a retention policy.
	 * 
	 * @param request
	 * @param res
	 * @param command Object
	 * @param bindexception
	 * @return ModelAndView
	 * @throws Exception
	 * @see AbstractFormController.onSubmit()
	 */

	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
		ArchivePolicyCommand arcPolicyCommandObj = (ArchivePolicyCommand) command;
		
		// if cancel button is clicked then return to view retention polices screen		
		if ("cancel".equalsIgnoreCase(arcPolicyCommandObj.getSubmitTypeCancel())){
			return new ModelAndView("redirect:/ViewPolicies.htm");
		}
		// to get current logged in user id to be send to audit
		UserLoginBean userLoginBean = (UserLoginBean)request.getSession().getAttribute("userBeanObj");
		int loggedInUserId = userLoginBean.getUserID();
		//list to store audit messages which are variable length
		List<String> messages = new ArrayList<String>();		
		
		ArchivePolicyBean archivePolicyBeanObj = arcPolicyCommandObj.getArchivePolicyBeanObj();
		int createdByAMUID=(Integer)request.getSession(false).getAttribute("VALLAZA_USERID");
	    int updatedByAMUID=(Integer)request.getSession(false).getAttribute("VALLAZA_USERID");
				
		String submitTypeAdd = arcPolicyCommandObj.getSubmitTypeAdd();
		String submitTypeEdit = arcPolicyCommandObj.getSubmitTypeEdit();
		
		
		
		
		if ("true".equalsIgnoreCase(submitTypeEdit)){
			int id = archivePolicyBeanObj.getPolicyId();		
			archivePolicyBeanObj.setCreatedByAmuid(createdByAMUID);
			archivePolicyBeanObj.setLastUpdatedByAmuid(updatedByAMUID);
			request.getSession(true).setAttribute("arcPolicyCommandObj", arcPolicyCommandObj);
			arcPolicyCommandObj.updatePolicy(archivePolicyBeanObj);

			// constructing audit message 
			messages.add("Retention Policy "+archivePolicyBeanObj.getPolicyDescription()+" Edited ");
			// add audit log
			addAudit(loggedInUserId,"Edit", messages);
			return new ModelAndView("redirect:/ViewPolicies.htm");

		}else if("true".equalsIgnoreCase(submitTypeAdd)){
			
			archivePolicyBeanObj.setCreatedByAmuid(createdByAMUID);
			archivePolicyBeanObj.setLastUpdatedByAmuid(updatedByAMUID);
			
			arcPolicyCommandObj.addNewArchivePolicy(archivePolicyBeanObj);
			
			// constructing audit message 
			messages.add("New Retention Policy "+archivePolicyBeanObj.getPolicyDescription()+" Created ");
			// add audit log
			addAudit(loggedInUserId,"Add", messages);
			return new ModelAndView("redirect:/ViewPolicies.htm");
			
		}else {
			return new ModelAndView();
		}
		
	}

	
	/**
	 * Method to add audit entry in db
	 * @param loggedInUserId the loggedInUserId
	 * @param submitType the submitType(edit or add)
	 * @param messages the list of messages
	 */
	private void addAudit(int loggedInUserId, String submitType, List<String> messages) {
		AuditDAO auditDAO = (AuditDAO)AMBeanFactory.get("auditDAO");
		AuditHeaderBean auditHeaderBean = new AuditHeaderBean();
		auditHeaderBean.setUserID(loggedInUserId);
		auditHeaderBean.setDestRepName("ILM");
		auditHeaderBean.setObjType("Manage Retention Policies");
		auditHeaderBean.setObjID(null);
		auditHeaderBean.setObjName("Manage Retention Policies");
		auditHeaderBean.setComponent("Archive Workbench");
		auditHeaderBean.setSrcRepID(null);
		auditHeaderBean.setSrcRepName(null);
		if(submitType.equalsIgnoreCase("Edit")){
		auditHeaderBean.setAction("action_edit_retention_policy");
		}else{
			auditHeaderBean.setAction("action_create_retention_policy");
		}
		
		auditHeaderBean.setAuditLevel("level_edit_retention_policy");
		auditDAO.addAuditLog(auditHeaderBean, messages,"");
		
	}	
		
}

/*
 * Backs the create and edit role form. formBackingObject reuses the session command under
 * "rolesCommandObj" only when it is flagged for editing; otherwise it starts blank, and it picks
 * the matching help page. onSubmit checks edit first, then create, then cancel. The edit path
 * compares the stored role with the submitted one and builds an audit message from the changed
 * description and dates. It then updates the role, writes the audit and saves the command back to
 * the session. The create path adds the role and audits it.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.RolesCommand;
import com.vallaza.archive.domain.impl.RolesBean;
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
 * This class acts as controller for Create New Role page
 *
 */
public class CreateRoleController extends SimpleFormController {	
	
	
	/**
	 * This method is used to return formbacking Object to the view.	  
	 * @return formbacking object
	 * @throws Exception
	 * @see
	 *      SimpleFormController.formBackingObject()
	 */	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		RolesCommand rolesCommandObj = new RolesCommand();
		// The attribute is not removed here, so an edit command stays in the session until it is
		// replaced.
		if (request.getSession(false) != null && request.getSession(false).getAttribute("rolesCommandObj")!=null) {
			rolesCommandObj = (RolesCommand) request.getSession(false).getAttribute("rolesCommandObj");
		}
		
		String helpPage="";
		String submitTypeEdit  = rolesCommandObj.getSubmitTypeEdit();		
		if (submitTypeEdit != null && submitTypeEdit.equalsIgnoreCase("true")) {
			helpPage = rolesCommandObj.getHelpRecord("Edit Role");
		}else{
			// A command that is not flagged for editing is discarded, so the create form always
			// starts empty.
			rolesCommandObj = new RolesCommand();
			helpPage = rolesCommandObj.getHelpRecord("Create Role");
		}
		
		if (request.getSession(false)!=null) {
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		return rolesCommandObj;
	}	
	

	/**
	 * This method is used create a new role.	 
	 * @param request
	 * @param res
	 * @param command Object
	 * @param bindexception
	 * @return ModelAndView
	 * @throws Exception
	 * @see AbstractFormController.onSubmit()
	 */
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {		
		RolesCommand rolesCommandObj = (RolesCommand) command;
		RolesBean rolesRecordObj = rolesCommandObj.getRolesRecord();
		AuditHeaderBean auditHeaderBean = null;
		AuditDAO auditDAO = null;
		String submitTypeEdit = rolesCommandObj.getSubmitTypeEdit();
		String submitTypeCancel = rolesCommandObj.getSubmitTypeCancel();
		
		// userBeanObj must be in the session, otherwise this throws NullPointerException.
		UserLoginBean userLoginBean = (UserLoginBean) request.getSession().getAttribute("userBeanObj");
		int loggedInUserId = userLoginBean.getUserID();
		
		auditDAO = (AuditDAO)AMBeanFactory.get("auditDAO");
		// Edit is tested before cancel, so a request flagged both ways is saved rather than
		// cancelled.
		if (submitTypeEdit != null && "true".equalsIgnoreCase(submitTypeEdit)) {
			// The old values are read before updateRole runs further down, so the diff compares
			// against the pre-update role.
			RolesBean oldRolesBean = rolesCommandObj.getRoleDetails(rolesRecordObj.getRoleId());
			StringBuilder roleBldr = new StringBuilder();
			
			String oldRoleDesc = oldRolesBean.getRoleDescription();
			String newRoleDesc = rolesRecordObj.getRoleDescription();
			// The comparison ignores case, so changing "Admin" to "admin" adds no audit text. A
			// null old description throws NullPointerException.
			if(!oldRoleDesc.equalsIgnoreCase(newRoleDesc)){
				roleBldr.append(":Old Role Description: " + oldRoleDesc);
				roleBldr.append(" :New Role Description: " + newRoleDesc);
			}
			
			String oldStartDateActive = oldRolesBean.getStartDateActive();
			String newStartDateActive = rolesRecordObj.getStartDateActive();
			if(!oldStartDateActive.equalsIgnoreCase(newStartDateActive)){
				roleBldr.append(":Old Role Start Date: " + oldStartDateActive);
				roleBldr.append(" :New Role Start Date: " + newStartDateActive);
				
			}
			
			String oldEndDateActive = oldRolesBean.getEndDateActive();
			String newEndDateActive = rolesRecordObj.getEndDateActive();
			// End dates may be null on either side. Old null with new X logs ":Old Role End Date:
			// null :New Role End Date: X". Both null logs nothing.
			if((null == oldEndDateActive) && (null != newEndDateActive)){
				roleBldr.append(":Old Role End Date: " + null);
				roleBldr.append(" :New Role End Date: " + newEndDateActive);
			}else if((null != oldEndDateActive) && (null == newEndDateActive)){
				roleBldr.append(":Old Role End Date: " + oldEndDateActive);
				roleBldr.append(" :New Role End Date: " + null);
			}else if(null != oldEndDateActive && !oldEndDateActive.equalsIgnoreCase(newEndDateActive)){
				roleBldr.append(":Old Role End Date: " + oldEndDateActive);
				roleBldr.append(" :New Role End Date: " + newEndDateActive);
			}
			
		
			auditHeaderBean = new AuditHeaderBean();
			auditHeaderBean.setUserID(loggedInUserId);
			auditHeaderBean.setDestRepName("ILM");
			auditHeaderBean.setObjType("Access Role");
			auditHeaderBean.setObjID(null);
			auditHeaderBean.setObjName("Access Role");
			auditHeaderBean.setComponent("Archive Workbench");
			auditHeaderBean.setSrcRepID(null);
			auditHeaderBean.setSrcRepName(null);
			auditHeaderBean.setAction("action_edit_role");
			auditHeaderBean.setAuditLevel("level_edit_role");
			List<String> messages = new ArrayList<String>();
			// A message is added only when something changed. The audit log is still written with
			// an empty list.
			if(null!= roleBldr && roleBldr.length()>0){
				messages.add("Access Role " + rolesRecordObj.getRoleName() + " is modified. " + roleBldr.toString());
			}
			
			rolesCommandObj.updateRole(rolesRecordObj);
			// The audit follows the update, so an exception from updateRole means no audit entry.
			auditDAO.addAuditLog(auditHeaderBean, messages,request.getRemoteAddr());
			// Saving the command back keeps the next form load in edit mode.
			request.getSession(true).setAttribute("rolesCommandObj", rolesCommandObj);
			return new ModelAndView("redirect:/ViewRoles.htm");

		}else if(rolesCommandObj.isSubmitCreate()){
			auditHeaderBean = new AuditHeaderBean();
			auditHeaderBean.setUserID(loggedInUserId);
			auditHeaderBean.setDestRepName("ILM");
			auditHeaderBean.setObjType("Access Role");
			auditHeaderBean.setObjID(null);
			auditHeaderBean.setObjName("Access Role");
			auditHeaderBean.setComponent("Archive Workbench");
			auditHeaderBean.setSrcRepID(null);
			auditHeaderBean.setSrcRepName(null);
			auditHeaderBean.setAction("action_create_role");
			auditHeaderBean.setAuditLevel("level_create_role");
			List<String> messages = new ArrayList<String>();
			messages.add("Access Role " + rolesRecordObj.getRoleName() + " is created.");
			
			rolesCommandObj.addRole(rolesRecordObj);
			auditDAO.addAuditLog(auditHeaderBean, messages,request.getRemoteAddr());
			return new ModelAndView("redirect:/ViewRoles.htm");			
		}else if(submitTypeCancel != null && "true".equalsIgnoreCase(submitTypeCancel)){
			return new ModelAndView("redirect:/ViewRoles.htm");

		}	
		
		// When no edit, create or cancel flag is set, a ModelAndView without a view name is
		// returned.
		return new ModelAndView();
	}
}

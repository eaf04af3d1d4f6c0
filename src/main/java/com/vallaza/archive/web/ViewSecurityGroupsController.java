/*
 * Builds the security-group list page and handles its three submit actions. formBackingObject
 * writes a view audit entry when the request comes from the menu, copies any pending success
 * message from the session, attaches each group's users and permissions, and stores a help page
 * name in the session. onSubmit reads the submit type from the bound command. It either redirects
 * to the create page with session attributes set, or deletes the group, audits the deletion and
 * redirects back to this page.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ViewSecurityGroupListCommand;
import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.archive.domain.impl.SecurityGroupBean;
import com.vallaza.audit.bean.AuditHeaderBean;
import com.vallaza.audit.dao.AuditDAO;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ViewSecurityGroupsController extends SimpleFormController {

	final String FIRST = "First";
	final String LAST = "Last";
	final String PREVIOUS = "Previous";
	final String NEXT = "Next";
	
	/**
	 * These are matched case-insensitively against the command's submit type in onSubmit.
	 */
	final String SUBMIT_TYPE_CREATE_NEW_GROUP = "createNewGroup";
	final String SUBMIT_TYPE_EDIT_SEC_GROUP = "editSecGroup";
	final String SUBMIT_TYPE_DELETE_SEC_GROUP = "deleteSecGroup";
	
	@Override
	public Object formBackingObject(HttpServletRequest request) {
		
		ViewSecurityGroupListCommand commndObj = new ViewSecurityGroupListCommand();
		List<UserBean> lstUserBean = null;
		List<PermissionsBean> lstPermissionsBean = null;
		
		// The view is audited only on menu entry, with an empty message list.
		if("Y".equals(request.getParameter("fromMenu")))
	    {			
			// A logged-in user must be in the session under userBeanObj, or getUserID fails with a
			// NullPointerException.
			UserLoginBean userLoginBean = (UserLoginBean) request.getSession().getAttribute("userBeanObj");
			int loggedInUserId = userLoginBean.getUserID();
			AuditDAO auditDAO = (AuditDAO)AMBeanFactory.get("auditDAO");
			
			AuditHeaderBean auditHeaderBean = new AuditHeaderBean();
			auditHeaderBean.setUserID(loggedInUserId);
			auditHeaderBean.setDestRepName("ILM");
			auditHeaderBean.setObjType("Security Group");
			auditHeaderBean.setObjID(null);
			auditHeaderBean.setObjName("Security Group");
			auditHeaderBean.setComponent("Archive Workbench");
			auditHeaderBean.setSrcRepID(null);
			auditHeaderBean.setSrcRepName(null);
			auditHeaderBean.setAction("action_view_security_group");
			auditHeaderBean.setAuditLevel("level_view_security_group");
			
			List<String> messages = new ArrayList<String>();			
			auditDAO.addAuditLog(auditHeaderBean, messages, request.getRemoteAddr());
			
			// This removal runs before the check below, so entering from the menu never shows a
			// success message left from an earlier action.
			request.getSession().removeAttribute("SuccesMsg");
		}
		
		if (request.getSession().getAttribute("SuccesMsg") != null) {			
			commndObj.setSuccessMsg("Success: " + request.getSession().getAttribute("SuccesMsg"));			
		}
		
		// If the list is null, the loop is skipped and null is stored on the command. Otherwise
		// each group costs two lookups, so five groups make ten calls.
		List<SecurityGroupBean> lstSecGrpBean = commndObj.getSecurityGrpList();
		if (lstSecGrpBean != null) {
			for (SecurityGroupBean secGrpObj : lstSecGrpBean) {
				int secGrpId = secGrpObj.getId();
				lstUserBean = commndObj.getUserBeanListForSecurityGrp(secGrpId);
				lstPermissionsBean = commndObj.getPermissionsListForSecGrp(secGrpId);
				secGrpObj.setLstPermissionsBean(lstPermissionsBean);
				secGrpObj.setLstUserBean(lstUserBean);
			}
		}
		
		commndObj.setLstSecurityBean(lstSecGrpBean);
		commndObj.setLstAMLookUpsFornoOfJobs(commndObj.getAMLookups());
		
		/*
		 * If userRoleBean elements are in the session, pass them to the command.
		 * */
		
		if (request.getSession().getAttribute("UserRoleBean") != null) {
			// This raw cast needs the session attribute to be an ArrayList, or it throws a
			// ClassCastException.
			commndObj.setUserRoleBean((ArrayList) request.getSession().getAttribute("UserRoleBean"));
		}
		
		/*
		 * For Populating the Help Link
		 * */
		if (request.getSession(false) != null) {
			String helpPage = commndObj.getHelpRecord("View Security Groups");
			request.getSession(false).setAttribute("HelpPage",helpPage);
		}
		
		return commndObj;
	}
	
	public ModelAndView onSubmit(HttpServletRequest request,
			                     HttpServletResponse response, 
			                     Object command, 
			                     BindException errors) 
			                     throws Exception {	
		
		
		ViewSecurityGroupListCommand commandObj = (ViewSecurityGroupListCommand) command;		
		String submitType = commandObj.getSubmitType();
		String secGrpName = commandObj.getSelectedSecGrpName();
		
		// A null submit type matches none of the three branches and falls through to the final
		// redirect.
		if (SUBMIT_TYPE_CREATE_NEW_GROUP.equalsIgnoreCase(submitType)) {
			request.getSession().setAttribute("submitType", submitType);
			request.getSession().setAttribute("fromMenu", "Y");
			// Under the servlet API, setting an attribute to null removes it.
			request.getSession().setAttribute("createSecGroupCommand", null);
			return new ModelAndView("redirect:/createSecurityGroup.htm");
		} else if (SUBMIT_TYPE_EDIT_SEC_GROUP.equalsIgnoreCase(submitType)) {
			
			request.getSession().setAttribute("submitType", submitType);
			// parseInt throws NumberFormatException on a null or non-numeric id, which escapes
			// onSubmit. For "12", the Integer 12 is stored in the session.
			int selectedIDForEdit = Integer.parseInt(commandObj.getSelectedIdForEdit());
			request.getSession().setAttribute("selectedIDForEdit", selectedIDForEdit);
			return new ModelAndView("redirect:/createSecurityGroup.htm");
		} else if (SUBMIT_TYPE_DELETE_SEC_GROUP.equalsIgnoreCase(submitType)) {
			// The session gets the value viewSecureGrpList here, not the delete type.
			request.getSession().setAttribute("submitType", "viewSecureGrpList");
			int selectedIdForDelete = Integer.parseInt(commandObj.getSelectedIdForDelete());
			
			//deleting processing
			commandObj.deleteSecurityGrp(selectedIdForDelete);
			
			// The delete above runs before this line, so if it throws, nothing is stored and no
			// audit entry is written.
			request.getSession().setAttribute("selectedIdForDelete", selectedIdForDelete);
			
			UserLoginBean userLoginBean = (UserLoginBean) request.getSession().getAttribute("userBeanObj");
			int loggedInUserId = userLoginBean.getUserID();
			AuditDAO auditDAO = (AuditDAO)AMBeanFactory.get("auditDAO");
			
			AuditHeaderBean auditHeaderBean = new AuditHeaderBean();
			auditHeaderBean.setUserID(loggedInUserId);
			auditHeaderBean.setDestRepName("ILM");
			auditHeaderBean.setObjType("Security Group");
			auditHeaderBean.setObjID(null);
			auditHeaderBean.setObjName("Security Group");
			auditHeaderBean.setComponent("Archive Workbench");
			auditHeaderBean.setSrcRepID(null);
			auditHeaderBean.setSrcRepName(null);
			auditHeaderBean.setAction("action_delete_security_group");
			auditHeaderBean.setAuditLevel("level_delete_security_group");
			
			List<String> messages = new ArrayList<String>();			
			// The name comes from the bound command. For "Finance" the message reads "Security
			// Group Finance is deleted", and a null name prints as "null".
			messages.add("Security Group " + secGrpName + " is deleted");
			
			auditDAO.addAuditLog(auditHeaderBean, messages, request.getRemoteAddr());
			
			return new ModelAndView("redirect:/viewSecurityGroups.htm");
		}
		
		// Any other submit type simply reloads the list page.
		return new ModelAndView("redirect:/viewSecurityGroups.htm");
	}
	
	
}

/*
 * Handles the retention-policy list page. formBackingObject builds an ArchivePolicyCommand,
 * attaches the user's roles from the session and stores the help text, and onSubmit routes the
 * posted action. Delete removes a policy and writes an audit entry; edit prepares the selected
 * policy and redirects to CreatePolicy.htm; add redirects there directly; any other post goes to
 * AssociatePolicy.htm. The submitted command is stored in the session under
 * "archivePolicyCommandObj" before any branch runs.
 */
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

public class ArchivePolicyController extends SimpleFormController {

	List<ArchivePolicyBean> arcPolicyList;

	/*
	 * This method is used to get the form
	 * which will be showed in the Client View
	 * (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.SimpleFormController#formBackingObject(javax.servlet.http.HttpServletRequest)
	 */
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		
		ArchivePolicyCommand arcPolicyCommand = new ArchivePolicyCommand();
		
		arcPolicyCommand.getArchivePolicyList();		
		// Roles are copied only when "UserRoleBean" is present in the session, using a raw
		// ArrayList cast. Otherwise the setter is not called.
		if(request.getSession().getAttribute("UserRoleBean") !=null){
			arcPolicyCommand.setUserRoleBean((ArrayList) (request.getSession().getAttribute("UserRoleBean")));
		}
		
		String helpPage =arcPolicyCommand.getHelpRecord("View Policies");
		
		if(request.getSession(false) != null){			
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		
		
		return arcPolicyCommand;
		
	}


	@Override
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {	
		
		ArchivePolicyCommand archivePolicyCommandObj=(ArchivePolicyCommand)command;
		
		request.getSession(true).setAttribute("archivePolicyCommandObj", archivePolicyCommandObj);
		
		String submitTypeDelete = archivePolicyCommandObj.getSubmitTypeDelete();
		String submitTypeEdit = archivePolicyCommandObj.getSubmitTypeEdit();
		String submitTypeAdd = archivePolicyCommandObj.getSubmitTypeAdd();
		
		// The session must hold "userBeanObj"; if it is missing, getUserID throws
		// NullPointerException.
		UserLoginBean userLoginBean = (UserLoginBean)request.getSession().getAttribute("userBeanObj");		
		int loggedInUserId = userLoginBean.getUserID();
		List<String> messages = new ArrayList<String>();
		
		if (submitTypeDelete != null && "true".equalsIgnoreCase(submitTypeDelete)) {
			// policyId comes from the request parameter, not from the command. A missing or
			// non-numeric value makes parseInt throw NumberFormatException before anything is
			// deleted.
			int policyId = Integer.parseInt(request.getParameter("policyId"));
			List<ArchivePolicyBean> archivePolicyList = archivePolicyCommandObj.getArcPolicyList();
			// The description is looked up before deletion so the audit message can name the
			// policy. If no listed policy matches, the delete still runs and the audit receives an
			// empty message list.
			for(ArchivePolicyBean archivePolicyObj : archivePolicyList){
				if(archivePolicyObj.getPolicyId() == policyId) {					
					messages.add("Retention Policy " + archivePolicyObj.getPolicyDescription() + " Deleted ");
					break;
				}				
			}						
			archivePolicyCommandObj.deletePolicy(policyId);
			addAudit(loggedInUserId, submitTypeDelete, messages);
			return new ModelAndView("redirect:/ViewPolicies.htm"); // to refresh view policy page
		} else if (submitTypeEdit != null && "true".equalsIgnoreCase(submitTypeEdit)) {		
			ArchivePolicyBean archivePolicyBeanObj = archivePolicyCommandObj.getArchivePolicyBeanObj();	
			int policyId = archivePolicyBeanObj.getPolicyId();		
			archivePolicyCommandObj.getRoleCount(policyId);
			
			List<ArchivePolicyBean> archivePolicyList = archivePolicyCommandObj.getArcPolicyList();
			// The schedule type and records management id are copied onto the edited bean from the
			// listed policy with the same id, before its roles are loaded.
			for(ArchivePolicyBean archivePolicyObj : archivePolicyList){
				if(archivePolicyObj.getPolicyId() == policyId) {								
					archivePolicyBeanObj.setRetentionScheduleType(archivePolicyObj.getRetentionScheduleType());
					archivePolicyBeanObj.setRecordsMgmtId(archivePolicyObj.getRecordsMgmtId());
				}				
			}
			
			archivePolicyCommandObj.getArchivePolicyRoles(archivePolicyBeanObj);
			return new ModelAndView("redirect:/CreatePolicy.htm");
		}
		else if (submitTypeAdd != null && "true".equalsIgnoreCase(submitTypeAdd)) {
			return new ModelAndView("redirect:/CreatePolicy.htm");
		}
		else{
			return new ModelAndView("redirect:/AssociatePolicy.htm");
		}
	}
	
	
	/**
	 * This method will add audit.
	 * @param loggedInUserId
	 * @param submitType
	 * @param messages
	 */
	private void addAudit(int loggedInUserId, String submitType, List<String> messages) {	
		// The audit header uses fixed labels and the delete action, which fits its only caller,
		// the delete branch. The messages list becomes the entry's detail, and the empty string is
		// passed as the third argument.
		AuditDAO auditDAO = (AuditDAO) AMBeanFactory.get("auditDAO");
		AuditHeaderBean auditHeaderBean = new AuditHeaderBean();
		
		auditHeaderBean.setUserID(loggedInUserId);
		auditHeaderBean.setDestRepName("ILM");
		auditHeaderBean.setObjType("Manage Retention Policies");
		auditHeaderBean.setObjID(null);
		auditHeaderBean.setObjName("Manage Retention Policies");
		auditHeaderBean.setComponent("Archive Workbench");
		auditHeaderBean.setSrcRepID(null);
		auditHeaderBean.setSrcRepName(null);
		auditHeaderBean.setAction("action_delete_retention_policy");
		auditHeaderBean.setAuditLevel("level_edit_retention_policy");
		
		auditDAO.addAuditLog(auditHeaderBean, messages,"");
	}
}

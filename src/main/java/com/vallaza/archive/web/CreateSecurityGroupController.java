/*
 * Handles a Spring MVC form that creates or edits a security group, keeping the command object in
 * the session under "createSecGroupCommand" across redirect round trips. formBackingObject builds
 * a fresh command or restores the stored one, and when the session submitType is "editSecGroup" it
 * loads the group, its permissions and its users. onSubmit branches on the submitType request
 * parameter. Popup results and delete actions change the stored lists, save the command and
 * redirect to createSecurityGroup.htm, while update and create persist the group and redirect to
 * viewSecurityGroups.htm. Session texts for added and deleted permissions and users are collected
 * along the way, and insertAuditDetails turns them into one audit entry and then clears them.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.CreateSecGroupCommand;
import com.vallaza.archive.dao.SecurityGroupDAO;
import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.archive.domain.impl.SecurityGroupBean;
import com.vallaza.audit.bean.AuditHeaderBean;
import com.vallaza.audit.dao.AuditDAO;
import com.vallaza.dao.UserDAO;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.factory.AMBeanFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * Controller holds no state of its own apart from the logger; everything carried between requests
 * lives in the HTTP session.
 */
public class CreateSecurityGroupController extends SimpleFormController {

	private final Logger log = Logger.getLogger(CreateSecurityGroupController.class);

	/**
	 * Called by SimpleFormController to supply the command before the form is shown or bound, so
	 * it runs again after every redirect back to createSecurityGroup.htm and must rebuild the page
	 * state from the session.
	 */
	public Object formBackingObject(HttpServletRequest request) throws Exception {
		CreateSecGroupCommand commandObj = new CreateSecGroupCommand();
		SecurityGroupBean secGrpBean = new SecurityGroupBean();
		String SUBMIT_TYPE_EDIT_SEC_GROUP = "editSecGroup";
		String submitType = null;

		String commingFromMenu = null;
		if (request.getSession() != null) {
			submitType = (String) request.getSession(false).getAttribute("submitType");
			commingFromMenu = (String) request.getSession(false).getAttribute("fromMenu");
			// A stored command is reused unless the page was reached from the menu, so additions
			// and deletions made through popups survive the redirect that follows them.
			if (!"Y".equals(commingFromMenu) && request.getSession().getAttribute("createSecGroupCommand") != null) {
				commandObj = (CreateSecGroupCommand) request.getSession().getAttribute("createSecGroupCommand");
				secGrpBean = commandObj.getSecGrpBean();
			} else {
				// A brand-new group starts with its enable flag "on".
				secGrpBean.setEnableFlag("on");
				commandObj.setSecGrpBean(secGrpBean);
			}
		}
		// Entering from the menu discards any half-finished command and old message; at this point
		// commandObj is the fresh one built in the else branch above.
		if ("Y".equals(commingFromMenu)) {
			request.getSession().removeAttribute("createSecGroupCommand");
			request.getSession().removeAttribute("SuccesMsg");
			commandObj.getSecGrpBean().setSecGrpEdited(false);
		}

		//Is Edit the page
		if (SUBMIT_TYPE_EDIT_SEC_GROUP.equalsIgnoreCase(submitType)) {

			// Edit mode needs "selectedIDForEdit" in the session; its text form is parsed, so a
			// missing or non-numeric value throws here.
			int secGrpBeanId = Integer.parseInt(request.getSession(false).getAttribute("selectedIDForEdit").toString());

			// An id of 0 means the group has not been loaded yet. Once it is loaded the id is set
			// below, so later round trips keep the session copy with its pending edits instead of
			// reloading. For example, after a user is deleted, the redirect comes back here with a
			// non-zero id and the deletion is not undone.
			if (secGrpBean.getId() == 0) {
				secGrpBean = commandObj.getSecurityGrpBeanForId(secGrpBeanId);
				//set values to new values
				secGrpBean.setNewName(secGrpBean.getName());
				secGrpBean.setNewDesc(secGrpBean.getDescription());
				secGrpBean.setNewEnableFlag(secGrpBean.getEnableFlag());
				secGrpBean.setRepositoryName(commandObj.getRepositoryName(secGrpBean.getRepId()));
				List<PermissionsBean> lstPermissions = commandObj.getPermissionsListForSecGrp(secGrpBeanId);
				//Delete permission Id set for the Permission List
				for (PermissionsBean obj : lstPermissions) {
					// The delete key is the type id, the current millis and the row's place as text,
					// e.g. type 7 at millis 1234 in row 0 gives "71234_0", so two permissions of one
					// type differ. The delete actions match rows on this key.
					String deletePermissionId = obj.getSecElmntTypeId() + Long.valueOf(System.currentTimeMillis()).toString() + "_" + lstPermissions.indexOf(obj);
					obj.setDeletePermissionId(deletePermissionId);
				}
				List<UserBean> lstUser = commandObj.getUserBeanListForSecurityGrp(secGrpBeanId);
				//Delete user Id set for the User List
				for (UserBean obj : lstUser) {
					// The user delete key is the user-security-group id followed by the current
					// millis, with no row index; for example id 12 at millis 1234 gives "121234".
					String deleteUserId = obj.getUserSecGrpId() + Long.valueOf(System.currentTimeMillis()).toString();
					obj.setDeleteUserId(deleteUserId);
				}
				secGrpBean.setLstUserBean(lstUser);
				secGrpBean.setLstPermissionsBean(lstPermissions);
				secGrpBean.setId(secGrpBeanId);
				secGrpBean.setSecGrpEdited(true);
			}

			commandObj.setSubmitType(submitType);
			commandObj.setSecGrpBean(secGrpBean);
			if (null != secGrpBean) {
				// Both the include-reference-data flag and the repository type id are worked out
				// from the group's repository id on each load.
				boolean status = commandObj.getIncludeRefData(secGrpBean.getRepId());

				commandObj.getSecGrpBean().setIncludeRefData(status);
			}
			commandObj.getSecGrpBean().setRepTypeId(commandObj.getRepTypeId(commandObj.getSecGrpBean().getRepId()));

		}
		// The help record title depends on the edit submit type; the result is stored in the
		// session as "HelpPage" for the view.
		String helpPage = "";
		if (submitType != null && submitType.equals(SUBMIT_TYPE_EDIT_SEC_GROUP)) {
			helpPage = commandObj.getHelpRecord("Edit Security Group");
		} else {
			helpPage = commandObj.getHelpRecord("Create Security Group");
		}
		if (request.getSession(false) != null) {
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		log.debug("I am in FromBacking Obj");
		return commandObj;
	}

	/**
	 * Branches on the submitType request parameter, not the session value. Each popup or delete
	 * branch saves the command in the session and redirects back to the form, while update, cancel
	 * and the default create branch end on the group list.
	 */
	public ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command,
			BindException errors) throws Exception {
		log.debug("I amm in onSubmit CreateSecurityGroupController ");

		CreateSecGroupCommand commandObj = (CreateSecGroupCommand) command;
		List<PermissionsBean> lstPermissions = null;
		List<UserBean> lstUsers = null;

		String submitType = request.getParameter("submitType");
		// Needs "VALLAZA_USERID" in the session. If it is missing, toString throws before any
		// branch runs.
		int userId = new Integer(request.getSession(true).getAttribute("VALLAZA_USERID").toString());

		commandObj.setUserId(userId);

		// Read before any branch so the audit entry can name the group even after the command is
		// removed from the session.
		String securityGroupName = commandObj.getSecGrpBean().getName();

		// Removing "fromMenu" makes the next formBackingObject reuse the stored command instead of
		// starting over.
		request.getSession(false).removeAttribute("fromMenu");

		//this one is for onsubmit on repository pop up
		if ("fromRepositoryPopUp".equalsIgnoreCase(submitType)) {

			// After a popup, the session submitType becomes "createNewGroup", so formBackingObject
			// skips the edit loading and uses the create help page; an edited group keeps its id
			// in the stored bean.
			request.getSession().setAttribute("submitType", "createNewGroup");
			boolean status = commandObj.getIncludeRefData(commandObj.getSecGrpBean().getRepId());

			commandObj.getSecGrpBean().setIncludeRefData(status);
			//setting rep type Id
			commandObj.getSecGrpBean().setRepTypeId(commandObj.getRepTypeId(commandObj.getSecGrpBean().getRepId()));
			request.getSession().setAttribute("createSecGroupCommand", commandObj);

			return new ModelAndView("redirect:/createSecurityGroup.htm");
		}

		//this one is for onsubmit on permission pop up
		if ("fromPermissionsPopUp".equalsIgnoreCase(submitType)) {

			PermissionsBean permissionBean = new PermissionsBean();
			boolean status = commandObj.getIncludeRefData(commandObj.getSecGrpBean().getRepId());

			commandObj.getSecGrpBean().setIncludeRefData(status);
			// The popup must send selectedLovId, selectedScope and secElmntTypeId; non-numeric ids
			// throw NumberFormatException.
			int lovId = new Integer(request.getParameter("selectedLovId").toString());
			String scope = request.getParameter("selectedScope").toString();
			int secElmntTypeId = new Integer(request.getParameter("secElmntTypeId").toString());

			// A group with no permissions yet gets a new list attached to the bean, so the add
			// below lands in the bean itself.
			if (commandObj.getSecGrpBean().getLstPermissionsBean() != null) {
				lstPermissions = commandObj.getSecGrpBean().getLstPermissionsBean();
			} else {
				lstPermissions = new ArrayList<PermissionsBean>();
				commandObj.getSecGrpBean().setLstPermissionsBean(lstPermissions);
			}

			permissionBean.setLovId(lovId);
			permissionBean.setScope(scope);
			permissionBean.setEnableFlag("on");
			permissionBean.setSecElmntTypeId(secElmntTypeId);

			//Delete permission Id set for the Permission List
			String deletePermissionId = secElmntTypeId + Long.valueOf(System.currentTimeMillis()).toString();
			permissionBean.setDeletePermissionId(deletePermissionId);

			lstPermissions.add(permissionBean);

			// The text is rebuilt from the whole list, including rows loaded with the group, and
			// replaces the earlier session value. For example, rows with display values A and B
			// give ": Newly added Permissions=A,B,", and the trailing comma is trimmed in
			// insertAuditDetails.
			StringBuilder addPermissionBldr = new StringBuilder();

			if (null != lstPermissions && lstPermissions.size() > 0) {
				addPermissionBldr.append(": Newly added Permissions=");
			}
			for (PermissionsBean pBean : lstPermissions) {
				int secElemTypeId = pBean.getSecElmntTypeId();
				// One DAO lookup is made per row to turn the element type id into its display
				// value.
				SecurityGroupDAO secGrpDAO = commandObj.getSecurityGroupDAO(commandObj);
				String displayValue = secGrpDAO.getPermissionDisplayValue(secElemTypeId);
				addPermissionBldr.append(displayValue);
				addPermissionBldr.append(",");
			}

			request.getSession().setAttribute("newPermissions", addPermissionBldr.toString());

			request.getSession().setAttribute("submitType", "createNewGroup");

			request.getSession().setAttribute("createSecGroupCommand", commandObj);

			return new ModelAndView("redirect:/createSecurityGroup.htm");

		}

		//this one is for onsubmit on Users pop up
		if ("fromUsersPopUp".equalsIgnoreCase(submitType)) {

			UserBean userBean = new UserBean();

			// The popup must send the user's id, full name and active start and end dates; the id
			// has to be numeric.
			int selectedUserId = Integer.parseInt(request.getParameter("selectedUserId").toString());

			String selectedUserFullName = request.getParameter("selectedUserFullName").toString();

			String selectedUserEndDateActive = request.getParameter("selectedUserEndDateActive").toString();

			String selectedStartDateActive = request.getParameter("selectedUserStartDateActive").toString();

			if (commandObj.getSecGrpBean().getLstUserBean() != null) {
				lstUsers = commandObj.getSecGrpBean().getLstUserBean();
			} else {
				lstUsers = new ArrayList<UserBean>();
				commandObj.getSecGrpBean().setLstUserBean(lstUsers);
			}

			userBean.setUserId(selectedUserId);
			userBean.setFullName(selectedUserFullName);
			userBean.setStartDateActive(selectedStartDateActive);
			// The popup's date strings are kept as text and only parsed at update time with the
			// dd-MMM-yyyy pattern.
			userBean.setEndDateActive(selectedUserEndDateActive);
			/* Enable flag by default is on. */
			userBean.setEnabledFlag("on");

			//Delete user Id set for the User List
			String deleteUserId = selectedUserId + Long.valueOf(System.currentTimeMillis()).toString();
			// Delete key is the selected user id followed by the millis, matched later by the
			// deleteUser branch.
			userBean.setDeleteUserId(deleteUserId);

			lstUsers.add(userBean);

			StringBuilder addUsersBldr = new StringBuilder();
			// Unlike the permission text, the user text builds up across adds: the first add gives
			// ": Newly added Users=Ann" and a second gives ": Newly added Users=Ann,Bob".
			String prevUsers = (String) request.getSession().getAttribute("newUsers");
			if (null != lstUsers && lstUsers.size() > 0) {
				if (prevUsers != null && prevUsers.length() > 0) {
					addUsersBldr.append(prevUsers + ",");
				} else {
					addUsersBldr.append(": Newly added Users=");
				}
			}
			addUsersBldr.append(selectedUserFullName);

			request.getSession().setAttribute("newUsers", addUsersBldr.toString());
			request.getSession().setAttribute("submitType", "createNewGroup");
			request.getSession().setAttribute("createSecGroupCommand", commandObj);

			return new ModelAndView("redirect:/createSecurityGroup.htm");

		}

		//click on add user redirects to the users popup
		if ("addUserPopUp".equalsIgnoreCase(submitType)) {
			// The stored command lets the users popup return its choice here through the
			// fromUsersPopUp branch.
			request.getSession().setAttribute("submitType", "addUserPopUp");
			request.getSession().setAttribute("createSecGroupCommand", commandObj);
			return new ModelAndView("redirect:/addUsersPopUp.htm");

		}

		//Delete Permission From Create SecurityGroup Screen
		if ("deletePermission".equalsIgnoreCase(submitType)) {

			// deleteId is bound from the form and holds the delete key of the row the user
			// clicked.
			String deleteId = commandObj.getDeleteId();

			List<PermissionsBean> lstPermission = commandObj.getSecGrpBean().getLstPermissionsBean();

			//Copy permission bean list to temporary bean list	
			List<PermissionsBean> lstPermissionTemp = new ArrayList<PermissionsBean>(lstPermission);

			StringBuilder deletePermissionBldr = new StringBuilder();

			if (null != lstPermission && lstPermission.size() > 0) {
				deletePermissionBldr.append(":Deleted Permissions=");
			}
			for (PermissionsBean obj : lstPermission) {
				//remove object from permission list using deletePermissionId
				if (deleteId.equalsIgnoreCase(obj.getDeletePermissionId())) {

					lstPermissionTemp.remove(obj); //removed List Object

					SecurityGroupDAO secGrpDAO = commandObj.getSecurityGroupDAO(commandObj);
					String displayValue = secGrpDAO.getPermissionDisplayValue(obj.getSecElmntTypeId());
					deletePermissionBldr.append(displayValue);
					deletePermissionBldr.append(",");
				}
			}

			// This replaces any earlier value, so only the permissions removed by the latest
			// delete reach the audit text.
			request.getSession().setAttribute("deletedPermissions", deletePermissionBldr.toString());

			//setting modified List to command Object
			commandObj.getSecGrpBean().setLstPermissionsBean(lstPermissionTemp);

			request.getSession().setAttribute("createSecGroupCommand", commandObj);

			return new ModelAndView("redirect:/createSecurityGroup.htm");
		}

		//Delete User From Create SecurityGroup Screen
		if ("deleteUser".equalsIgnoreCase(submitType)) {

			String deleteUserId = commandObj.getDeleteId();

			List<UserBean> lstUser = commandObj.getSecGrpBean().getLstUserBean();

			//copy user bean list to  temporary user bean list	
			List<UserBean> lstUserTemp = new ArrayList<UserBean>(lstUser);

			StringBuilder deleteUsersBldr = new StringBuilder();

			if (null != lstUser && lstUser.size() > 0) {
				// Deleted user names add onto any earlier text, for example ":Deleted Users=Ann,"
				// followed by "Bob," after a second delete.
				String prevUsers = (String) request.getSession().getAttribute("deletedUsers");

				if (prevUsers != null && prevUsers.length() > 0) {
					deleteUsersBldr.append(prevUsers);
				} else {
					deleteUsersBldr.append(":Deleted Users=");
				}
			}
			for (UserBean obj : lstUser) {
				//remove object from User list using deleteUserId
				if (deleteUserId.equalsIgnoreCase(obj.getDeleteUserId())) {

					lstUserTemp.remove(obj); //removed List Object

					deleteUsersBldr.append(obj.getFullName());
					deleteUsersBldr.append(",");
				}
			}
			request.getSession().setAttribute("deletedUsers", deleteUsersBldr.toString());
			//setting modified List to command Object
			commandObj.getSecGrpBean().setLstUserBean(lstUserTemp);

			request.getSession().setAttribute("createSecGroupCommand", commandObj);

			return new ModelAndView("redirect:/createSecurityGroup.htm");
		}

		if ("updateSecurityGrp".equalsIgnoreCase(submitType)) {
			try {
				// Dates must read as day, abbreviated month name and four-digit year. A text that
				// does not parse throws ParseException, which the catch below turns into the
				// failure message.
				DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
				List<UserBean> lstUserSecurityBeans = commandObj.getSecGrpBean().getLstUserBean();
				for (UserBean securityUserBean : lstUserSecurityBeans) {
					UserDAO userDao = commandObj.getUserDAO();
					// Each user on the group is checked against the current user record before
					// anything is written.
					UserBean userBean = userDao.getUser(securityUserBean.getUserId());
					if (securityUserBean.getUserId() == userBean.getUserId()) {
						log.info("userBean.getEndDateActive()-------->" + userBean.getEndDateActive());
						log.info("userRoleBean.getEndDateActive()-------->" + securityUserBean.getEndDateActive());
						log.info("userBean.getStartDateActive()-------->" + userBean.getStartDateActive());
						log.info("userRoleBean.getStartDateActive()-------->" + securityUserBean.getStartDateActive());
						// Rejected when the group membership ends after the user's own end date;
						// for example, a user ending on day 10 with membership ending on day 12
						// fails.
						if ((userBean.getEndDateActive() != null) && (securityUserBean.getEndDateActive() != null)) {
							Date actualUserEndDate = null;
							Date securityUserEndDate = null;
							if (userBean.getEndDateActive() != null && !"".equals(userBean.getEndDateActive())) {
								actualUserEndDate = df.parse(userBean.getEndDateActive());
							}
							if (securityUserBean.getEndDateActive() != null && !"".equals(securityUserBean.getEndDateActive())) {
								securityUserEndDate = df.parse(securityUserBean.getEndDateActive());
							}
							if (securityUserEndDate != null && actualUserEndDate.before(securityUserEndDate)) {
								request.getSession().setAttribute("SuccesMsg", "Security User end date should be before Actual User end date.");
								// Removing and then setting the attribute replaces the stored
								// command with this one, which now carries the message the form
								// shows.
								request.getSession().removeAttribute("createSecGroupCommand");
								commandObj.setSuccessMsg("Set the End Date for the security user to a date earlier than the End Date for the user.");
								request.getSession().setAttribute("createSecGroupCommand", commandObj);
								return new ModelAndView("redirect:/createSecurityGroup.htm");
							}
						}
						if ((userBean.getStartDateActive() != null) && (securityUserBean.getStartDateActive() != null)) {
							Date securityUserStartDate = null;
							Date actualUserStartDate = null;
							if (userBean.getStartDateActive() != null && !"".equals(userBean.getStartDateActive())) {
								actualUserStartDate = df.parse(userBean.getStartDateActive());
							}
							if (securityUserBean.getStartDateActive() != null && !"".equals(securityUserBean.getStartDateActive())) {
								securityUserStartDate = df.parse(securityUserBean.getStartDateActive());
								// Rejected when the user's own start date is later than the
								// membership start date.
								if (actualUserStartDate.after(securityUserStartDate)) {
									request.getSession().setAttribute("SuccesMsg", "Security User start date should be before Actual User start date.");
									request.getSession().removeAttribute("createSecGroupCommand");
									commandObj.setSuccessMsg("Set the Start Date for the security user to a date earlier than the Start Date for the user.");
									request.getSession().setAttribute("createSecGroupCommand", commandObj);
									return new ModelAndView("redirect:/createSecurityGroup.htm");
								}
							}

						}
						if ((securityUserBean.getStartDateActive() != null) && (securityUserBean.getEndDateActive() != null)) {

							Date securityUserEndDate = null;
							Date securityUserStartDate = null;
							if (securityUserBean.getStartDateActive() != null && !"".equals(securityUserBean.getStartDateActive())) {
								securityUserStartDate = df.parse(securityUserBean.getStartDateActive());
							}
							if (securityUserBean.getEndDateActive() != null && !"".equals(securityUserBean.getEndDateActive())) {
								securityUserEndDate = df.parse(securityUserBean.getEndDateActive());
								// Rejected when the membership starts after it ends; equal start
								// and end dates pass.
								if (securityUserStartDate != null && securityUserStartDate.after(securityUserEndDate)) {
									request.getSession().setAttribute("SuccesMsg", "Security User start date should be before Security User end date.");
									request.getSession().removeAttribute("createSecGroupCommand");
									commandObj.setSuccessMsg("Set the Start Date for the security user to a date earlier than the End Date for the security user.");
									request.getSession().setAttribute("createSecGroupCommand", commandObj);
									return new ModelAndView("redirect:/createSecurityGroup.htm");
								}
							}
						}
					}
				}

				//validation end
				commandObj.updateSecurityGrp(commandObj);

				// The edit action and level constants are passed, but insertAuditDetails overrides
				// the action when any user text is present.
				insertAuditDetails(userId, securityGroupName, request, "action_edit_security_group", "level_edit_security_group");
				request.getSession().setAttribute("SuccesMsg", "Security Group Updated Successfully.");
				request.getSession().removeAttribute("createSecGroupCommand");
				request.getSession().setAttribute("submitType", "viewSecureGrpList");
			} catch (Exception ex) {
				// Any exception from the checks, the update or the audit lands here; both outcomes
				// go to the group list.
				request.getSession().setAttribute("SuccesMsg", "Security Group Updation Failed please see the Log.");
				request.getSession().removeAttribute("createSecGroupCommand");
				request.getSession().setAttribute("submitType", "viewSecureGrpList");
				ex.printStackTrace();
			}

			return new ModelAndView("redirect:/viewSecurityGroups.htm");

		}

		if ("cancelSecurityGrp".equalsIgnoreCase(submitType)) {
			request.getSession().setAttribute("submitType", "cancelSecurityGrp");
			// The audit texts of the cancelled work go with it, so the next group's entry does not
			// carry them.
			request.getSession().removeAttribute("deletedPermissions");
			request.getSession().removeAttribute("newPermissions");
			request.getSession().removeAttribute("deletedUsers");
			request.getSession().removeAttribute("newUsers");
			// Under the Servlet API, setting a null attribute has the same effect as removing it,
			// so the stored command is dropped.
			commandObj = null;
			request.getSession().setAttribute("createSecGroupCommand", commandObj);

			return new ModelAndView("redirect:/viewSecurityGroups.htm");
		}

		// Any other or missing submitType falls through to creating the group.
		try {
			//Save Command Object
			commandObj.saveSecurityGrp(commandObj);
			insertAuditDetails(userId, securityGroupName, request, "action_create_security_group", "level_create_security_group");
			request.getSession().setAttribute("SuccesMsg", "Security Group Created Successfully");
			request.getSession().removeAttribute("createSecGroupCommand");
			request.getSession().setAttribute("submitType", "viewSecureGrpList");
		} catch (Exception ex) {
			request.getSession().setAttribute("SuccesMsg", "Security Group Creation Failed please see the Log");
			request.getSession().removeAttribute("createSecGroupCommand");
			request.getSession().setAttribute("submitType", "viewSecureGrpList");
			ex.printStackTrace();
		}

		return new ModelAndView("redirect:/viewSecurityGroups.htm");

	}

	/**
	 * Method used to insert Audit details
	 */
	public void insertAuditDetails(int userId, String secGrpName, HttpServletRequest request, String action, String levelConstant) {
		// The audit DAO is looked up by bean name on each call rather than injected.
		AuditDAO auditDAO = (AuditDAO) AMBeanFactory.get("auditDAO");
		AuditHeaderBean auditHeaderBean = new AuditHeaderBean();
		// The header fields are fixed for security groups apart from the user and level; the
		// action is set below only when change texts exist.
		auditHeaderBean.setUserID(userId);
		auditHeaderBean.setDestRepName("ILM");
		auditHeaderBean.setObjType("Security Group");
		auditHeaderBean.setObjID(null);
		auditHeaderBean.setObjName("Security Group");
		auditHeaderBean.setComponent("Archive Workbench");
		auditHeaderBean.setSrcRepID(null);
		auditHeaderBean.setSrcRepName(null);
		auditHeaderBean.setAuditLevel(levelConstant);
		List<String> messages = new ArrayList<String>();
		StringBuilder msgBldr = new StringBuilder();

		// The parts are added in a fixed order: deleted permissions, new permissions, deleted
		// users, then new users. The deleted-permissions text keeps its trailing comma.
		String deletedPermissionDetails = (String) request.getSession().getAttribute("deletedPermissions");
		if (null != deletedPermissionDetails) {
			msgBldr.append(deletedPermissionDetails);
		}
		String newPermissionDetails = (String) request.getSession().getAttribute("newPermissions");

		if (null != newPermissionDetails) {
			// A trailing comma is cut off at its last occurrence, for example "...A,B," becomes
			// "...A,B".
			if (newPermissionDetails.trim().endsWith(",")) {
				newPermissionDetails = newPermissionDetails.substring(0, newPermissionDetails.lastIndexOf(","));
			}
			// While the combined text is under 4000 characters, each part is appended to it; once
			// it reaches 4000, each later part becomes its own message.
			if (msgBldr.length() < 4000) {
				msgBldr.append(newPermissionDetails);
			} else {
				messages.add("Security Group: " + secGrpName + ". " + newPermissionDetails);
			}
			// The action comes from the last part present, since later parts overwrite it: new
			// users give assign, else deleted users give remove, else new permissions give the
			// passed action. With only deleted permissions, no action is set.
			auditHeaderBean.setAction(action);
		}
		String deletedUserDetails = (String) request.getSession().getAttribute("deletedUsers");
		if (null != deletedUserDetails) {
			if (deletedUserDetails.trim().endsWith(",")) {
				deletedUserDetails = deletedUserDetails.substring(0, deletedUserDetails.lastIndexOf(","));
			}
			if (msgBldr.length() < 4000) {
				msgBldr.append(deletedUserDetails);
			} else {
				messages.add("Security Group: " + secGrpName + ". " + deletedUserDetails);
			}
			auditHeaderBean.setAction("action_remove_user_security_group");
		}
		String newUserDetails = (String) request.getSession().getAttribute("newUsers");
		if (null != newUserDetails) {
			if (newUserDetails.trim().endsWith(",")) {
				newUserDetails = newUserDetails.substring(0, newUserDetails.lastIndexOf(","));
			}
			if (msgBldr.length() < 4000) {
				msgBldr.append(newUserDetails);
			} else {
				messages.add("Security Group: " + secGrpName + ". " + newUserDetails);
			}
			auditHeaderBean.setAction("action_assign_user_security_group");
		}
		// The combined message is added only while it is under 4000 characters.
		if (msgBldr.length() < 4000) {
			messages.add("Security Group: " + secGrpName + ". " + msgBldr.toString());
		}
		// The client's remote address is recorded with the entry.
		auditDAO.addAuditLog(auditHeaderBean, messages, request.getRemoteAddr());
		// The texts are cleared so the next save of any group starts its audit text empty.
		request.getSession().removeAttribute("deletedPermissions");
		request.getSession().removeAttribute("newPermissions");
		request.getSession().removeAttribute("deletedUsers");
		request.getSession().removeAttribute("newUsers");
	}
}

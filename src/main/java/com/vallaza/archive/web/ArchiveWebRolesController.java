package com.vallaza.archive.web;

import com.vallaza.archive.command.RolesCommand;
import com.vallaza.audit.bean.AuditHeaderBean;
import com.vallaza.audit.dao.AuditDAO;
import com.vallaza.dao.UserDAO;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.keyvalue.DefaultKeyValue;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * ArchiveWebRolesController is the controller associated with a page, where the
 * Roles Name has to be displayed. It wraps the role data in to a command
 * Object like RolesCommand and sends it to the View, and on submit stores the
 * command object in the session and redirects to the role creation page.
 */
public class ArchiveWebRolesController extends SimpleFormController {

	/**
	 * defaultLoginUserID initializing to 0 incase the login user id comes as 0
	 */
	private static final int DEFAULT_LOGIN_USER_ID = 0;

	/**
	 * userDAO object set by spring
	 */
	private UserDAO userDAO;

	/**
	 * This method adds the role data to the Command Object, records an audit
	 * entry and sends the Command Object to the view
	 * 
	 * @param request
	 *            is an object which carries the requesting protocol obeject
	 *            here it is http protocol usually it carries the http protocol
	 *            objects
	 * @return Object
	 * @throws Exception
	 *             thrown by the called methods and handled by the calling
	 *             method
	 */
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		RolesCommand rolesCommandObj = new RolesCommand();
		rolesCommandObj.getRoles();
		if (request.getSession().getAttribute("UserRoleBean") != null) {
			rolesCommandObj.setUserRoleBean((ArrayList<UserRoleBean>) request
					.getSession().getAttribute("UserRoleBean"));
		}

		UserLoginBean userLoginBean = (UserLoginBean) request.getSession(false)
				.getAttribute("userBeanObj");

		int loggedInUserId = 0;
		if (userLoginBean.getUserID() == DEFAULT_LOGIN_USER_ID) {
			logger.warn("Login userId changed to 0");
			loggedInUserId = userLoginBean.getUserID();
		} else {
			loggedInUserId = userLoginBean.getUserID();
		}

		List<UserRoleBean> userRoles = userDAO.getUserRoles(loggedInUserId);
		List<UserRoleBean> systemDefinedRolesList = new ArrayList<UserRoleBean>();
		for (UserRoleBean userRoleBean : userRoles) {
			if (userRoleBean.getRoleType() == null) {
				systemDefinedRolesList.add(userRoleBean);
			}
		}

		rolesCommandObj.setUserRoles(systemDefinedRolesList);
		List<DefaultKeyValue> products = userDAO.getProducts();
		rolesCommandObj.setProducts(products);

		List<UserRoleBean> roles = userDAO.getRoles();
		rolesCommandObj.setAllRoles(roles);

		String helpPage = rolesCommandObj.getHelpRecord("View Roles");
		AuditDAO auditDAO = (AuditDAO) AMBeanFactory.get("auditDAO");

		// Updating audit messages
		AuditHeaderBean auditHeaderBean = new AuditHeaderBean();
		auditHeaderBean.setUserID(loggedInUserId);
		auditHeaderBean.setDestRepName("ILM");
		auditHeaderBean.setObjType("Access Role");
		auditHeaderBean.setObjID(null);
		auditHeaderBean.setObjName("Access Role");
		auditHeaderBean.setComponent("Archive Workbench");
		auditHeaderBean.setSrcRepID(null);
		auditHeaderBean.setSrcRepName(null);
		auditHeaderBean.setAction("action_view_role");
		auditHeaderBean.setAuditLevel("level_view_role");
		List<String> messages = new ArrayList<String>();
		auditDAO.addAuditLog(auditHeaderBean, messages, request.getRemoteAddr());
		if (request.getSession(false) != null) {
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		return rolesCommandObj;

	}

	/**
	 * Stores the submitted command object in the session and redirects to the
	 * role creation page
	 * 
	 * @param request
	 *            is an object which carries the requesting protocol obeject
	 *            here it is http protocol usually it carries the http protocol
	 *            objects
	 * @param res
	 *            HttpServletResponse represents the objects responding to a
	 *            request to a servlet of any protocol response is an object
	 *            which is to be returned
	 * @param command
	 *            RolesCommand a Command object which wraps the Domain Object
	 * @param bindexception
	 *            is the BindException object
	 * @return a redirect to the role creation page
	 * @throws Exception
	 *             thrown by the called methods and handled by the calling
	 *             method
	 */
	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse res, Object command, BindException bindexception)
			throws Exception {
		RolesCommand rolesCommandObj = (RolesCommand) command;
		request.getSession(true).setAttribute("rolesCommandObj", rolesCommandObj);

		String buttonType = rolesCommandObj.getButtonType();
		System.out.println("in onsubmit" + buttonType);
		return new ModelAndView("redirect:/CreateRole.htm");

	}

	public UserDAO getUserDAO() {
		return userDAO;
	}

	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
	}
}

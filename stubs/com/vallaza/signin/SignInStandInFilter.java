/*
 * STAND-IN for the product's sign-in service, which is not part of this code. It checks no
 * password: a session without a signed-in user gets the user named by the setting signin.user,
 * read from the users table, as the sign-in service would leave it in the session.
 */
package com.vallaza.signin;

import com.vallaza.dao.UserDAO;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SignInStandInFilter implements Filter {

	private AMJdbcTemplate jdbcTemplate;
	private UserDAO userDAO;
	private String userName;

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpSession session = ((HttpServletRequest) request).getSession();
		if (session.getAttribute("userBeanObj") == null) {
			Map<String, Object> user = jdbcTemplate.queryForMap(
					"SELECT user_id, user_name FROM am_users WHERE user_name = ?", userName);
			UserLoginBean userLoginBean = new UserLoginBean();
			userLoginBean.setUserID(((Number) user.get("USER_ID")).intValue());
			userLoginBean.setUserName((String) user.get("USER_NAME"));
			ArrayList<UserRoleBean> roles = new ArrayList<UserRoleBean>(userDAO.getUserRoles(userLoginBean.getUserID()));
			session.setAttribute("userBeanObj", userLoginBean);
			session.setAttribute("VALLAZA_USERID", Integer.valueOf(userLoginBean.getUserID()));
			session.setAttribute("UserRoleBean", roles);
		}
		chain.doFilter(request, response);
	}

	public void init(FilterConfig filterConfig) {
	}

	public void destroy() {
	}

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}

/*
 * Checks the trend graph popup page. It forwards to its JSP with the filename and url parameters
 * copied into request attributes. The first request of a new session also passes the sign-in
 * filter, which puts the configured user and their roles into the session.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.vallaza.domain.impl.UserLoginBean;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class TrendGraphPopupControllerTest extends WebTestSupport {

	@Test
	public void showsTheFilenameAndUrlItIsGiven() throws Exception {
		MockHttpServletRequest request = request("GET", "/trendGraphPopup.htm", "filename", "a.png", "url", "x");
		MockHttpServletResponse response = run(request);

		assertEquals("/WEB-INF/jsp/trendGraphPopup.jsp", response.getForwardedUrl());
		assertEquals("a.png", request.getAttribute("filename"));
		assertEquals("x", request.getAttribute("url"));
	}

	@Test
	public void aFirstRequestSignsInTheConfiguredUser() throws Exception {
		get("/trendGraphPopup.htm");

		UserLoginBean user = (UserLoginBean) session.getAttribute("userBeanObj");
		assertEquals("admin", user.getUserName());
		assertEquals(Integer.valueOf(user.getUserID()), session.getAttribute("VALLAZA_USERID"));
		assertNotNull(session.getAttribute("UserRoleBean"));
		// The sample user admin has two roles.
		assertEquals(2, ((List<?>) session.getAttribute("UserRoleBean")).size());
	}
}

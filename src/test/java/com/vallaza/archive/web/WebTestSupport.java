/*
 * Builds one mock servlet container that all subclasses share. It gives tests helpers to send GETs
 * and POSTs in their session, read back request attributes and count rows through the
 * application's own jdbcTemplate bean. startApplication must run before any helper, because
 * servletContext, servlet and signInFilter are created there.
 */
package com.vallaza.archive.web;

import com.vallaza.jdbc.AMJdbcTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;

import org.junit.Before;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Runs requests through the application as web.xml joins it: the sign-in filter, then the
 * DispatcherServlet over WEB-INF/archive-servlet.xml. One application serves all tests; each test
 * starts with a new session.
 */
public abstract class WebTestSupport {

	/**
	 * Static, so the container is built once and then reused by every later test and test class.
	 */
	private static MockServletContext servletContext;
	private static DispatcherServlet servlet;
	private static Filter signInFilter;

	protected MockHttpSession session;

	@Before
	public void startApplication() throws Exception {
		// The null check makes the setup run only on the first test.
		if (servlet == null) {
			// src/main/webapp is resolved against the working directory, so the tests must run
			// from the project root.
			servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
			servlet = new DispatcherServlet();
			// The servlet name archive makes DispatcherServlet load WEB-INF/archive-servlet.xml.
			// It also stores its context under the FrameworkServlet.CONTEXT.archive attribute,
			// which the filter and jdbc() read.
			servlet.init(new MockServletConfig(servletContext, "archive"));
			MockFilterConfig filterConfig = new MockFilterConfig(servletContext, "signInFilter");
			// Points DelegatingFilterProxy at the servlet's context, so it takes the bean named
			// signInFilter, after the filter name, from there.
			filterConfig.addInitParameter("contextAttribute",
					"org.springframework.web.servlet.FrameworkServlet.CONTEXT.archive");
			signInFilter = new DelegatingFilterProxy();
			signInFilter.init(filterConfig);
		}
		// A new session for each test keeps sign-in state and session commands from passing from
		// one test to the next.
		session = new MockHttpSession(servletContext);
	}

	/** @return a request of this test's session; params are name, value, name, value... */
	protected MockHttpServletRequest request(String method, String uri, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext, method, uri);
		request.setSession(session);
		// params must come in name and value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	protected MockHttpServletResponse run(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The chain calls the sign-in filter first and then the servlet.
		new MockFilterChain(servlet, signInFilter).doFilter(request, response);
		return response;
	}

	protected MockHttpServletResponse get(String uri, String... params) throws Exception {
		return run(request("GET", uri, params));
	}

	protected MockHttpServletResponse post(String uri, String... params) throws Exception {
		return run(request("POST", uri, params));
	}

	/** @return the request attribute (the command) of the page that a GET shows */
	protected Object shown(String uri, String attribute, String... params) throws Exception {
		MockHttpServletRequest request = request("GET", uri, params);
		run(request);
		// Read from the request after the run. The mock forward does not render the JSP, so the
		// attributes the controller set are still there.
		return request.getAttribute(attribute);
	}

	/** @return the property label of each row */
	protected static List<Object> labels(List<?> rows, String label) {
		List<Object> labels = new ArrayList<Object>();
		for (Object row : rows) {
			// BeanWrapperImpl reads the property by name, through its getter, on any row type.
			labels.add(new BeanWrapperImpl(row).getPropertyValue(label));
		}
		return labels;
	}

	protected static int count(String sql, Object... args) {
		return jdbc().queryForObject(sql, Integer.class, args);
	}

	/** @return how many audit messages read so */
	protected static int audits(String message) {
		// Counts exact matches only, unlike a LIKE pattern.
		return count("SELECT COUNT(*) FROM am_audit_messages WHERE message = ?", message);
	}

	protected static AMJdbcTemplate jdbc() {
		// Looked up on each call from the context that servlet init stored in the servlet context.
		WebApplicationContext context = (WebApplicationContext) servletContext
				.getAttribute("org.springframework.web.servlet.FrameworkServlet.CONTEXT.archive");
		return (AMJdbcTemplate) context.getBean("jdbcTemplate");
	}
}

package com.vallaza.archive.web;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.view.AbstractView;

/**
 * Answers 204 No Content, so that the browser leaves the page as it is: the view of a look-up
 * pop-up's find with an empty filter.
 */
public class NoContentView extends AbstractView {

	protected void renderMergedOutputModel(Map<String, Object> model, HttpServletRequest request,
			HttpServletResponse response) {
		response.setStatus(HttpServletResponse.SC_NO_CONTENT);
	}
}

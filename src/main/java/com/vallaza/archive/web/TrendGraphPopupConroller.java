/*
 * Opens the trend graph popup. The filename and url request parameters are copied into request
 * attributes of the same names, logged at debug level, and the trendGraphPopup view is rendered. A
 * missing parameter becomes a null attribute.
 */
package com.vallaza.archive.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class TrendGraphPopupConroller extends AbstractController {
	
	private final Logger log = Logger.getLogger(TrendGraphPopupConroller.class);
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
	throws Exception{
		
		String view="trendGraphPopup";
		String filename=request.getParameter("filename");
		String url=request.getParameter("url");
		
		request.setAttribute("filename", filename);
		request.setAttribute("url", url);
		
		log.debug(url+" :: "+filename);
		return new ModelAndView(view);
	}
}

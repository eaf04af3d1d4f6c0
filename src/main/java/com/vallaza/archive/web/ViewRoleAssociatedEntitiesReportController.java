/*
 * Streams a PDF of the entities linked to a role, chosen by the roleId request parameter.
 * File-system paths for the logo and report templates are derived from the web application's real
 * path and handed to the DAO. The report is generated into memory and only then copied to the
 * response, and a failure instead writes a short text error.
 */
package com.vallaza.archive.web;

import com.vallaza.dao.RoleAssociatedEntitiesReportDAO;
import com.vallaza.factory.AMBeanFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class ViewRoleAssociatedEntitiesReportController extends
		AbstractController {

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response)throws Exception {

		// roleId must be present and numeric, otherwise this throws before any output is written.
		int roleId = Integer.parseInt(request.getParameter("roleId").toString());
		String reportName = "RoleAssociatedEntities.pdf";

		setResponse(response, reportName);
		RoleAssociatedEntitiesReportDAO roleAssociatedEntitiesReportDAO=(RoleAssociatedEntitiesReportDAO) AMBeanFactory
		.get("roleAssociatedEntitiesReportDAO");
		
		//Setting path delimiter for logo and report path
		ServletContext context=request.getSession().getServletContext();
		String strWebPath=context.getRealPath("/web");
		// Drops the trailing "web". For "/srv/app/web" the context path is "/srv/app/", the
		// delimiter "/" and the logo "/srv/app/images/vallaza_head.gif"; on Windows the delimiter
		// is "\".
		String strContextPath=strWebPath.substring(0,strWebPath.length()-3);   
		String strDelimiter=strContextPath.substring(strContextPath.length()-1,strContextPath.length());
		String amLogo=strContextPath+"images"+strDelimiter+"vallaza_head.gif";
		String reportPath=strContextPath+"reports"+strDelimiter;
		
		//Setting file paths to map for report
		HashMap<String,String> reportParamMap=new HashMap<String,String>();
		reportParamMap.put("webContextPath", strContextPath);
		reportParamMap.put("pathDelimiter", strDelimiter);
		reportParamMap.put("amLogo", amLogo);
		reportParamMap.put("reportPath", reportPath);
		
		
		//Getting output stream from response
		ServletOutputStream stream = null;
		try {
			stream = response.getOutputStream();
		} catch (IllegalStateException e) {
		}

		try {
			//setting param map for daos and generating report
			roleAssociatedEntitiesReportDAO.setReportParamMap(reportParamMap);
			//the PDF is sent only once it is whole, so that an error is not appended to part of it
			ByteArrayOutputStream pdf = new ByteArrayOutputStream();
			roleAssociatedEntitiesReportDAO.generateRoleAssociatedEntitiesReport(roleId, reportName, pdf);
			pdf.writeTo(stream);
		} catch (Exception e) {
			// The content type switches to plain HTML so the browser shows the message rather than
			// trying to render a PDF.
			response.setContentType("text/html");
			stream.write(("Error :" + e.getMessage()).getBytes());
		}
		// Returning null tells Spring the response is complete and no view is rendered.
		return null;
	}

	private void setResponse(HttpServletResponse response, String fileName) {
		response.setContentType("application/pdf");
		response.addHeader("Content-Disposition", "inline; filename=\""
				+ fileName + "\"");
		response.setHeader("Pragma", "");
		response.setHeader("Cache-Control", "");
		response.setDateHeader("Expires", 0);
	}
}

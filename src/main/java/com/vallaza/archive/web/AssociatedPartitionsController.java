/*
 * Answers a request with the partitions associated to a user, written as plain text. It reads the
 * database host, port, SID, apps user and ILM user from request parameters and passes them to
 * getAssociatedPartitions. The result is printed to the response stream. Returning null means no
 * view is rendered.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociateRoleToPartitionCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * This class acts as controller for Associate Policy page.
 * 
  *  
 */
public class AssociatedPartitionsController extends SimpleFormController {
	private static final Log logger = LogFactory
	.getLog(AssociatedPartitionsController.class);
	final String ADD_ON_URL = "ADD_ON_URL";
	final String REQUEST_PARAM_DB_HOST = "DB_HOST_NAME";
	final String REQUEST_PARAM_DB_PORT ="DB_PORT_NAME";
	final String REQUEST_PARAM_DB_SID ="DB_SID";
	final String REQUEST_PARAM_DB_APPS_USER ="DB_APPS_USER";
	final String REQUEST_PARAM_ILM_USER="ILM_USER";
	final String REQUEST_PARAM_ILM_ROLE="ILM_ROLE";
	public static final String COMMA = ",";


	

	/**
	 * This method writes the partitions associated to the given user to the response.
	 * 
	 * @param request
	 * @param response
	 * @return null, the result is written directly to the response
	 * @throws Exception
	 */

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		 AssociateRoleToPartitionCommand assoRoleCommandObj = new AssociateRoleToPartitionCommand();
		    String dbHost=request.getParameter(REQUEST_PARAM_DB_HOST);
		    String dbPort=request.getParameter(REQUEST_PARAM_DB_PORT);
		    String dbSID=request.getParameter(REQUEST_PARAM_DB_SID);
			String dbAppsUserName=request.getParameter(REQUEST_PARAM_DB_APPS_USER);
			String ilmUserName=request.getParameter(REQUEST_PARAM_ILM_USER);
		 	String ilmRole=request.getParameter(REQUEST_PARAM_ILM_ROLE);
			// The "notFound" default is overwritten by a successful call.
			String associatedPartitions="notFound";
			
			try{
			associatedPartitions=assoRoleCommandObj.getAssociatedPartitions(dbHost,dbPort,dbSID,dbAppsUserName,ilmUserName);
			}catch(Exception e){
				logger.error(e.getMessage(), e);
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return null;
			}
			
			// println appends a line terminator after the partition string.
			response.getOutputStream().println(associatedPartitions);
			
			return null;
			
		}
	
	}

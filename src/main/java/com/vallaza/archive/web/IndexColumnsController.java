/*
 * Starts two stand-alone scheduled programs from multipart posts: an index-column export (process
 * 3049) and an import (process 3048) that uses an uploaded CSV. Each handler loads the process
 * details, builds a ScheduleJobBean, fills its product-family-version parameters from the posted
 * fields, creates the definition and the schedule, pauses, and then looks up the job id. The
 * SchedulerCommand is kept in the session as programsSelected and the id as JOBID. The id is also
 * written to the response as "JOBID:<id>", and both handlers return null so that no view is
 * rendered.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.command.SchedulerCommand;
import com.vallaza.dao.SchedulerDAO;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProgramParamBean;
import com.vallaza.domain.impl.ScheduleJobBean;
import com.vallaza.factory.AMBeanFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

public class IndexColumnsController extends MultiActionController {
	
	/**
	 * Process id 3049 is used both to load the process details and as the definition id. The dated
	 * definition id appends the current time in milliseconds, for example "3049,123456789".
	 */
	@SuppressWarnings("unchecked")
	public ModelAndView exportIndexColumns(HttpServletRequest request, HttpServletResponse response) throws Exception{
		HttpSession session=request.getSession(true);
		
		SchedulerCommand schedulerCommandObj = null;
		SchedulerDAO schedulerDAO = (SchedulerDAO) AMBeanFactory.get("schedulerDAO");
		ScheduleJobBean scheduleJobBeanObj = new ScheduleJobBean();
	
		ArchiveWebDefnDAO archiveWebDefnDAO = (ArchiveWebDefnDAO) AMBeanFactory.get("archiveWebDefnDAO");
		List<ProcessBean> processBeanList = archiveWebDefnDAO.getProcessDetailsForProcessID("3049");
		// get(0) throws IndexOutOfBoundsException if no process row exists for the id.
		ProcessBean processBean = processBeanList.get(0);
		
		scheduleJobBeanObj.setDefId(Integer.parseInt("3049"));
		scheduleJobBeanObj.setDatedDefnId("3049" + "," + System.currentTimeMillis());
		
		scheduleJobBeanObj.setDefName(processBean.getProcessName());
		scheduleJobBeanObj.setDefDescription(processBean.getProcessDesc());
		scheduleJobBeanObj.setProduct("INFORMIA_ARCHIVE");
		scheduleJobBeanObj.setType("P");
		
		
		schedulerCommandObj = new SchedulerCommand();
		schedulerCommandObj.setSchedulerDAO(schedulerDAO);
		schedulerCommandObj.addScheduleBean(scheduleJobBeanObj);
		
		DiskFileItemFactory fileItemFactory = new DiskFileItemFactory();
		ServletFileUpload uploadHandler = new ServletFileUpload(fileItemFactory);
		
		// parseRequest consumes the multipart body, so pfvId and pfvName are read from these
		// items.
		List items = uploadHandler.parseRequest(request);
        Iterator itr = items.iterator();
        Long pfvId = null;
        String pfvName = null;
        while(itr.hasNext()) {
        	
            FileItem item = (FileItem) itr.next();
          // Field names are compared trimmed and case-insensitively, and a non-numeric pfvId makes
          // parseLong throw NumberFormatException.
          if(item.getFieldName().trim().equalsIgnoreCase("pfvId")){
        	  pfvId = Long.parseLong(item.getString());
          }else if(item.getFieldName().trim().equalsIgnoreCase("pfvName")){
        	  pfvName = item.getString();
          }
        }
		List<ProgramParamBean> params = scheduleJobBeanObj.getParams();
		
		// ProductFamilyVersionId gets the id as its value and the name as its display value. If no
		// pfvId field was posted, pfvId+"" yields the string "null".
		for(ProgramParamBean param : params ) {
			if(param.getParamName().equalsIgnoreCase("ProductFamilyVersionId")){
				param.setParamDisplayValue(pfvName);
	    		  param.setParamValue(pfvId+"");
			}else if(param.getParamName().equalsIgnoreCase("ProductFamilyVersionName")){
				param.setParamValue(pfvName);
			}
		}
		
		schedulerCommandObj.createDefinitionForStandAloneProgram(scheduleJobBeanObj);
		schedulerCommandObj.createSchedule();
		
		request.getSession().removeAttribute("programsSelected");
		
		// This blocks the request thread for ten seconds. An interruption is only logged at debug
		// level, and the job id lookup below still runs.
		try {
			// waiting for starting of job
			Thread.sleep(10000);
		}
		catch (InterruptedException e) {
			logger.debug(e.getMessage());
		}
		
		// getJobId is keyed by the definition id, which here is the process id 3049.
		Integer jobId = schedulerDAO.getJobId(scheduleJobBeanObj.getDefId());
		
		session.setAttribute("programsSelected", schedulerCommandObj);
		session.setAttribute("JOBID", jobId);
		PrintWriter out = response.getWriter();
		out.write("JOBID:"+jobId);
		
		// Returning null tells Spring that the response has already been written.
		return null;
	
	}
	
	/**
	 * Follows the same flow as the export handler for process 3048, and also saves the uploaded
	 * file into the tmp folder as <defId>.csv before the schedule is created.
	 */
	@SuppressWarnings("unchecked")
	public ModelAndView importIndexColumns(HttpServletRequest request, HttpServletResponse response) throws Exception{
		System.out.println("Begin of onSubmit in ImportController"+defaultServerFolder);
		HttpSession session=request.getSession(true);
		
		SchedulerCommand schedulerCommandObj = null;
		SchedulerDAO schedulerDAO = (SchedulerDAO) AMBeanFactory.get("schedulerDAO");
		ScheduleJobBean scheduleJobBeanObj = new ScheduleJobBean();
		
		ArchiveWebDefnDAO archiveWebDefnDAO = (ArchiveWebDefnDAO) AMBeanFactory.get("archiveWebDefnDAO");
		List<ProcessBean> processBeanList = archiveWebDefnDAO.getProcessDetailsForProcessID("3048");
		ProcessBean processBean = processBeanList.get(0);
		
		scheduleJobBeanObj.setDefId(Integer.parseInt("3048"));
		scheduleJobBeanObj.setDatedDefnId("3048" + "," + System.currentTimeMillis());
		
		scheduleJobBeanObj.setDefName(processBean.getProcessName());
		scheduleJobBeanObj.setDefDescription(processBean.getProcessDesc());
		scheduleJobBeanObj.setProduct("INFORMIA_ARCHIVE");
		scheduleJobBeanObj.setType("P");
		
		
		schedulerCommandObj = new SchedulerCommand();
		schedulerCommandObj.setSchedulerDAO(schedulerDAO);
		schedulerCommandObj.addScheduleBean(scheduleJobBeanObj);
		
		DiskFileItemFactory fileItemFactory = new DiskFileItemFactory();
		ServletFileUpload uploadHandler = new ServletFileUpload(fileItemFactory);
		InputStream fileInputStream = null;
		
		List items = uploadHandler.parseRequest(request);
        Iterator itr = items.iterator();
        int count = 0;
        String webappPath = AMBeanFactory.mainPath;
        // The last character of mainPath is dropped before "tmp" and a separator are appended, so
        // this folder path is built differently from defaultServerFolder.
        webappPath = webappPath.substring(0,webappPath.length()-1);
        String tmpFolderPath = webappPath + "tmp"+ File.separator;
        Long pfvId = null;
        String pfvName = null;
        String importFileAbsolutePath = null;
        while(itr.hasNext()) {
        	
            FileItem item = (FileItem) itr.next();
            // The first multipart item is taken as the uploaded file whatever its field name. Only
            // the items after it are checked for pfvId, pfvName and importFileAbsolutePath.
            if(count ==0){
            	fileInputStream = item.getInputStream();
            	count++;
            }else{
            	if(item.getFieldName().trim().equalsIgnoreCase("pfvId")){
            		pfvId = Long.parseLong(item.getString());
            	}else if(item.getFieldName().trim().equalsIgnoreCase("pfvName")){
            		pfvName = item.getString();
            	}else if(item.getFieldName().trim().equalsIgnoreCase("importFileAbsolutePath")){
            		importFileAbsolutePath = item.getString();
            	}
            }
        }
		List<ProgramParamBean> params = scheduleJobBeanObj.getParams();
		
		for(ProgramParamBean param : params ) {
			if(param.getParamName().equalsIgnoreCase("ProductFamilyVersionId")){
				param.setParamDisplayValue(pfvName);
	    		  param.setParamValue(pfvId+"");
			}
			// Both checks run for every param rather than as else-if, and the posted
			// importFileAbsolutePath is passed to the job as IndexImportFileAbsolutePath.
			if(param.getParamName().equalsIgnoreCase("IndexImportFileAbsolutePath")){
				param.setParamValue(importFileAbsolutePath);
			}
		}
		
		schedulerCommandObj.createDefinitionForStandAloneProgram(scheduleJobBeanObj);

		// The file is named after the definition id, so every import writes 3048.csv and
		// FileOutputStream replaces any earlier copy.
		String filePath = tmpFolderPath+scheduleJobBeanObj.getDefId()+".csv";
		File f = new File(filePath);

		OutputStream outputStream = new FileOutputStream(f);
		// Copies in 1024-byte chunks until read returns a value of 0 or less. The finally block
		// closes the output stream and then the upload stream.
		try {
			byte[] buf = new byte[1024];
			int len;
			while ((len = fileInputStream.read(buf)) > 0) {
				outputStream.write(buf, 0, len);
			}
		} finally {
			outputStream.close();
			fileInputStream.close();
		}
		
		// The schedule is created only after the CSV has been fully written and its stream closed.
		schedulerCommandObj.createSchedule();
		
		request.getSession().removeAttribute("programsSelected");
		
		try {
			// waiting for starting of job
			Thread.sleep(10000);
		}
		catch (InterruptedException e) {
			logger.debug(e.getMessage());
		}
		
		Integer jobId = schedulerDAO.getJobId(scheduleJobBeanObj.getDefId());
		
		session.setAttribute("programsSelected", schedulerCommandObj);
		session.setAttribute("JOBID", jobId);
			PrintWriter out = response.getWriter();
			out.write("JOBID:"+jobId);
		
		return null;
		
	}

	/**
	 * defaultServerFolder is read only by the println at the start of importIndexColumns. The CSV
	 * path comes from tmpFolderPath instead.
	 */
	private String defaultServerFolder = AMBeanFactory.mainPath+"tmp"+File.separator;
}

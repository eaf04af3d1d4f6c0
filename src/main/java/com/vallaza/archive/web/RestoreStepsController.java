/*
 * Builds and submits the program-steps page of the restore flow, turning the RestoreBean kept in
 * the session into a restore definition. formBackingObject reads the process id and selected
 * source from that bean, then loads the process steps and step sequences into an
 * ArchiveDefinitionCommand. It drops staging steps when the source connection's staging status is
 * false. onSubmit copies each step's pre and post commands from the request. For process ids 4, 5
 * and 6 it then saves a cycle, full or transaction restore as a draft or a final definition, or
 * returns to the main restore page on Previous. The session bean is removed after a Save Draft or
 * Submit.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.command.RestoreCommand;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.RestoreBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.ScheduleJobBean;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class RestoreStepsController extends SimpleFormController {

	int homePlatformId;
	/**
	 * Lookup key passed to getStepSequenceList to fetch the step sequence choices.
	 */
	String lookupType = "ARC_PROGRAM_SEQ";
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		
		ArchiveDefinitionBean archiveDefinitionBean = new ArchiveDefinitionBean();
		ArchiveDefinitionCommand archiveDefinitionCommand = new ArchiveDefinitionCommand();
		RestoreBean restoreBeanObj=new RestoreBean();
		
		// Stays 0 when there is no session bean, and getProcessStepBeans is then called with
		// process id 0.
		int processId = 0;
		
		if(request.getSession(false) != null && request.getSession(false).getAttribute("restoreBeanObj") != null){
			
			restoreBeanObj=(RestoreBean)request.getSession(false).getAttribute("restoreBeanObj");
			
			processId=restoreBeanObj.getProcessId();
		}
		
		// The staging check below reads selectedSrcRepId. For full and transaction restores, that
		// field is first filled from the section's own source id. For cycle restores it already
		// holds the cycle source.
		if(restoreBeanObj.getRestoreFlag()!=null && "Fully".equalsIgnoreCase(restoreBeanObj.getRestoreFlag()))
			restoreBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedFullSrcRepId());
		else if(restoreBeanObj.getRestoreFlag()!=null && "Transaction".equalsIgnoreCase(restoreBeanObj.getRestoreFlag()))
			restoreBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedTransSrcRepId());
		
		//Staging flag of the selected source connection
		archiveDefinitionBean.setStagingFlag(archiveDefinitionCommand.getStagingUserStatus(restoreBeanObj.getSelectedSrcRepId()));
		// After the check, selectedSrcRepId is reset to 0 for any non-null flag other than Cycle,
		// while a null flag leaves it as is. When the bean came from the session, these changes
		// stay in the session for onSubmit.
		if(restoreBeanObj.getRestoreFlag()!=null && !"Cycle".equalsIgnoreCase(restoreBeanObj.getRestoreFlag()))
			restoreBeanObj.setSelectedSrcRepId(0); 

		//Add the Restore data for the Step List
		List<ProcessStepBean> processStepList = archiveDefinitionCommand.getProcessStepBeans(processId);
		List<StepSequenceBean> stepSequenceList = null;
		
		// Steps whose program name contains "STAGING" are dropped, but DELETE_FROM_STAGING is
		// kept. The contains test is case-sensitive, so "LOAD_STAGING" is removed while
		// "load_staging" stays.
		if(!archiveDefinitionBean.isStagingFlag()){
			ProcessStepBean processStepBeanObj;
			for(int i=0; i< processStepList.size(); i++){
				processStepBeanObj = processStepList.get(i);
				if(processStepBeanObj.getProgramName().contains("STAGING") && !processStepBeanObj.getProgramName().equalsIgnoreCase("DELETE_FROM_STAGING")){
					// remove(Object) drops the first element equal to this step and shifts later
					// ones left, so i is decremented to revisit the same index. For example,
					// removing index 2 of 5 moves the old index 3 to index 2.
					processStepList.remove(processStepBeanObj);
					i--;
				}
			}
		}
		
		//Add the Step Sequences
		stepSequenceList = archiveDefinitionCommand.getStepSequenceList(lookupType);
		archiveDefinitionBean.setProcessStepBeanList(processStepList);
		archiveDefinitionBean.setStepSequenceBeanList(stepSequenceList);
		
		archiveDefinitionCommand.setArchiveDefinition(archiveDefinitionBean);
		
		// The help text for Programs is stored under HelpPage only when a session already exists.
		String helpPage = archiveDefinitionCommand.getHelpRecord("Programs");
		if(request.getSession(false)!=null) {
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		
		return archiveDefinitionCommand;
	}

	public ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse response,
			Object command, BindException errors) throws Exception {
		
		ArchiveDefinitionCommand archiveDefinitionCommand = (ArchiveDefinitionCommand) command;
		ArchiveDefinitionBean archiveDefinitionBeanObj=archiveDefinitionCommand.getArchiveDefinition();
		// Marks the definition as a restore before any branch saves it.
		archiveDefinitionBeanObj.setRestoreFlag(true);
		
		// draft stays true for Save Draft, becomes false only on Submit, and is passed to every
		// insert call.
		boolean draft = true;
		String submitTypeSaveDraft = archiveDefinitionBeanObj.getSubmitTypeSaveDraft();
		String submitTypeSubmit=archiveDefinitionBeanObj.getSubmitTypeSubmit();
		String submitTypePrivious=archiveDefinitionBeanObj.getSubmitTypePrevious();
		
		List<ProcessStepBean> processStepBeanList = archiveDefinitionBeanObj.getProcessStepBeanList(); 
		ProcessStepBean processStepBeanObj;
		
		int index = 0;
		
		// Pre and post commands are read straight from request parameters by list index, e.g.
		// processStepBeanList[0].preProcessCMD for the first step. The request must therefore name
		// the steps in the same order as this list.
		for( Iterator iter = processStepBeanList.iterator(); iter.hasNext(); ) {
			processStepBeanObj = (ProcessStepBean) iter.next();
			processStepBeanObj.setPreProcessCMD(request.getParameter("processStepBeanList["+index+"].preProcessCMD"));
			processStepBeanObj.setPostprocessCMD(request.getParameter("processStepBeanList["+index+"].postprocessCMD"));
			index++;
		}
		
		RestoreCommand restoreCommandObj = new RestoreCommand();
		RestoreBean restoreBeanObj=new RestoreBean();
		int processId=0;
		// getSession(true) creates a session when needed. Unboxing throws NullPointerException if
		// VALLAZA_USERID is absent.
		int userId = (Integer) request.getSession(true).getAttribute("VALLAZA_USERID");
		
		// Without a session bean, processId stays 0 and no insert branch runs. The connection
		// attribute lists are copied onto the definition, so it carries them into the insert
		// calls.
		if(request.getSession(false) != null && request.getSession(false).getAttribute("restoreBeanObj") != null){
			restoreBeanObj=(RestoreBean)request.getSession(false).getAttribute("restoreBeanObj");
			processId=restoreBeanObj.getProcessId();
			archiveDefinitionBeanObj.setSrcRepositoryAttrBeanList(restoreBeanObj.getSrcRepositoryAttrBeanList());
			archiveDefinitionBeanObj.setDestRepositoryAttrBeanList(restoreBeanObj.getDestRepositoryAttrBeanList()); 
		}
			
		if(submitTypeSaveDraft!=null && "true".equalsIgnoreCase(submitTypeSaveDraft)){
		
			// Process id 4 is a cycle restore, named from its job id with no space, so job 17
			// gives "Cycle Restore17".
			if(processId!=0 && processId==4){
				//Cycle Restore scheduling
				int jobId=restoreBeanObj.getCycleJobId();
				String defName="Cycle Restore"+jobId;

				archiveDefinitionBeanObj.setUserId(userId);
				archiveDefinitionBeanObj.setArcDefName(defName);
				archiveDefinitionBeanObj.setSelectedProcessId(restoreBeanObj.getProcessId());
				archiveDefinitionBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedSrcRepId());
				archiveDefinitionBeanObj.setSelectedDestRepId(restoreBeanObj.getSelectedDestRepId());

				restoreCommandObj.insertCycleRestoreDetails(archiveDefinitionBeanObj,draft,jobId);
			}

			// Process id 5 is a full restore, named after the source connection. It uses the full
			// section's source and destination ids.
			if(processId!=0 && processId==5){
				//Full Restore scheduling
				String defName="Full Restore "+restoreBeanObj.getSourceRepName();

				archiveDefinitionBeanObj.setArcDefName(defName);
				archiveDefinitionBeanObj.setUserId(userId);
				archiveDefinitionBeanObj.setSelectedProcessId(restoreBeanObj.getProcessId());
				archiveDefinitionBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedFullSrcRepId());
				archiveDefinitionBeanObj.setSelectedDestRepId(restoreBeanObj.getSelectedFullDestRepId());

				restoreCommandObj.insertFullRestoreDetails(archiveDefinitionBeanObj,draft);
			}

			// Process id 6 is a transaction restore, named from the entity and interim table, for
			// example "Txn Restore ORDERS T1". The Submit branch inserts "for" after "Restore".
			if(processId!=0 && processId==6){
				//Transaction Restore scheduling
				String defName="Txn Restore "+restoreBeanObj.getTransEntityName()+" "+restoreBeanObj.getInterimTableName();

				archiveDefinitionBeanObj.setArcDefName(defName);
				archiveDefinitionBeanObj.setUserId(userId);
				archiveDefinitionBeanObj.setSelectedProcessId(restoreBeanObj.getProcessId());
				archiveDefinitionBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedTransSrcRepId());
				archiveDefinitionBeanObj.setSelectedDestRepId(restoreBeanObj.getSelectedTransDestRepId());
				
				restoreCommandObj.insertTransRestoreDetails(archiveDefinitionBeanObj,restoreBeanObj,draft);
			}
			// Clearing the bean ends the stored restore state, so the next load of this page
			// starts without it.
			request.getSession(true).removeAttribute("restoreBeanObj");
			return new ModelAndView(getSuccessView());
			
		} else if(submitTypeSubmit!=null && "true".equalsIgnoreCase(submitTypeSubmit)) {
			// A final submit saves with draft false and then prepares the definition for
			// scheduling.
			draft = false;
			
			// Starts empty, so when processId is none of 4, 5 or 6, the id lookup below runs with
			// an empty name.
			String defName="";
			
			if(processId!=0 && processId==4){
				//Cycle Restore scheduling
				int jobId=restoreBeanObj.getCycleJobId();
				defName="Cycle Restore"+jobId;

				archiveDefinitionBeanObj.setUserId(userId);
				archiveDefinitionBeanObj.setArcDefName(defName);
 				archiveDefinitionBeanObj.setSelectedProcessId(restoreBeanObj.getProcessId());
				archiveDefinitionBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedSrcRepId());
				archiveDefinitionBeanObj.setSelectedDestRepId(restoreBeanObj.getSelectedDestRepId());

				restoreCommandObj.insertCycleRestoreDetails(archiveDefinitionBeanObj,draft,jobId);
			}

			if(processId!=0 && processId==5){
				//Full Restore scheduling
				defName="Full Restore "+restoreBeanObj.getSourceRepName();

				archiveDefinitionBeanObj.setArcDefName(defName);
				archiveDefinitionBeanObj.setUserId(userId);
				archiveDefinitionBeanObj.setSelectedProcessId(restoreBeanObj.getProcessId());
				archiveDefinitionBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedFullSrcRepId());
				archiveDefinitionBeanObj.setSelectedDestRepId(restoreBeanObj.getSelectedFullDestRepId());

				restoreCommandObj.insertFullRestoreDetails(archiveDefinitionBeanObj,draft);
			}
			
			if(processId!=0 && processId==6){
				//Transaction Restore scheduling
				defName="Txn Restore for "+restoreBeanObj.getTransEntityName()+" "+restoreBeanObj.getInterimTableName();

				archiveDefinitionBeanObj.setArcDefName(defName);
				archiveDefinitionBeanObj.setUserId(userId);
				archiveDefinitionBeanObj.setSelectedProcessId(restoreBeanObj.getProcessId());
				archiveDefinitionBeanObj.setSelectedSrcRepId(restoreBeanObj.getSelectedTransSrcRepId());
				archiveDefinitionBeanObj.setSelectedDestRepId(restoreBeanObj.getSelectedTransDestRepId());

				restoreCommandObj.insertTransRestoreDetails(archiveDefinitionBeanObj,restoreBeanObj,draft);
			}
			
			// Finds the new definition's id from the name and the ids set above, together with the
			// bean's created date and user id.
			int defnId = restoreCommandObj.getRestoreDefId(defName, archiveDefinitionBeanObj.getSelectedSrcRepId(), archiveDefinitionBeanObj.getSelectedDestRepId(), archiveDefinitionBeanObj.getSelectedProcessId(), archiveDefinitionBeanObj.getCreatedDate(), archiveDefinitionBeanObj.getUserId());
			request.getSession(true).removeAttribute("restoreBeanObj");
			
			// The job bean is stored in the session under SCHEDULE_JOB_BEAN with the new
			// definition's id and name and fixed product and type values.
			ScheduleJobBean scheduleJobBean=new ScheduleJobBean();
			scheduleJobBean.setDefId(defnId);
			scheduleJobBean.setDefName(defName);
			scheduleJobBean.setProduct("INFORMIA_ARCHIVE"); 
			scheduleJobBean.setType("D"); 
			request.getSession(false).setAttribute("SCHEDULE_JOB_BEAN", scheduleJobBean);
			
			return new ModelAndView(getSuccessView());

		} else if(submitTypePrivious!=null && "true".equalsIgnoreCase(submitTypePrivious)){
			// Previous puts the bean back and redirects to the main restore page. If no session
			// bean existed, a fresh empty bean is stored instead.
			request.getSession(false).setAttribute("restoreBeanObj", restoreBeanObj);
			return new ModelAndView("redirect:/restoreMain.htm");
		}
		
		// Reached when no submit flag is "true", and nothing is saved.
		return new ModelAndView(getSuccessView());
	}
}

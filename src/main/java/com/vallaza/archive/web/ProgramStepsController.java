/*
 * Builds and submits the page where a user reviews the program steps of an archive definition, as
 * a Spring form controller that passes state between wizard pages through HTTP session attributes.
 * formBackingObject takes the definition from the session, either a bean left by the previous page
 * or a command left for editing. It loads the process steps, works out how the copy and delete
 * steps are ordered, drops staging programs when staging is off, and adds the lookup options, help
 * text and user roles. onSubmit copies per-step commands from the request and renumbers the copy
 * and delete steps to match the chosen ordering. It then inserts or updates the definition
 * according to the submit flags; for scheduling it puts one job, or an ordered job list from
 * addStandAloneProgramsForFlatFileAndStoragePlatforms, into the session before redirecting to the
 * schedule page.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.constants.InformiaArchiveConstants;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.dao.DataRepositoryDAO;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.domain.impl.ScheduleJobBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.util.DateUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ProgramStepsController extends SimpleFormController implements InformiaArchiveConstants{
	int homePlatformId;	
	/**
	 * Lookup key passed to getStepSequenceList to fetch the ordering options offered on the page;
	 * it is an instance field, so every request shares the same value.
	 */
	String lookupType = "ARC_PROGRAM_SEQ";

	/**
	 * Called by Spring before the page is shown, and the returned command is the object bound on
	 * submit. When the session holds both "archivedefnBeanObj" and "archiveDefinitionBeanCommand",
	 * the second wins: its command and bean replace the ones built from the first.
	 */
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		
		// Fallback used when neither session attribute exists, so the else branch further down
		// reads the selected process id from a blank bean.
		ArchiveDefinitionBean archiveDefinitionBean= new ArchiveDefinitionBean();
		
		ArchiveDefinitionBean archiveDefinitionBeanFromDB = null;
		ArchiveDefinitionCommand archiveDefinitionCommand= new ArchiveDefinitionCommand();
		//build bean from session if it exists (previous page)
		if (request.getSession(false) != null  && request.getSession(false).getAttribute("archivedefnBeanObj") != null ){
			archiveDefinitionBean = (ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");
			// The staging flag is recomputed from the selected source repository on every visit,
			// because it decides below whether staging programs stay in the step list.
			archiveDefinitionBean.setStagingFlag(archiveDefinitionCommand.getStagingUserStatus(archiveDefinitionBean.getSelectedSrcRepId()));
			request.getSession(true).removeAttribute("dataRepositoryDefBeanObj");
		}
		//from edit menu not in session
		if (request.getSession(false) != null && request.getSession(false).getAttribute("archiveDefinitionBeanCommand") != null){
			archiveDefinitionCommand = (ArchiveDefinitionCommand)request.getSession(false).getAttribute("archiveDefinitionBeanCommand");
			archiveDefinitionBean = archiveDefinitionCommand.getArchiveDefinition();
			List processStepList = null;
			// A positive definition id means a stored definition; zero or less is treated as new
			// and always gets the default steps of the selected process.
			if(archiveDefinitionBean.getDefId()>0){
				// The stored definition is loaded only to compare its source repository with the
				// one currently selected.
				archiveDefinitionBeanFromDB = archiveDefinitionCommand.getArchiveDefDetails(archiveDefinitionBean.getDefId());
				if(archiveDefinitionBeanFromDB.getSelectedSrcRepId() != archiveDefinitionBean.getSelectedSrcRepId()){
					//source repository differs from the stored one, so load the default process steps
					processStepList = archiveDefinitionCommand.getProcessStepBeans(archiveDefinitionBean.getSelectedProcessId());
				} else {
					//If already existed in the table 
					processStepList = archiveDefinitionCommand.getProcessStepBeanForDefn(archiveDefinitionBean.getSelectedProcessId(),archiveDefinitionBean.getDefId());	
				}
					
				
			} else {
				processStepList = archiveDefinitionCommand.getProcessStepBeans(archiveDefinitionBean.getSelectedProcessId());
			}
			archiveDefinitionBean.setProcessStepBeanList(processStepList);
			
			//derive the step sequence from the copy and delete steps
			//begin
			int presentStep = -1;
			int nextStep = -1;
			ProcessStepBean processStepBeanObj = null;
			// The ordering is re-evaluated after every element, so only the values held after the
			// last element count; an empty list leaves the bean's step sequence untouched. A
			// non-numeric sequence makes Integer.parseInt throw NumberFormatException.
			for(int i=0; i<processStepList.size(); i++){
				processStepBeanObj = (ProcessStepBean)processStepList.get(i);
				if ("Copy To Destination".equalsIgnoreCase(processStepBeanObj.getProgramDesc())){
					
					presentStep = Integer.parseInt(processStepBeanObj.getStepSequence());
				} else if ("Delete From Source".equalsIgnoreCase(processStepBeanObj.getProgramDesc())){
					nextStep = Integer.parseInt(processStepBeanObj.getStepSequence());
				}
				
				// Worked example: copy at "5" and delete at "6" gives 5 < 6, "STEP5_FIRST"; copy
				// "6" and delete "5" gives "STEP6_FIRST"; both "5" gives "PARALLEL". These are the
				// same numbers onSubmit writes back for each option.
				if (presentStep == nextStep ){
					archiveDefinitionBean.setStepSequence("PARALLEL");
				} else if (presentStep <  nextStep ){
					archiveDefinitionBean.setStepSequence("STEP5_FIRST");
				} else if (presentStep >  nextStep ){
					archiveDefinitionBean.setStepSequence("STEP6_FIRST");
				}
			}
			//end
			
			//Remove STAGING programs (except DELETE_FROM_STAGING) if the staging flag is not set.
			if (archiveDefinitionBean.isStagingFlag() == false){
				
				// After a removal the next element shifts into index i, so i is stepped back to
				// check that index again. With [X_STAGING, Y_STAGING, Z], removing index 0 moves
				// Y_STAGING to 0, and the decrement makes the loop test index 0 once more instead
				// of skipping it.
				for (int i=0; i<processStepList.size(); i++){
					processStepBeanObj = (ProcessStepBean)processStepList.get(i);
					// The "STAGING" match is case-sensitive, while the DELETE_FROM_STAGING
					// exception ignores case.
					if (processStepBeanObj.getProgramName().contains("STAGING") && !processStepBeanObj.getProgramName().equalsIgnoreCase("DELETE_FROM_STAGING")){
						processStepList.remove(processStepBeanObj);
						i--;
					}
				}
				
			}
			
		}//if
		else {
			// No edit command in the session: the process defaults are always loaded and no
			// ordering is derived, so the bean keeps whatever step sequence it already carried.
			int processId =  archiveDefinitionBean.getSelectedProcessId();
			List processStepList = archiveDefinitionCommand.getProcessStepBeans(processId);
			
			if(archiveDefinitionBean.isStagingFlag() == false){
				ProcessStepBean processStepBeanObj = null;
				
				for (int i=0; i< processStepList.size(); i++){
					processStepBeanObj = (ProcessStepBean)processStepList.get(i);
					if (processStepBeanObj.getProgramName().contains("STAGING") && !processStepBeanObj.getProgramName().equalsIgnoreCase("DELETE_FROM_STAGING")){
						processStepList.remove(processStepBeanObj);
						i--;
					}
				}
			}
			archiveDefinitionBean.setProcessStepBeanList(processStepList);
		}
		// Runs on both branches, so the ordering options are always attached before the command is
		// returned.
		List <StepSequenceBean> stepSequenceList = archiveDefinitionCommand.getStepSequenceList(lookupType);
		archiveDefinitionBean.setStepSequenceBeanList(stepSequenceList);
		archiveDefinitionCommand.setArchiveDefinition(archiveDefinitionBean);
		String helpPage = archiveDefinitionCommand.getHelpRecord("Programs");/*This is called to capture help
		 specific to this page.*/
		 /* Set as a session attribute so that the page can use it*/
			if(request.getSession(false) != null){
				request.getSession(false).setAttribute("HelpPage",helpPage);
			}
			// getSession() with no argument creates a session if none exists. The roles must be
			// stored as an ArrayList, or the cast throws ClassCastException.
			if (request.getSession().getAttribute("UserRoleBean")!=null){
				System.out.println("UserRoleBean exists");
				archiveDefinitionCommand.setUserRoleBean((ArrayList)request.getSession().getAttribute("UserRoleBean"));
			} else{
				System.out.println("UserRoleBean does not exist");
			}
		return archiveDefinitionCommand;
	}


 /**
  * Called by Spring after binding. Branches are tried in order: new save draft, new submit, new
  * schedule, schedule while editing, edit save draft, edit submit, then previous, then cancel. The
  * first match returns, and anything else falls through to the success view.
  */
 public
	     ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command,
				BindException errors) throws Exception {
	
	ArchiveDefinitionCommand archiveDefinitionCommand = (ArchiveDefinitionCommand) command;
	ArchiveDefinitionBean archiveDefinitionBeanObj = new ArchiveDefinitionBean();
	//build timestamp for today
	Timestamp currentDate = DateUtil.getCurrentDate();
	archiveDefinitionBeanObj.setCreatedDate(currentDate.toString());
	archiveDefinitionBeanObj = archiveDefinitionCommand.getArchiveDefinition();
	
	//build booleans
	boolean draft = true;
	
	// Each submit type is a string flag; a branch fires only when its flag equals "true" ignoring
	// case.
	String submitTypeSaveDraft = archiveDefinitionBeanObj.getSubmitTypeSaveDraft();
	String submitTypeSubmit = archiveDefinitionBeanObj.getSubmitTypeSubmit();
	String submitTypePrivious = archiveDefinitionBeanObj.getSubmitTypePrevious();
	String submitTypeEdit = archiveDefinitionBeanObj.getSubmitTypeEdit() ;
	String submitTypeSchedule = archiveDefinitionBeanObj.getSubmitTypeSchedule();
	
	// Read straight from the request rather than from the bound bean; null or empty leaves every
	// step number unchanged, though the bean still receives the value.
	String stepSequence = request.getParameter("stepSequence");
	
	//process step commands are read directly from the request parameters
	List processStepBeanList = archiveDefinitionBeanObj.getProcessStepBeanList();
	ProcessStepBean processStepBeanObj = null;
	boolean loaderPartOfJob = false;
	int index = 0;
	// index follows list position so the parameter names line up, e.g. the third step reads
	// "processStepBeanList[2].preProcessCMD". An absent parameter sets that command to null.
	for (Iterator it = processStepBeanList.iterator(); it.hasNext();) {
		processStepBeanObj = (ProcessStepBean)it.next();
		
		processStepBeanObj.setPreProcessCMD(request.getParameter("processStepBeanList[" + index + "].preProcessCMD"));
		processStepBeanObj.setPostprocessCMD(request.getParameter("processStepBeanList[" + index + "].postprocessCMD"));
		
		// If any step's pre or post command is FILE_ARCHIVE_LOADER, ignoring case, scheduling
		// below always produces a single job.
		if ("FILE_ARCHIVE_LOADER".equalsIgnoreCase(processStepBeanObj.getPostprocessCMD()) || "FILE_ARCHIVE_LOADER".equalsIgnoreCase(processStepBeanObj.getPreProcessCMD()))
			loaderPartOfJob = true;
		
		index++;
	}//for
	archiveDefinitionBeanObj.setStepSequence(stepSequence);
	//apply the chosen sequence to the copy and delete steps
	if (stepSequence != null && !"".equals(stepSequence)){
		// Only the delete step is renumbered, to "5"; the copy step keeps the number it already
		// had.
		if ("PARALLEL".equalsIgnoreCase(stepSequence)){
			for (Iterator it = processStepBeanList.iterator(); it.hasNext();){
				processStepBeanObj = (ProcessStepBean)it.next();
				if ("Delete From Source".equalsIgnoreCase(processStepBeanObj.getProgramDesc())){
					processStepBeanObj.setStepSequence("5");
				}
			}
		} else if ("STEP6_FIRST".equalsIgnoreCase(stepSequence)){
			for(Iterator it = processStepBeanList.iterator(); it.hasNext();){
				processStepBeanObj = (ProcessStepBean)it.next();
				if ("Copy To Destination".equalsIgnoreCase(processStepBeanObj.getProgramDesc())){
					processStepBeanObj.setStepSequence("6");
				} else if ("Delete From Source".equalsIgnoreCase(processStepBeanObj.getProgramDesc())){
					processStepBeanObj.setStepSequence("5");
				}
			}
		} else if ("STEP5_FIRST".equalsIgnoreCase(stepSequence)){
			for(Iterator it = processStepBeanList.iterator(); it.hasNext();){
				processStepBeanObj = (ProcessStepBean)it.next();
				if ("Copy To Destination".equalsIgnoreCase(processStepBeanObj.getProgramDesc())){
					processStepBeanObj.setStepSequence("5");
				} else if ("Delete From Source".equalsIgnoreCase(processStepBeanObj.getProgramDesc())){
					processStepBeanObj.setStepSequence("6");
				}
			}
		}
	}//if
	// Stored before branching so a return to this page finds it through formBackingObject's edit
	// path; the edit save and edit submit branches remove it again.
	request.getSession(false).setAttribute("archiveDefinitionBeanCommand", archiveDefinitionCommand);
	// A definition counts as new when the edit flag is null or exactly "false", a case-sensitive
	// check unlike the "true" checks; a draft save inserts with draft left true.
	if (submitTypeSaveDraft != null && "true".equalsIgnoreCase(submitTypeSaveDraft) && (submitTypeEdit == null || "false".equals(submitTypeEdit))){
		archiveDefinitionCommand.insertArcDefnDetails(archiveDefinitionBeanObj,draft);
		request.getSession(true).removeAttribute("archivedefnBeanObj");
		archiveDefinitionBeanObj.setMessage("Archive Project Saved Successfully");
		
		request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);
		return new ModelAndView(getSuccessView());
	}else if (submitTypeSubmit != null && "true".equalsIgnoreCase(submitTypeSubmit) && (submitTypeEdit == null || "false".equals(submitTypeEdit))){
		draft = false;
		archiveDefinitionCommand.insertArcDefnDetails(archiveDefinitionBeanObj,draft);
		request.getSession(true).removeAttribute("archivedefnBeanObj");
		
		archiveDefinitionBeanObj.setMessage("Archive Project Saved Successfully");
		
		request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);
		return new ModelAndView(getSuccessView());
	} else if (submitTypeSchedule != null && "true".equalsIgnoreCase(submitTypeSchedule) && (submitTypeEdit == null || "false".equals(submitTypeEdit))){
		draft = false;
		
		archiveDefinitionCommand.insertArcDefnDetails(archiveDefinitionBeanObj,draft);
		request.getSession(true).removeAttribute("archivedefnBeanObj");
		
		archiveDefinitionBeanObj.setMessage("Archive Project Saved Successfully");
		
		request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);
		ScheduleJobBean scheduleJobBean = new ScheduleJobBean();
		int defnId = archiveDefinitionCommand.getRestoreDefId(archiveDefinitionBeanObj.getArcDefName(),
                archiveDefinitionBeanObj.getSelectedSrcRepId(), archiveDefinitionBeanObj.getSelectedDestRepId(),
                archiveDefinitionBeanObj.getSelectedProcessId(), archiveDefinitionBeanObj.getCreatedDate(),
                archiveDefinitionBeanObj.getUserId());
				
				scheduleJobBean.setDefId(defnId);
				// Id and current milliseconds joined by a comma, e.g. id 42 at millis 1000 gives
				// "42,1000".
				scheduleJobBean.setDatedDefnId("" + defnId + "," + System.currentTimeMillis());
				scheduleJobBean.setDefName(archiveDefinitionBeanObj.getArcDefName());
				scheduleJobBean.setProduct("INFORMIA_ARCHIVE");
				// "D" marks the job built from the definition itself; the extra jobs added by the
				// helper methods use "P".
				scheduleJobBean.setType("D");
				DataRepositoryDAO repDAO=(DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO");
				
				String platformName=repDAO.getPlatformDetailsOfRepository(archiveDefinitionBeanObj.getSelectedDestRepId()).getPlatformName();
				RepositoryAttributeBean storageTypeAttributeBean =  repDAO.getRepositoryAttributeValue("STORAGE_TYPE",archiveDefinitionBeanObj.getSelectedDestRepId());
				boolean addCrawler = true;
				// addCrawler is cleared only when the destination's STORAGE_TYPE attribute exactly
				// equals the one value tested, case-sensitive; a missing attribute or value keeps
				// it true.
				if (storageTypeAttributeBean != null && storageTypeAttributeBean.getAttributeValue() != null){
					if ("EMC_XDB".equals(storageTypeAttributeBean.getAttributeValue())){
						addCrawler = false;
					}
				}
				// a single job unless the platform needs the stand-alone programs
				if(!("LEGACY_FAS".equalsIgnoreCase(platformName) || "FAS".equalsIgnoreCase(platformName)|| ("EXTERNAL_STORAGE".equalsIgnoreCase(platformName) && addCrawler)) || loaderPartOfJob ){
					request.getSession(false).setAttribute("SCHEDULE_JOB_BEAN",scheduleJobBean);
				}else{
					List<ScheduleJobBean> scheduleJobBeanLst = addStandAloneProgramsForFlatFileAndStoragePlatforms(platformName,scheduleJobBean,archiveDefinitionCommand, addCrawler);
					
					request.getSession(false).setAttribute("SCHEDULE_JOB_BEAN_LIST",scheduleJobBeanLst);
				}
	
		// Target the schedule page returns to when the user cancels there.
		request.getSession(false).setAttribute("SCHEDULE_CANCEL_URL",
						"redirect:/viewArchiveDef.htm");
		return new ModelAndView("redirect:/Schedule.htm");
	} else if (submitTypeSchedule != null && "true".equalsIgnoreCase(submitTypeSchedule) && (submitTypeEdit != null || "true".equals(submitTypeEdit))){
		draft = false;
		archiveDefinitionCommand.updateArcDefnDetails(archiveDefinitionBeanObj,draft);
		request.getSession(true).removeAttribute("archivedefnBeanObj");
		ScheduleJobBean scheduleJobBean=new ScheduleJobBean();
		scheduleJobBean.setDefId(archiveDefinitionBeanObj.getDefId());
		scheduleJobBean.setDatedDefnId("" + archiveDefinitionBeanObj.getDefId() + "," + System.currentTimeMillis());
		scheduleJobBean.setDefName(archiveDefinitionBeanObj.getArcDefName());
		scheduleJobBean.setProduct("INFORMIA_ARCHIVE");
		scheduleJobBean.setType("D");
		DataRepositoryDAO repDAO=(DataRepositoryDAO)AMBeanFactory.get("dataRepositoryDAO");
		
		String platformName=repDAO.getPlatformDetailsOfRepository(archiveDefinitionBeanObj.getSelectedDestRepId()).getPlatformName();
		RepositoryAttributeBean storageTypeAttributeBean =  repDAO.getRepositoryAttributeValue("STORAGE_TYPE",archiveDefinitionBeanObj.getSelectedDestRepId());
		boolean addCrawler = true;
		if (storageTypeAttributeBean != null && storageTypeAttributeBean.getAttributeValue() != null){
			if ("EMC_XDB".equals(storageTypeAttributeBean.getAttributeValue())){
				addCrawler = false;
			}
		}
		// a single job unless the platform needs the stand-alone programs
		if(!("LEGACY_FAS".equalsIgnoreCase(platformName) || "FAS".equalsIgnoreCase(platformName)|| ("EXTERNAL_STORAGE".equalsIgnoreCase(platformName) && addCrawler)) || loaderPartOfJob){
			request.getSession(false).setAttribute("SCHEDULE_JOB_BEAN",scheduleJobBean);
		}else{
			List<ScheduleJobBean> scheduleJobBeanLst = addStandAloneProgramsForFlatFileAndStoragePlatforms(platformName,scheduleJobBean,archiveDefinitionCommand, addCrawler);
			
			request.getSession(false).setAttribute("SCHEDULE_JOB_BEAN_LIST",scheduleJobBeanLst);
		}
		request.getSession(false).setAttribute("SCHEDULE_CANCEL_URL",
		"redirect:/viewArchiveDef.htm");
		return new ModelAndView("redirect:/Schedule.htm");
	}
		else if (submitTypeEdit != null && "true".equals(submitTypeEdit) && submitTypeSaveDraft != null && "true".equalsIgnoreCase(submitTypeSaveDraft)){
		archiveDefinitionCommand.updateArcDefnDetails(archiveDefinitionBeanObj,draft);
		request.getSession(false).removeAttribute("archivedefnBeanObj");
		request.getSession(false).removeAttribute("archiveDefinitionBeanCommand");
		archiveDefinitionBeanObj.setMessage("Archive Definition Updated Successfully");
		
		request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);
		return new ModelAndView(getSuccessView());
	}else if (submitTypeEdit != null && "true".equals(submitTypeEdit) && submitTypeSubmit != null && "true".equalsIgnoreCase(submitTypeSubmit)){
		draft = false;
		archiveDefinitionCommand.updateArcDefnDetails(archiveDefinitionBeanObj,draft);
		request.getSession(false).removeAttribute("archivedefnBeanObj");
		request.getSession(false).removeAttribute("archiveDefinitionBeanCommand");
		archiveDefinitionBeanObj.setMessage("Archive Definition Updated Successfully");
		request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);
		return new ModelAndView(getSuccessView());
	}
		
	// Puts the current bean back under the same key formBackingObject reads, so the previous page
	// and a later return here see the user's changes.
	if (submitTypePrivious != null && "true".equalsIgnoreCase(submitTypePrivious)){
		request.getSession(false).setAttribute("archivedefnBeanObj",archiveDefinitionBeanObj);
		return new ModelAndView("redirect:/entityMain.htm");
	}
	// The cancel flag is read from the command, not from the definition bean; the list page's
	// paging and selection are saved to the session before redirecting to it.
	if("cancel".equalsIgnoreCase(archiveDefinitionCommand.getSubmitTypeCancel())){
		request.getSession(false).setAttribute("currentPage",archiveDefinitionCommand.getCurrentPage());
		request.getSession(false).setAttribute("currentPAgeFirstRow",archiveDefinitionCommand.getCurrentPageFirstRow());
		request.getSession(false).setAttribute("currentPageLastRow",archiveDefinitionCommand.getCurrentPageLastRow());
		request.getSession(false).setAttribute("selectedIndex",archiveDefinitionCommand.getSelectedIndex());
		return new ModelAndView("redirect:/viewArchiveDef.htm");
	}
	 
	return new ModelAndView(getSuccessView());
}//onSubmit end


	/**
	 * Returns the jobs to schedule in order: the definition job first with order 1, then a crawler
	 * process job, a move-attachments job if required, and for EXTERNAL_STORAGE one storage
	 * process job. selectedOrder goes up by one per job added, so EXTERNAL_STORAGE with every job
	 * present gives orders 1, 2, 3 and 4.
	 */
	public List<ScheduleJobBean> addStandAloneProgramsForFlatFileAndStoragePlatforms(String platformName,
			ScheduleJobBean scheduleJobBean,
			ArchiveDefinitionCommand commandObj, boolean addCrawler) {
		List<ScheduleJobBean> scheduleJobBeanLst= new ArrayList<ScheduleJobBean>();
		List<ProcessBean> processBeanLst=null;
		int selectedOrder = 0;
		selectedOrder++;
		scheduleJobBean.setSelectedOrder(selectedOrder);
		scheduleJobBeanLst.add(scheduleJobBean);
		
		// Same test as onSubmit's, so when called from its else branches the crawler job is always
		// added. An empty lookup result makes get(0) throw IndexOutOfBoundsException.
		if("LEGACY_FAS".equalsIgnoreCase(platformName) || "FAS".equalsIgnoreCase(platformName)|| ("EXTERNAL_STORAGE".equalsIgnoreCase(platformName) && addCrawler)){
			processBeanLst = commandObj.getProcessDetailsForProcessName("21");
			ProcessBean processBean=processBeanLst.get(0);
		    ScheduleJobBean scheduleJobBeanforCrawler=new ScheduleJobBean();
			scheduleJobBeanforCrawler.setDefId(processBean.getProcessId());
			scheduleJobBeanforCrawler.setDefName(processBean.getProcessName());
			scheduleJobBeanforCrawler.setDefDescription(processBean.getProcessDesc()); 
			scheduleJobBeanforCrawler.setProduct("INFORMIA_ARCHIVE");
			scheduleJobBeanforCrawler.setType("P");
			scheduleJobBeanforCrawler.setDatedDefnId("" + processBean.getProcessId() + "," + System.currentTimeMillis());
			scheduleJobBeanforCrawler.setProcessStepBean(commandObj.getProcessStepBeans(processBean.getProcessId()));
			selectedOrder++;
			scheduleJobBeanforCrawler.setSelectedOrder(selectedOrder);
			scheduleJobBeanLst.add(scheduleJobBeanforCrawler);
		}
		// Exceptions from the attachment check or the helper are rethrown unchecked, so this
		// method declares none and they propagate out of onSubmit.
		try {
			if (commandObj.isMoveAttachmentsProgramRequired()){
				selectedOrder++;
				scheduleJobBeanLst.add(addMoveExternalAttacmentsProgram(commandObj, selectedOrder));
				System.out.println("**********SHA-DEBUG********** added addMoveExternalAttacmentsProgram scheduleJobBeanLst.size() = " + scheduleJobBeanLst.size());
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		// From onSubmit this branch is reached only with addCrawler true, because EXTERNAL_STORAGE
		// with addCrawler false takes the single-job path.
		if("EXTERNAL_STORAGE".equalsIgnoreCase(platformName)){
			processBeanLst = commandObj.getProcessDetailsForProcessName("24");
			ProcessBean processBean=null;
			// only the first process with enabled flag "N" is added
			for(Iterator it=processBeanLst.iterator();it.hasNext();){
				processBean=(ProcessBean)it.next();
				// If no process has the flag "N", no storage job is added and the list ends at the
				// earlier jobs.
				if("N".equalsIgnoreCase(processBean.getEnabledFlag())){
					ScheduleJobBean scheduleJobBeanforArchvieStorage=new ScheduleJobBean();
					scheduleJobBeanforArchvieStorage.setDefId(processBean.getProcessId());
					scheduleJobBeanforArchvieStorage.setDefName(processBean.getProcessName());
					scheduleJobBeanforArchvieStorage.setDefDescription(processBean.getProcessDesc());
					scheduleJobBeanforArchvieStorage.setProduct("INFORMIA_ARCHIVE");
					scheduleJobBeanforArchvieStorage.setType("P");
					scheduleJobBeanforArchvieStorage.setDatedDefnId("" + processBean.getProcessId() + "," + System.currentTimeMillis());
					scheduleJobBeanforArchvieStorage.setProcessStepBean(commandObj.getProcessStepBeans(processBean.getProcessId()));
					selectedOrder++;
					scheduleJobBeanforArchvieStorage.setSelectedOrder(selectedOrder);
					scheduleJobBeanLst.add(scheduleJobBeanforArchvieStorage);
					break;	
				}
			}
			
			
		}
		return scheduleJobBeanLst;
	}
	/**
	 * Builds the move-attachments process job from the first lookup result; the caller supplies
	 * and increments the order, and this method only stores it. An empty lookup result makes
	 * get(0) throw IndexOutOfBoundsException.
	 */
	public ScheduleJobBean addMoveExternalAttacmentsProgram(ArchiveDefinitionCommand commandObj, int selectedOrder){
		ScheduleJobBean scheduleJobBeanforMoveExternalAttacments = new ScheduleJobBean();
		List<ProcessBean> processBeanLst = commandObj.getProcessDetailsForProcessName("2587");
		ProcessBean processBean=processBeanLst.get(0);
		scheduleJobBeanforMoveExternalAttacments.setDefId(processBean.getProcessId());
		scheduleJobBeanforMoveExternalAttacments.setDefName(processBean.getProcessName());
		scheduleJobBeanforMoveExternalAttacments.setDefDescription(processBean.getProcessDesc()); 
		scheduleJobBeanforMoveExternalAttacments.setProduct("INFORMIA_ARCHIVE");
		scheduleJobBeanforMoveExternalAttacments.setType("P");
		scheduleJobBeanforMoveExternalAttacments.setDatedDefnId("" + processBean.getProcessId() + "," + System.currentTimeMillis());
		scheduleJobBeanforMoveExternalAttacments.setProcessStepBean(commandObj.getProcessStepBeans(processBean.getProcessId()));
		 
		scheduleJobBeanforMoveExternalAttacments.setSelectedOrder(selectedOrder);
		
		
		return scheduleJobBeanforMoveExternalAttacments;
	}
}

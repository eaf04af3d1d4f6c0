/*
 * Drives a multi-step Spring form for creating or editing an archive definition. Choosing a source
 * repository, a destination repository or a process posts the page back, reloads the attribute
 * rows and shows the same page again. The working ArchiveDefinitionBean is kept in the session
 * under "archivedefnBeanObj": onSubmit stores it before redirecting to arcdef.htm, and
 * formBackingObject uses it on the next GET instead of building a new one. An edit starts from an
 * ArchiveDefinitionCommand already stored in the session under "archiveDefinitionBeanCommand". The
 * final submit copies the posted attribute values into the bean and then moves on to entity
 * selection, updates the definition or inserts it.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.constants.InformiaArchiveConstants;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ArchiveDefnController extends SimpleFormController  implements InformiaArchiveConstants {
	
	/**
	 * Product id passed to getProcessDetails to build the process list. Because the field is
	 * public and not final, a change to it affects every request this controller instance serves.
	 */
	public int productId = 3; 
	
	@Override
	public Object formBackingObject(HttpServletRequest request)
			throws Exception {
		
		// The session attribute is read through toString and then parsed, so it may hold an
		// Integer or a numeric String. If the attribute is missing, the toString call throws
		// NullPointerException.
		int userId = new Integer(request.getSession(true).getAttribute("VALLAZA_USERID").toString());
		ArchiveDefinitionBean archiveDefinitionBean = new ArchiveDefinitionBean();
		ArchiveDefinitionCommand archiveDefinitionCommand = new ArchiveDefinitionCommand();
		archiveDefinitionCommand.setUserId(userId);
		// Repository lists are fetched by type: 1 for source here and 2 for destination in the
		// else branch below. The source and process lists are loaded on every request, even when a
		// session bean later replaces the new bean.
		List<DataRepositoryBean> srcRepList = archiveDefinitionCommand.getSrcRepList(1);
		List<ProcessBean> processBeanObjLst = archiveDefinitionCommand.getProcessDetails(productId);
		
		// Setting default process
		archiveDefinitionBean.setSelectedProcessId(3);
		
		// An edit in progress resumes from the command stored in the session, and its bean
		// replaces the new one. Removing "archivedefnBeanObj" here sends the next check to the
		// else branch, so the edit bean receives freshly loaded source, destination and process
		// lists.
		if(request.getSession(false) != null && request.getSession(false).getAttribute("archiveDefinitionBeanCommand") != null){
			archiveDefinitionCommand = (ArchiveDefinitionCommand) request.getSession(false).getAttribute("archiveDefinitionBeanCommand");
			archiveDefinitionBean = archiveDefinitionCommand.getArchiveDefinition();
			request.getSession(false).removeAttribute("archivedefnBeanObj");
		}
		
		// After a source, destination or process post-back, the bean saved by onSubmit is reused
		// unchanged, keeping its lists and selected ids. Otherwise the bean (new or taken from the
		// edit command) is filled with the dropdown lists.
		if(request.getSession(false) != null && request.getSession(false).getAttribute("archivedefnBeanObj") != null){
			archiveDefinitionBean = (ArchiveDefinitionBean) request.getSession(false).getAttribute("archivedefnBeanObj");
			request.getSession(true).removeAttribute("dataRepositoryDefBeanObj");
		} else {
			archiveDefinitionBean.setSrcRepList(srcRepList);
			archiveDefinitionBean.setDestinationRepList(archiveDefinitionCommand.getDestRepList(2));
			archiveDefinitionBean.setProcessBeanList(processBeanObjLst);		
		}
		
		// The bean is attached to the command after both branches, so the help lookup below and
		// the form read the same bean.
		archiveDefinitionCommand.setArchiveDefinition(archiveDefinitionBean);			

		
		String helpPage = "";
		// For getting help record from DB for "Edit Definition"
		String submitTypeEdit = archiveDefinitionCommand.getArchiveDefinition().getSubmitTypeEdit();
		// Example: a submitTypeEdit of "TRUE" matches regardless of case and loads the "Edit
		// Definition" help. A null or any other value loads "Create Definition".
		if(submitTypeEdit != null && submitTypeEdit.equalsIgnoreCase("true")) {
			
			helpPage = archiveDefinitionCommand.getHelpRecord("Edit Definition");
		}
		else {
			
			helpPage = archiveDefinitionCommand.getHelpRecord("Create Definition");
		}
		
		// The help text is stored under "HelpPage" only when a session exists. getSession(true) at
		// the start of the method has normally already created one.
		if(request.getSession(false) != null){	
		request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		return archiveDefinitionCommand;
	}
	
	/*
	 * This function handles the submitted form
	 * (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.SimpleFormController#onSubmit(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.Object, org.springframework.validation.BindException)
	 */
	@Override
	public ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		// Branches are chosen by flag fields set by the page before posting, checked in this
		// order: cancel, source change, destination change, process change, final save. Only the
		// first flag that is set is handled.
		ArchiveDefinitionCommand archiveDefinitionBeanCommand = (ArchiveDefinitionCommand) command;
		ArchiveDefinitionBean archiveDefinitionBeanObj = new ArchiveDefinitionBean();

		if (archiveDefinitionBeanCommand != null) {
			
			// Cancel saves the list page's paging and selection state in the session so
			// viewArchiveDef.htm can reopen at the same row. The key "currentPAgeFirstRow" has a
			// capital A and must be read with exactly that spelling.
			if("cancel".equalsIgnoreCase(archiveDefinitionBeanCommand.getSubmitTypeCancel())){			
				request.getSession(false).setAttribute("currentPage", archiveDefinitionBeanCommand.getCurrentPage());		
				request.getSession(false).setAttribute("currentPAgeFirstRow", archiveDefinitionBeanCommand.getCurrentPageFirstRow());			
				request.getSession(false).setAttribute("currentPageLastRow", archiveDefinitionBeanCommand.getCurrentPageLastRow());			
				request.getSession(false).setAttribute("selectedIndex", archiveDefinitionBeanCommand.getSelectedIndex());	
				return new ModelAndView("redirect:viewArchiveDef.htm");
			}		

			archiveDefinitionBeanObj = archiveDefinitionBeanCommand.getArchiveDefinition();
			
			String submitTypeSrc = archiveDefinitionBeanObj.getSubmitTypeSrc();
			String submitTypeDest = archiveDefinitionBeanObj.getSubmitTypeDest();
			String submitTypeProcess = archiveDefinitionBeanObj
					.getSubmitTypeProcess();
			String submitTypeNext = archiveDefinitionBeanObj
					.getSubmitTypeNext();
			String submitTypeEdit = archiveDefinitionBeanObj
					.getSubmitTypeEdit();
			// Passed unchanged as the draft argument to both updateArcDefnDetails and
			// insertArcDefnDetails, so this controller saves every definition as non-draft.
			boolean draft = false;
			
			//to check whether any query needs to be executed on home platform side or not
			// on the basis of the selection refrecne data check box
			int homePlatformId = 1;
			int platformToexcec = 0; // 0 represents critareon platform and 1
										// represents home platform

			int selectedSrcRepId = archiveDefinitionBeanObj.getSelectedSrcRepId();
			int selectedDestRepId = archiveDefinitionBeanObj.getSelectedDestRepId();
			int processId = archiveDefinitionBeanObj.getSelectedProcessId();

			/* Populate Source Attributes */
			if (submitTypeSrc != null && "true".equalsIgnoreCase(submitTypeSrc)) {
				int repTypeId = 1;
				// With no source repository chosen (id 0), no attributes are loaded, but the bean
				// is still stored and the page shown again.
				if (selectedSrcRepId != 0) {
					//This list will contain the source attribute properties to be shown in form specified by passed repositoryId
					List<RepositoryAttributeBean> attrList = archiveDefinitionBeanCommand.getSrcRepositoryAttrList(archiveDefinitionBeanObj, repTypeId);
					// A non-null statement label marks an attribute that is not a query node. Any
					// such attribute whose queryOnHome is "Y" (in any case) switches
					// platformToexcec to the home platform id.
					for (RepositoryAttributeBean repositoryAttributeBeanObj : attrList) {
						
						if (repositoryAttributeBeanObj.getStatementLable() != null) { // means its not query node
							if ("Y".equalsIgnoreCase(repositoryAttributeBeanObj
									.getQueryOnHome())) { // means it has to execute
								// the query on home platform
								platformToexcec = homePlatformId;
							}
						}
	
					}
					
					boolean includeRefDataFlag = archiveDefinitionBeanCommand.getIncludeRefData(selectedSrcRepId);						
					
					// For process 2, the REF_DATA_REP_ID attribute is kept only when
					// getIncludeRefData returns true for the source repository; all other
					// attributes keep their order. Example: A, REF_DATA_REP_ID, B with the flag
					// false becomes A, B.
					if(processId == 2){
						List<RepositoryAttributeBean> newAttrList = new ArrayList<RepositoryAttributeBean>();
						for (RepositoryAttributeBean repositoryAttributeBeanObj : attrList) {
							if (repositoryAttributeBeanObj.getStatementLable() != null) { // means its not query node
								if ("Y".equalsIgnoreCase(repositoryAttributeBeanObj
										.getQueryOnHome())) { // means it has to execute
									// the query on home platform
									platformToexcec = homePlatformId;
								}
							}
							if("REF_DATA_REP_ID".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeName())){
								if(includeRefDataFlag){							
									newAttrList.add(repositoryAttributeBeanObj);
								}
							}else {							
								newAttrList.add(repositoryAttributeBeanObj);
							}
						}
						attrList = newAttrList;
					}
					
					archiveDefinitionBeanObj.setSrcRepositoryAttrBeanList(attrList);
					
					// If the session bean already had destination rows, changing the source resets
					// that bean's destination id to 0 and clears the destination rows on the
					// current bean. The user must then choose the destination again.
					if(request.getSession(false) != null && request.getSession(false).getAttribute("archivedefnBeanObj") != null){
					
					ArchiveDefinitionBean archiveDefinitionBean = (ArchiveDefinitionBean) request.getSession(false).getAttribute("archivedefnBeanObj");
						
						List<RepositoryAttributeBean> repAttrBeanList = archiveDefinitionBean.getDestRepositoryAttrBeanList();
										
						if(repAttrBeanList != null){
							archiveDefinitionBean.setSelectedDestRepId(0);							
							archiveDefinitionBeanObj.setDestRepositoryAttrBeanList(null);		
						}
					}				
				}
				
				/*
				 * getting Archive Definition Bean back from
				 * ArchiveDefinitionCommand
				 */
				archiveDefinitionBeanObj = archiveDefinitionBeanCommand.getArchiveDefinition();
				// Storing the bean under "archivedefnBeanObj" before the redirect lets
				// formBackingObject show the page again with the new rows instead of an empty
				// form.
				request.getSession(false).setAttribute("archivedefnBeanObj", archiveDefinitionBeanObj);
				return new ModelAndView("redirect:/arcdef.htm");

			}

			/* Populate Destination Attributes */
			else if (submitTypeDest != null && "true".equalsIgnoreCase(submitTypeDest)) {

				int repTypeId = 2;

				// With no destination chosen (id 0), nothing is loaded or stored before the
				// redirect, so the page shows the previous state again.
				if (selectedDestRepId != 0) {				
				
					String includeRefData = null;
					ArrayList<PlatformBean> platformNameList = (ArrayList<PlatformBean>) archiveDefinitionBeanCommand
							.getPlatformName(selectedDestRepId);

					// checking Legacy/FAS/Delimiter/External storage data is
					// going to push or not if yes then we have to display
					// create definition page accordingly
					for (PlatformBean platformBean : platformNameList) {
						
						String platformName = platformBean.getPlatformName();
						// includeRefData stays null unless a platform of the destination has one
						// of the four listed names. In that case it becomes "true" or "false" from
						// the source repository's include-reference-data setting. A null value
						// turns off the name filtering below.
						if (platformName != null
								&& ("LEGACY_FAS".equalsIgnoreCase(platformName)
										|| "FAS".equalsIgnoreCase(platformName)
										|| "DELIMITER_FILE".equalsIgnoreCase(platformName) 
										|| "EXTERNAL_STORAGE".equalsIgnoreCase(platformName))) {
							boolean includeRefDataFlag = archiveDefinitionBeanCommand.getIncludeRefData(selectedSrcRepId);
							if(includeRefDataFlag){
								includeRefData = "true";													
							}else if(!includeRefDataFlag){
								
								includeRefData="false";
							}
							
						}
					}
					
					archiveDefinitionBeanObj.setIncludeRefData(includeRefData);
					
					// When includeRefData is "true" or "false", each allowed attribute is appended
					// to newAttrList and attrList is pointed at it on every pass. The loop still
					// walks the original list, so the result holds only allowed names. Example:
					// "true" turns INCLUDE_REF_DATA, SEAMLESS_ACCESS_REQD, REF_DATA_REP_ID into
					// INCLUDE_REF_DATA, REF_DATA_REP_ID.
					ArrayList newAttrList = new ArrayList();
					ArrayList<RepositoryAttributeBean> attrList = (ArrayList<RepositoryAttributeBean>) archiveDefinitionBeanCommand
					.getDestRepositoryAttrList(archiveDefinitionBeanObj, repTypeId);

					// Check for Query to be run on platform
					for (RepositoryAttributeBean repositoryAttributeBeanObj : attrList) {
						if (repositoryAttributeBeanObj.getStatementLable() != null) { // means its not query node
							if ("Y".equalsIgnoreCase(repositoryAttributeBeanObj.getQueryOnHome())) { // means it has to execute
								// the query on home platform
								platformToexcec = homePlatformId;
							}
						}
							String attributeName = repositoryAttributeBeanObj.getAttributeName();
							
							// if include reference data option is selected that destination list will contain only 2 values
							// INCLUDE_REF_DATA and REF_DATA_REP_ID	
							if(archiveDefinitionBeanObj.getIncludeRefData() != null && "true".equalsIgnoreCase(archiveDefinitionBeanObj.getIncludeRefData())){	
								if(attributeName != null && ("INCLUDE_REF_DATA".equalsIgnoreCase(attributeName) || "REF_DATA_REP_ID".equalsIgnoreCase(attributeName)) ){
									newAttrList.add(repositoryAttributeBeanObj);
								}
								attrList = newAttrList;
							}
							
							// if include reference data option is not selected that destination list will contain only 3 values 
							// INCLUDE_REF_DATA,SEAMLESS_ACCESS_REQD and SEAMLESS_ACCESS_DATA_REP_ID								
							if(archiveDefinitionBeanObj.getIncludeRefData() != null && "false".equalsIgnoreCase(archiveDefinitionBeanObj.getIncludeRefData())){
								if(attributeName != null && ("INCLUDE_REF_DATA".equalsIgnoreCase(attributeName) || "SEAMLESS_ACCESS_REQD".equalsIgnoreCase(attributeName) || "SEAMLESS_ACCESS_DATA_REP_ID".equalsIgnoreCase(attributeName))){
									newAttrList.add(repositoryAttributeBeanObj);
								}
								attrList = newAttrList;
							}	
						}					
					// Populating bean to be send in command object
					archiveDefinitionBeanObj.setDestRepositoryAttrBeanList(attrList);
					
					// When a session bean exists, the source values entered before this post-back
					// are read from parameters named by attribute name plus "src" (attribute X
					// from parameter Xsrc). They are carried into the current bean so they appear
					// again on the redisplayed page.
					if(request.getSession(false) != null && request.getSession(false).getAttribute("archivedefnBeanObj") != null){
						
						ArchiveDefinitionBean archiveDefinitionBean = (ArchiveDefinitionBean) request.getSession(false).getAttribute("archivedefnBeanObj");
						
						List<RepositoryAttributeBean> repAttrBeanList = archiveDefinitionBean.getSrcRepositoryAttrBeanList();									
						
						if(repAttrBeanList != null){
							for (RepositoryAttributeBean repositoryAttrBeanObj : repAttrBeanList) {					
							// Setting value from form to formbean
							repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("src")));
							}
						}		
						archiveDefinitionBeanObj.setSrcRepositoryAttrBeanList(repAttrBeanList);					
						request.getSession(false).setAttribute("archivedefnBeanObj",archiveDefinitionBeanObj);
						
					}
					
					request.getSession(false).setAttribute("archivedefnBeanObj",archiveDefinitionBeanObj);
				
				}		

				return new ModelAndView("redirect:/arcdef.htm");

			}
			
			else if(submitTypeProcess != null && "true".equalsIgnoreCase(submitTypeProcess)) {				
				
				// Changing the process clears both attribute lists and resets both repository ids
				// to 0. The bean is stored at the end whether or not one was already in the
				// session.
				if(request.getSession(false) != null && request.getSession(false).getAttribute("archivedefnBeanObj") != null){
					
					ArchiveDefinitionBean archiveDefinitionBean = (ArchiveDefinitionBean) request.getSession(false).getAttribute("archivedefnBeanObj");
					
					List<RepositoryAttributeBean> srcRepAttrBeanList = archiveDefinitionBean.getSrcRepositoryAttrBeanList();									
					
					if(srcRepAttrBeanList != null){
						srcRepAttrBeanList = null;											
					}
					
					List<RepositoryAttributeBean> destRepAttrBeanList = archiveDefinitionBean.getSrcRepositoryAttrBeanList();
					if(destRepAttrBeanList != null)
					{						
						destRepAttrBeanList = null;						
					}
							
					// Whatever the session bean held, both lists passed to these setters are null
					// at this point, so no attribute rows show until a repository is chosen again.
					archiveDefinitionBeanObj.setSrcRepositoryAttrBeanList(srcRepAttrBeanList);	
					archiveDefinitionBeanObj.setDestRepositoryAttrBeanList(destRepAttrBeanList);
					archiveDefinitionBeanObj.setSelectedSrcRepId(0);
					archiveDefinitionBeanObj.setSelectedDestRepId(0);
					request.getSession(false).setAttribute("archivedefnBeanObj",archiveDefinitionBeanObj);
					
				}	
				else {
					archiveDefinitionBeanObj.setSrcRepositoryAttrBeanList(null);	
					archiveDefinitionBeanObj.setDestRepositoryAttrBeanList(null);
					archiveDefinitionBeanObj.setSelectedSrcRepId(0);
					archiveDefinitionBeanObj.setSelectedDestRepId(0);
				}
				request.getSession(false).setAttribute("archivedefnBeanObj",archiveDefinitionBeanObj);
				return new ModelAndView("redirect:/arcdef.htm");
			}
			
			else {
				
				// This path casts the session value directly to Integer, so it requires the
				// attribute to be stored as an Integer. A String there throws ClassCastException.
				int userId = (Integer) request.getSession(true).getAttribute("VALLAZA_USERID");
				archiveDefinitionBeanObj.setUserId(userId);
				
				
				// Populating Source Attribute DataBean with form data
				ArrayList<RepositoryAttributeBean> srcRepositoryBeanList = (ArrayList<RepositoryAttributeBean>) archiveDefinitionBeanObj.getSrcRepositoryAttrBeanList();
				
					// Each source attribute's value is read from the parameter named by its
					// attribute name plus "src". A missing parameter sets the value to null, and a
					// null attribute name makes concat throw.
					if(srcRepositoryBeanList != null)
					{
						for (RepositoryAttributeBean repositoryAttrBeanObj : srcRepositoryBeanList) {					
						// Setting value from form to formbean
						repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("src")));
						}
					}
					
					
					
				// Populating Destination Attribute DataBean with form data
				ArrayList<RepositoryAttributeBean> destRepositoryBeanList = (ArrayList<RepositoryAttributeBean>) archiveDefinitionBeanObj.getDestRepositoryAttrBeanList();
					// Destination values come from parameters with the suffix "dest". If no
					// SEAMLESS_ACCESS_REQDdest parameter is posted, the flag stays set for the
					// rest of the loop and a posted SEAMLESS_ACCESS_DATA_REP_IDdest value is
					// replaced with null. This works only when SEAMLESS_ACCESS_REQD comes before
					// SEAMLESS_ACCESS_DATA_REP_ID in the list.
					if(destRepositoryBeanList != null){
						boolean seamlessFlag = false;
						
						for (RepositoryAttributeBean repositoryAttrBeanObj : destRepositoryBeanList) {
							if(repositoryAttrBeanObj.getAttributeName()!=null && "SEAMLESS_ACCESS_REQD".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeName())){
								if(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("dest"))==null){
									seamlessFlag = true;
								}
							}	
							if(seamlessFlag){
								
								if(repositoryAttrBeanObj.getAttributeName()!=null && "SEAMLESS_ACCESS_DATA_REP_ID".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeName())){
									if(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("dest"))!=null){
										repositoryAttrBeanObj.setAttributeValue(null);
										continue;
									}									
								}	
							}
							repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("dest")));
													
						}
					}
									
				// Next keeps the unsaved bean in the session and moves on to entityMain.htm,
				// whereas edit and create save immediately. The edit check here is case-sensitive
				// "true", while the help lookup ignores case.
				if (submitTypeNext != null && "true".equalsIgnoreCase(submitTypeNext)) {					
					request.getSession(false).setAttribute("archivedefnBeanObj",archiveDefinitionBeanObj);									
					return new ModelAndView("redirect:/entityMain.htm");				
				} else if (submitTypeEdit != null && "true".equals(submitTypeEdit)) {
									
					// After the update, both session keys that drive the edit flow are removed so
					// the next form load starts from scratch. The bean and its message are stored
					// under the separate key "archiveDefinitionBeanObj" for the success view.
					archiveDefinitionBeanCommand.updateArcDefnDetails(archiveDefinitionBeanObj, draft);
					request.getSession(false).removeAttribute("archivedefnBeanObj");
					request.getSession(false).removeAttribute("archiveDefinitionBeanCommand");
					archiveDefinitionBeanObj.setMessage("Archive Project Updated Successfully");
					request.getSession(false).setAttribute("archiveDefinitionBeanObj", archiveDefinitionBeanObj);										
					return new ModelAndView(getSuccessView());									
				} else {

					
					// The insert path removes only the working bean and then continues to the
					// success view returned at the end of the method.
					archiveDefinitionBeanCommand.insertArcDefnDetails(archiveDefinitionBeanObj, draft);	
					request.getSession(false).removeAttribute("archivedefnBeanObj");
					archiveDefinitionBeanObj.setMessage("Archive Project Saved Successfully");
					request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);					
				}
			}
		}
		// Reached after an insert, or when the command is null.
		return new ModelAndView(getSuccessView());		

	}	
}

package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.command.RestoreCommand;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.InterimDefaultColumnBean;
import com.vallaza.archive.domain.impl.RestoreBean;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * Each step of the restore page submits here and redirects back. The RestoreBean survives those
 * redirects only through the session attribute "restoreBeanObj", which formBackingObject reads
 * once and removes.
 */
public class RestoreController extends SimpleFormController {

	/* (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.SimpleFormController#formBackingObject(javax.servlet.http.HttpServletRequest)
	 */
	//Initialise the RestoreCommand object for displaying the restore page.
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		// Repository lists are loaded only when no bean is waiting in the session. A bean
		// returning through a redirect already carries its lists and selections.
		RestoreCommand restoreCommandObj  = new RestoreCommand();
		RestoreBean restoreBeanObj  = new RestoreBean();
		ArrayList  sourceRepList = new ArrayList();
		ArrayList  destRepList = new ArrayList();
		// Coming from the menu starts over and drops any bean left in the session by an earlier
		// redirect.
		if(request.getParameter("fromMenu")!=null){
			// set restore bean in session is null if user clicking Restore option first time.
			request.getSession(false).removeAttribute("restoreBeanObj");
		}
		//checking if bean is set in the session or not.
		if(request.getSession(false) != null && request.getSession(false).getAttribute("restoreBeanObj") != null) {
			//getting restore bean.
			restoreBeanObj = (RestoreBean)request.getSession(false).getAttribute("restoreBeanObj");
			//remove the bean from session
			request.getSession(false).removeAttribute("restoreBeanObj");
			//set the restore bean in to command
			restoreCommandObj .setRestoreBeanObj(restoreBeanObj);
		} else {
			
			//Call method to retrive the source repositoy details for restore.
			sourceRepList = (ArrayList)restoreCommandObj.getSrcRepList(1);
			//Call method to retrive the destination repositoy details for restore.
			destRepList =  (ArrayList)restoreCommandObj.getDestRepList(2);
			//set source repository list in to bean
			restoreBeanObj.setSourceRepList(sourceRepList);
			//set destination repository list in to bean
			restoreBeanObj.setDestinationRepList(destRepList);
			//set the restoreBean in to command data
			restoreCommandObj .setRestoreBeanObj(restoreBeanObj);
		}
		// The help record is looked up on both paths but stored only when a session exists.
		String helpPage = restoreCommandObj.getHelpRecord("Restore Workbench");
		if(request.getSession(false) != null) {
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		
		//return the restore command object
		return restoreCommandObj ;
	} //	end of formBackingObject
	
	/* (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.SimpleFormController#onSubmit(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.Object, org.springframework.validation.BindException)
	 */
	
	public ModelAndView onSubmit(HttpServletRequest request,HttpServletResponse response,Object command,BindException errors) throws Exception {
		//get the restore command object
		RestoreCommand restoreCommandObj  = (RestoreCommand)command;
		//get the restoreBean from command object 
		RestoreBean restoreBeanObj  = restoreCommandObj .getRestoreBeanObj();
		// Dispatch order: cancel, source selection, destination selection, then attribute capture
		// followed by a job, entity or interim pick, then schedule type. Only a submit matching
		// none of these reaches the success view.
		int processId = 0;
		String processName = "";
		ArchiveDefinitionCommand archiveDefinitionCommand = new ArchiveDefinitionCommand();
		ArchiveDefinitionBean archiveDefinitionBeanObj  = new ArchiveDefinitionBean();
               // If user click the cancel button redirect back to view jobs page .
		if(restoreBeanObj.getCancelType() != null && "true".equalsIgnoreCase(restoreBeanObj.getCancelType())) {
			// Cancel is checked first, so nothing else in this submit is kept.
			return new ModelAndView("redirect:/viewjobs.htm");
		} else {
			//If user click on source entity selection then get the source repository id and repository name 
			//then retrive the entity attribute details.
			if(restoreBeanObj.getSubmitTypeSrc() != null && "true".equalsIgnoreCase(restoreBeanObj.getSubmitTypeSrc())) {
				// Same type value used for the source list in formBackingObject.
				int repTypeId = 1;
				// Choosing a source for one restore type sets the other two schedule flags to
				// "false", so only that type's branch below can match. The Cycle branch records
				// the id only on the archive bean used for the lookup.
				if(restoreBeanObj.getRestoreFlag() != null && "Cycle".equalsIgnoreCase(restoreBeanObj.getRestoreFlag())){
					restoreBeanObj.setFullScheduleType("false");
					restoreBeanObj.setTransScheduleType("false");
					processName = "JOB_RESTORE";
					if(request.getParameter("selectedSrcRepId") != null) {
						archiveDefinitionBeanObj.setSelectedSrcRepId(Integer.parseInt(request.getParameter("selectedSrcRepId")));
					} 
				} else if(restoreBeanObj.getRestoreFlag() != null && "Fully".equalsIgnoreCase(restoreBeanObj.getRestoreFlag())) {
					restoreBeanObj.setCycleScheduleType("false");
					restoreBeanObj.setTransScheduleType("false");
					processName = "FULL_RESTORE";
					if(request.getParameter("selectedSrcRepId") != null) {
						restoreBeanObj.setSelectedFullSrcRepId(Integer.parseInt(request.getParameter("selectedSrcRepId")));
						archiveDefinitionBeanObj.setSelectedSrcRepId(Integer.parseInt(request.getParameter("selectedSrcRepId")));
					}
				} else {
					restoreBeanObj.setFullScheduleType("false");
					restoreBeanObj.setCycleScheduleType("false");
					processName = "TXN_RESTORE";
					if(request.getParameter("selectedSrcRepId") != null) {
						restoreBeanObj.setSelectedTransSrcRepId(Integer.parseInt(request.getParameter("selectedSrcRepId")));
						archiveDefinitionBeanObj.setSelectedSrcRepId(Integer.parseInt(request.getParameter("selectedSrcRepId")));
					}
				}
				//Retrive the process id for the selected schedule type.
				processId = restoreCommandObj.getProcessId(processName);
				//set the source repository list into bean
				archiveDefinitionBeanObj.setSrcRepList(restoreBeanObj.getSourceRepList()); 
				//set the process id into bean
				archiveDefinitionBeanObj.setSelectedProcessId(processId); 
				//get the source repository Attribute details 
				ArrayList<RepositoryAttributeBean> attrList = (ArrayList)archiveDefinitionCommand.getSrcRepositoryAttrList(archiveDefinitionBeanObj, repTypeId);
				//set the repository Attribute in to restore bean
				restoreBeanObj.setSrcRepositoryAttrBeanList(attrList);
				//Set the restore bean into session
				request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
				//Redirect to restore page
				return new ModelAndView("redirect:/restoreMain.htm");
			} else if(restoreBeanObj.getSubmitTypeDest() != null && "true".equalsIgnoreCase(restoreBeanObj.getSubmitTypeDest())) {
				//If user click on destination entity selection then get the destination repository id and repository name 
				//then retrive the entity attribute details.
				int repTypeId = 2;
				// Unlike the source branch, picking a destination leaves the schedule type flags
				// unchanged.
				if(restoreBeanObj.getRestoreFlag() != null && "Cycle".equalsIgnoreCase(restoreBeanObj.getRestoreFlag())){
					processName = "JOB_RESTORE";
					if(request.getParameter("selectedDestRepId") != null) {
						// The destination id goes into the same archive bean field as a source id.
						// The attribute lookup is shared, and repTypeId 2 tells it apart.
						archiveDefinitionBeanObj.setSelectedSrcRepId(Integer.parseInt(request.getParameter("selectedDestRepId")));
					}
				} else if(restoreBeanObj.getRestoreFlag() != null && "Fully".equalsIgnoreCase(restoreBeanObj.getRestoreFlag())) {
					processName = "FULL_RESTORE";
					if(request.getParameter("selectedDestRepId") != null) {
						restoreBeanObj.setSelectedFullDestRepId(Integer.parseInt(request.getParameter("selectedDestRepId")));
						archiveDefinitionBeanObj.setSelectedSrcRepId(Integer.parseInt(request.getParameter("selectedDestRepId")));
					}
				} else {
					processName = "TXN_RESTORE";
					if(request.getParameter("selectedDestRepId") != null) {
						restoreBeanObj.setSelectedTransDestRepId(Integer.parseInt(request.getParameter("selectedDestRepId")));
						archiveDefinitionBeanObj.setSelectedSrcRepId(Integer.parseInt(request.getParameter("selectedDestRepId")));
					}
				}
				//Retrive the process id for the selected schedule type.
				processId = restoreCommandObj.getProcessId(processName);
				
				//set the destination repository list into the archive definition bean
				archiveDefinitionBeanObj.setSrcRepList(restoreBeanObj.getDestinationRepList()); 
				//set the process id into arhive definition ben
				archiveDefinitionBeanObj.setSelectedProcessId(processId); 
				//get the destination entity attribute details 
				ArrayList<RepositoryAttributeBean> attrList = (ArrayList)archiveDefinitionCommand.getSrcRepositoryAttrList(archiveDefinitionBeanObj, repTypeId);
				//Set the destination repository Attribute detils into restore bean
				restoreBeanObj.setDestRepositoryAttrBeanList(attrList);
				//Set the restore bean into session
				request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
				//Redirect to restore page
				return new ModelAndView("redirect:/restoreMain.htm");
			} else {
				//get the source repository attribute detials
				ArrayList<RepositoryAttributeBean> srcRepositoryBeanList = (ArrayList<RepositoryAttributeBean>)restoreBeanObj.getSrcRepositoryAttrBeanList();
				// Form fields are named by attribute name plus "src". A missing field sets the
				// attribute value to null.
				if(srcRepositoryBeanList != null){
					//Getting the attribute values from the request and set that in to the repository attribute bean
					for (RepositoryAttributeBean repositoryAttrBeanObj : srcRepositoryBeanList ) {
						repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("src")));
					}
				}
				//Get the destination repository attribute details
				ArrayList<RepositoryAttributeBean> destRepositoryBeanList = (ArrayList<RepositoryAttributeBean>)restoreBeanObj.getDestRepositoryAttrBeanList();
				if(destRepositoryBeanList != null){
					// Once SEAMLESS_ACCESS_REQD is found with no "dest" field submitted, the flag
					// stays true for the rest of the list. From there on, attributes are not read
					// from the request, including SEAMLESS_ACCESS_REQD itself, which keeps its
					// earlier value. SEAMLESS_ACCESS_DATA_REP_ID is cleared only if its field was
					// submitted. Attributes listed before SEAMLESS_ACCESS_REQD are still read, so
					// list order matters.
					boolean seamlessFlag = false;
					//Getting the attribute values from the request and set that in to the repository attribute bean
					for (RepositoryAttributeBean repositoryAttrBeanObj : destRepositoryBeanList ) {
					 
						if(repositoryAttrBeanObj.getAttributeName() != null && "SEAMLESS_ACCESS_REQD".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeName())) {
							if((request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("dest"))) == null) {
								seamlessFlag = true;
							}
						}
						
						if(seamlessFlag) {
							if(repositoryAttrBeanObj.getAttributeName() != null && "SEAMLESS_ACCESS_DATA_REP_ID".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeName())) {
								if((request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("dest"))) != null) {
									repositoryAttrBeanObj.setAttributeValue(null);
								}
							}
						}else {
							repositoryAttrBeanObj.setAttributeValue(request.getParameter(repositoryAttrBeanObj.getAttributeName().concat("dest")));
						}
					}
				}
				// A job, entity or interim pick returns to the restore page before the schedule
				// branches, so only a submit without these parameters moves on to the steps page.
				if(request.getParameter("jobId") != null) {
				 int jobId=Integer.parseInt(request.getParameter("jobId"));
				 String cycleName = request.getParameter("jobName");
				 // Names arrive with special characters written as "x" plus four hex digits and
				 // are turned back here. For example, "Qx00231" becomes "Q#1". Any literal text
				 // such as "x0023" in a name is decoded the same way.
				 cycleName = cycleName.replace("x0023", "#");
				 cycleName = cycleName.replace("x0025", "%");
				 cycleName = cycleName.replace("x003C", "<");
				 cycleName = cycleName.replace("x003E", ">");
				 cycleName = cycleName.replace("x005C", "\\");
				 cycleName = cycleName.replace("x002B", "+");
				 cycleName = cycleName.replace("x0026", "&");
				 String startDate=request.getParameter("startDate");
				 String cycleDefName = restoreCommandObj.getCycleDefName(jobId);
				 String cycleEntityName = restoreCommandObj.getCycleEntityName(jobId);
				 List<EntityParamBean> entityParams = restoreCommandObj.getCycleParameters(jobId);
				 restoreBeanObj.setCycleJobId(jobId);
				 restoreBeanObj.setCycleName(cycleName);
				 restoreBeanObj.setCycleJobRunDate(startDate);
				 restoreBeanObj.setCycleDefName(cycleDefName);
				 restoreBeanObj.setCycleEntityName(cycleEntityName);
				 restoreBeanObj.setEntityParamsList(entityParams);
					restoreCommandObj.setRestoreBeanObj(restoreBeanObj);
					// The flag records which restore type the session bean now holds.
					restoreBeanObj.setRestoreFlag("Cycle");
					request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
					return new ModelAndView("redirect:/restoreMain.htm");
				}
				if(request.getParameter("entityId") != null) {
					int entityId=Integer.parseInt(request.getParameter("entityId"));
					String entityName = request.getParameter("entityName");
					entityName = entityName.replace("x0023", "#");
					entityName = entityName.replace("x0025", "%");
					entityName = entityName.replace("x003C", "<");
					entityName = entityName.replace("x003E", ">");
					entityName = entityName.replace("x005C", "\\");
					entityName = entityName.replace("x002B", "+");
					entityName = entityName.replace("x0026", "&");
					restoreBeanObj.setTransEntityName(entityName);
					// A new entity invalidates the interim table and default columns chosen for
					// the previous one.
					restoreBeanObj.setInterimTableDesc("");
					restoreBeanObj.setInterimTableName(null);
					restoreBeanObj.setTransInterimTableId(0);
					restoreBeanObj.setTransEntityId(entityId);
					restoreBeanObj.setInterimTable(restoreCommandObj.getInterimTableDetails(entityId));
					restoreBeanObj.setInterimDefaultColumnList(null);
					restoreCommandObj.setRestoreBeanObj(restoreBeanObj);
					restoreBeanObj.setRestoreFlag("Transaction");
					request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
					return new ModelAndView("redirect:/restoreMain.htm");
				}
				if(request.getParameter("interimId") != null) {
					int interimId = Integer.parseInt(request.getParameter("interimId"));
					String interimTableDesc = "";	
					String interimTableName = "";
					ArrayList defaultColumnList = new ArrayList();
					// An interimId of 0 means no interim table: the description and name stay
					// empty and the column list is empty.
					if(interimId != 0) {
						interimTableDesc = restoreCommandObj.getInterimTableName(interimId);
						defaultColumnList = (ArrayList)restoreCommandObj.getDefaultColumns(restoreBeanObj.getTransEntityId(), interimId);
						// After a removal the next element shifts down one index, so i-- keeps it
						// from being skipped. purgeable_flag columns are never offered as
						// criteria.
						for(int i=0; i < defaultColumnList.size(); i++) {
							InterimDefaultColumnBean interimDefaultColumnBeanObj = (InterimDefaultColumnBean)defaultColumnList.get(i);
							if("purgeable_flag".equalsIgnoreCase(interimDefaultColumnBeanObj.getColumnName())) {
								defaultColumnList.remove(interimDefaultColumnBeanObj);
								i--;
							} else {
								String paramDataType = interimDefaultColumnBeanObj.getColumnType().toUpperCase();
								List<OperatorBean> operatorList = restoreCommandObj.getEntityOperatorListForTransRestore(paramDataType);
								interimDefaultColumnBeanObj.setOperatorList(operatorList);
							}
						}
						Map interimTable = restoreBeanObj.getInterimTable();
						// The map is read with an int that autoboxes to Integer, so its keys must
						// be Integer for the name to be found.
						interimTableName = (String)interimTable.get(interimId);
					}
					restoreBeanObj.setInterimTableDesc(interimTableDesc);
					restoreBeanObj.setInterimTableName(interimTableName);
					restoreBeanObj.setTransInterimTableId(interimId);
					restoreBeanObj.setInterimDefaultColumnList(defaultColumnList);
					restoreCommandObj.setRestoreBeanObj(restoreBeanObj);
					restoreBeanObj.setRestoreFlag("Transaction");
					request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
					return new ModelAndView("redirect:/restoreMain.htm");
				}
			// The schedule type is checked in the order cycle, full, transaction, and the first
			// "true" wins. Each branch clears the selections of the other types so they do not
			// carry into the steps page.
			if(restoreBeanObj.getCycleScheduleType() != null && "true".equalsIgnoreCase(restoreBeanObj.getCycleScheduleType())) {
				restoreBeanObj.setSelectedTransSrcRepId(0);
				restoreBeanObj.setSelectedTransDestRepId(0);
				restoreBeanObj.setSelectedFullSrcRepId(0);
				restoreBeanObj.setSelectedFullDestRepId(0);
				restoreBeanObj.setTransEntityName(null);
				restoreBeanObj.setInterimTableDesc("");
				restoreBeanObj.setTransEntityId(0);
				restoreBeanObj.setInterimTable(null);
				restoreBeanObj.setInterimDefaultColumnList(null);
				restoreBeanObj.setInterimTableDesc(null);
				restoreBeanObj.setInterimTableName(null);
				restoreBeanObj.setTransInterimTableId(0);
				restoreBeanObj.setInterimDefaultColumnList(null);
				
				
				
				processName = "JOB_RESTORE";
				//Retrive the process id for the selected schedule type.
				processId = restoreCommandObj.getProcessId(processName);
				
				//setting the process id into the Job restore schedule type
				restoreBeanObj.setProcessId(processId);
				restoreBeanObj.setRestoreFlag("Cycle");
				request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
				return new ModelAndView("redirect:/restoreSteps.htm");	
			} else if(restoreBeanObj.getFullScheduleType() != null && "true".equalsIgnoreCase(restoreBeanObj.getFullScheduleType())) {
				restoreBeanObj.setSelectedSrcRepId(0);
				restoreBeanObj.setSelectedDestRepId(0);
				restoreBeanObj.setSelectedTransSrcRepId(0);
				restoreBeanObj.setSelectedTransDestRepId(0);
				restoreBeanObj.setCycleJobId(0);
				restoreBeanObj.setCycleName(null);
				restoreBeanObj.setCycleJobRunDate(null);
				restoreBeanObj.setCycleDefName(null);
				restoreBeanObj.setCycleEntityName(null);
				restoreBeanObj.setEntityParamsList(null);
				restoreBeanObj.setTransEntityName(null);
				restoreBeanObj.setInterimTableDesc("");
				restoreBeanObj.setTransEntityId(0);
				restoreBeanObj.setInterimTable(null);
				restoreBeanObj.setInterimDefaultColumnList(null);
				restoreBeanObj.setInterimTableDesc(null);
				restoreBeanObj.setInterimTableName(null);
				restoreBeanObj.setTransInterimTableId(0);
				restoreBeanObj.setInterimDefaultColumnList(null);
				processName = "FULL_RESTORE";
				//Retrive the process id for the selected schedule type.
				processId = restoreCommandObj.getProcessId(processName);
				//setting the process id into the Full Restore schedule type
				restoreBeanObj.setProcessId(processId);
				//Getting the source repository list
				ArrayList sourceList = (ArrayList)restoreBeanObj.getSourceRepList();
				// If no repository matches the selected id, sourceRepName keeps its previous
				// value.
				for(int i=0; i < sourceList.size(); i++) {
					DataRepositoryBean dataRepositoryBeanObj =  (DataRepositoryBean)sourceList.get(i);
					//getting the data repository bean then we can get repository id from the list of data repository bean based on the condition
					if(dataRepositoryBeanObj.getRepId() == restoreBeanObj.getSelectedFullSrcRepId()) {
						//getting the repository name for the selected repository id
						restoreBeanObj.setSourceRepName(dataRepositoryBeanObj.getRepName());
						break;
					} //end of if	
				} //end of for loop
				restoreBeanObj.setRestoreFlag("Fully");
				request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
				return new ModelAndView("redirect:/restoreSteps.htm");
			} else if(restoreBeanObj.getTransScheduleType() != null && "true".equalsIgnoreCase(restoreBeanObj.getTransScheduleType())) {
					restoreBeanObj.setSelectedSrcRepId(0);
					restoreBeanObj.setSelectedDestRepId(0);
					restoreBeanObj.setSelectedFullSrcRepId(0);
					restoreBeanObj.setSelectedFullDestRepId(0);
					restoreBeanObj.setCycleJobId(0);
					restoreBeanObj.setCycleName(null);
					restoreBeanObj.setCycleJobRunDate(null);
					restoreBeanObj.setCycleDefName(null);
					restoreBeanObj.setCycleEntityName(null);
				
				processName = "TXN_RESTORE";
				//Retrive the process id for the selected schedule type.
				processId = restoreCommandObj.getProcessId(processName);	
				//setting the process id into the Transaction Restore schedule type
				restoreBeanObj.setProcessId(processId);
				// count ends as the index of the last column whose submitted value is not the
				// empty string, or 0 if there is none. A missing parameter gives null, which
				// counts as filled. For example, values "", "5", "", "7" give count 3.
				int count = 0;
				//getting the interim table column list
				ArrayList interimDefaultColumnList = (ArrayList)restoreBeanObj.getInterimDefaultColumnList();
				// With no interim table chosen yet there is no column list, and so no criteria.
				if(interimDefaultColumnList == null) {
					interimDefaultColumnList = new ArrayList();
				}
				for(int i = 0; i < interimDefaultColumnList.size(); i++) {
					InterimDefaultColumnBean interimDefaultColumnBeanObj = (InterimDefaultColumnBean)interimDefaultColumnList.get(i);
					// Each column's value field is named by its id as text.
					interimDefaultColumnBeanObj.setColumnValue(request.getParameter(interimDefaultColumnBeanObj.getId()+""));
					if(!"".equals(interimDefaultColumnBeanObj.getColumnValue())) {
						count = i;
					}
					/* 
					 *getting the operator list from the request
                     *Based on the selected operator getting the operator from the operator list 
                     *then set the operator value into the interimDefaultColumnBeanObj. 
					 */
					String selectedOperator = request.getParameter("operatorType"+i);
					// "Select" and "Between" both start as "=". Between becomes ">=" below once
					// its upper bound is present. An operator not in the type's list, or a null
					// one, leaves the previous operator in place.
					if("Select".equalsIgnoreCase(selectedOperator)||"Between".equalsIgnoreCase(selectedOperator)) {
						interimDefaultColumnBeanObj.setOperatorDisplay("=");
					} else {
						String paramDataType = interimDefaultColumnBeanObj.getColumnType().toUpperCase();
						List<OperatorBean> operatorList =restoreCommandObj.getEntityOperatorListForTransRestore(paramDataType);
						Iterator operatorIterator = operatorList.iterator();
						while(operatorIterator.hasNext()) {	
							OperatorBean operator = (OperatorBean)operatorIterator.next();
							if(operator.getOperatorDisplay().equalsIgnoreCase(selectedOperator)) {
								interimDefaultColumnBeanObj.setOperatorDisplay(selectedOperator);
								break;
							}
						}
					}
					
					if(request.getParameter("andOrDisplay"+i) != null) {
						interimDefaultColumnBeanObj.setConditionType(request.getParameter("andOrDisplay"+i));
					}
					String betweenFieldId = "";
					if(selectedOperator != null && "Between".equalsIgnoreCase(selectedOperator)) {
						// The upper bound field is named by the column id followed by the row
						// index. For example, id 12 on row 3 reads parameter "123".
						betweenFieldId = String.valueOf(interimDefaultColumnBeanObj.getId())+i+"";
						if(request.getParameter(betweenFieldId) != null) {
							interimDefaultColumnBeanObj.setOperatorDisplay(">=");
							interimDefaultColumnBeanObj.setColumnBetweenValue(request.getParameter(betweenFieldId));
							interimDefaultColumnBeanObj.setColumnBetweenConditionType("AND");
						}
					}					
					
				}	
				// The last filled column gets the string "null" as its trailing connector so the
				// condition chain ends there. For a Between row with an upper bound, the connector
				// after that bound is the one cleared.
				for(int i = 0; i < interimDefaultColumnList.size(); i++) {
					InterimDefaultColumnBean interimDefaultColumnBeanObj = (InterimDefaultColumnBean)interimDefaultColumnList.get(i);
					if(i == count && !"".equals(interimDefaultColumnBeanObj.getColumnBetweenValue()) && interimDefaultColumnBeanObj.getColumnBetweenValue() != null) {
						interimDefaultColumnBeanObj.setColumnBetweenConditionType("null");
					} else if( i == count)  {
						interimDefaultColumnBeanObj.setConditionType("null");
					}
				}
				restoreBeanObj.setRestoreFlag("Transaction");
				request.getSession(false).setAttribute("restoreBeanObj",restoreBeanObj);
				return new ModelAndView("redirect:/restoreSteps.htm");
				}
			}
		}
		//If none of the above conditions is satisfyed show the success view
		return new ModelAndView(getSuccessView());
	} //	end of onSubmit
} //	end of RestoreController class

/*
 * Runs the "Add Entities" step of an archive definition wizard as a Spring SimpleFormController.
 * formBackingObject builds an ArchiveDefinitionCommand from a definition held in the HTTP session,
 * reloads each entity's policy list, and puts the help text and destination platform name in the
 * session. onSubmit picks a branch from the request parameters: cancel, add an entity from a
 * picker list in the session, remove an entity, refresh after a list-of-values popup, compute an
 * archivable date for one parameter, or save and navigate. Most branches first copy the posted
 * form values back into the entity list by position. They then keep the working definition in the
 * session under "archivedefnBeanObj" and redirect.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.command.EntityListCommand;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class EntityController extends SimpleFormController{
	public AMJdbcTemplate jdbcTemplate;
	/**
	 * Lookup key passed to getReportTypeList when an entity is added, so a new entity gets the
	 * report type choices of this lookup.
	 */
	public String lookUpType="ARC_GC_REPORT_TYPE";
	/* (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.SimpleFormController#formBackingObject(javax.servlet.http.HttpServletRequest)
	 */
	protected Object formBackingObject(HttpServletRequest request) throws Exception{
		// Starts blank, so when neither session attribute below is present the form is backed by
		// an empty definition.
		ArchiveDefinitionBean archiveDefinitionBeanObj= new ArchiveDefinitionBean();
		ArchiveDefinitionCommand archiveDefinitionCommandObj = new ArchiveDefinitionCommand();
		// getSession(false) avoids creating a session just to test it. A stored command is reused
		// as a whole, together with its definition.
		if(request.getSession(false) != null && request.getSession(false).getAttribute("archiveDefinitionBeanCommand")!= null){
			archiveDefinitionCommandObj = (ArchiveDefinitionCommand)request.getSession(false).getAttribute("archiveDefinitionBeanCommand");
			archiveDefinitionBeanObj=archiveDefinitionCommandObj.getArchiveDefinition();
		} 
		// Checked second, so the working copy kept by onSubmit replaces any definition taken from
		// the stored command.
		if(request.getSession(false) != null && request.getSession(false).getAttribute("archivedefnBeanObj")!= null){
			archiveDefinitionBeanObj=(ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");
		}

		// Attaches the chosen definition to the command so the form binds to the same object that
		// the session holds.
		archiveDefinitionCommandObj.setArchiveDefinition(archiveDefinitionBeanObj);
		List<EntityBean> entityList = archiveDefinitionBeanObj.getEntitiesList();
		// Policies are reloaded by entity id on every form load, so each entity's policy dropdown
		// shows current data.
		if(entityList != null && entityList.size()>0)
		{
			for(EntityBean entity : entityList)
				entity.setAssociatedPolicyList(archiveDefinitionCommandObj.getPolicyDetails(entity.getEntityId()));
		}
		// Unlike the calls above, getSession() creates a session when none exists. The attribute
		// must be an ArrayList, or the cast throws ClassCastException.
		if(request.getSession().getAttribute("UserRoleBean") != null){ 
			archiveDefinitionCommandObj.setUserRoleBean((ArrayList)request.getSession().getAttribute("UserRoleBean"));
		}
		if(request.getSession().getAttribute("UserRoleBean") != null){
			System.out.println("UserRoleBean exists");
			archiveDefinitionCommandObj.setUserRoleBean((ArrayList)request.getSession().getAttribute("UserRoleBean"));
		}
		else{
			System.out.println("UserRoleBean does not exist");
		}
		// Help text is looked up by the page title and published to the view as the HelpPage
		// session attribute.
		String helpPage=archiveDefinitionCommandObj.getHelpRecord("Add Entities");
		if(request.getSession(false)!=null)
		request.getSession(false).setAttribute("HelpPage", helpPage);
		// The platform shown on the page comes from the definition's selected destination
		// repository id.
		int selectedDestinationRepId=archiveDefinitionCommandObj.getArchiveDefinition().getSelectedDestRepId();
		List<PlatformBean>platFormBeanList=archiveDefinitionCommandObj.getPlatformName(selectedDestinationRepId);
		// getPlatformName gives one platform for every id, with no name when there is no
		// destination.
		String platformName=platFormBeanList.get(0).getPlatformName();
		
		// A session exists by this point, because the getSession() calls above create one when
		// needed.
		request.getSession(false).setAttribute("platformName", platformName);
		request.getSession(false).setAttribute("FAS", "FAS");
		return archiveDefinitionCommandObj;
	}
	
	
	
	/* (non-Javadoc)
	 * @see org.springframework.web.servlet.mvc.SimpleFormController#onSubmit(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.Object, org.springframework.validation.BindException)
	 */
	public ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command,
			BindException errors) throws Exception {
	
				/**
				 * Declare variables
				 */
				ArchiveDefinitionBean archiveDefinitionBeanObj= new ArchiveDefinitionBean();
				// Spring has already bound the posted form onto this command before onSubmit runs.
				ArchiveDefinitionCommand archiveDefinitionCommandObj = (ArchiveDefinitionCommand)command;
			
				// Never changed in this method, so both the update and the insert paths below pass
				// true.
				boolean draft = true;
				EntityListBean entityBeanListObj = new EntityListBean();
				int entityId=0;
				ArrayList arcDefEntityList= new ArrayList();
				
			
				
				// On cancel, the command's paging position and selected row are stored in the
				// session before redirecting to the definition list. No entity data is touched.
				if ("cancel".equalsIgnoreCase(archiveDefinitionCommandObj.getSubmitTypeCancel())) 
				{
					
					request.getSession(false).setAttribute("currentPage", archiveDefinitionCommandObj.getCurrentPage());
    				request.getSession(false).setAttribute("currentPAgeFirstRow", archiveDefinitionCommandObj.getCurrentPageFirstRow());
    				request.getSession(false).setAttribute("currentPageLastRow", archiveDefinitionCommandObj.getCurrentPageLastRow());
    				request.getSession(false).setAttribute("selectedIndex", archiveDefinitionCommandObj.getSelectedIndex());
					return new ModelAndView("redirect:/viewArchiveDef.htm");
				}
				
				// A picker list in the session means the user has just picked an entity to add.
				// The entities already on the page are refreshed from the form first, and then the
				// picked one is appended.
				if(request.getSession(false)!= null && request.getSession(false).getAttribute("entityBeanListObj")!= null)
				{
					entityBeanListObj=(EntityListBean)request.getSession(false).getAttribute("entityBeanListObj");
					if(request.getSession(false)!= null && request.getSession(false).getAttribute("archivedefnBeanObj")!= null)
					{	    					
						archiveDefinitionBeanObj=(ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");					
						// Form fields are named by base name plus entity position i, and for
						// parameters also parameter position j. For example, the second entity's
						// report type arrives as "reportType1", and its first parameter's operator
						// as "operatorDisplay10".
						if(archiveDefinitionBeanObj.getEntitiesList()!= null)//refresh the entities with the submitted form values
    			         {
    						arcDefEntityList = (ArrayList)archiveDefinitionBeanObj.getEntitiesList();		
    						Iterator ite = arcDefEntityList.iterator();
    						int i=0;
    						while(ite.hasNext()){
    							EntityBean selectedEntityBeanObj=(EntityBean)ite.next();
    							selectedEntityBeanObj.setAssociatedPolicyList(archiveDefinitionCommandObj.getPolicyDetails(selectedEntityBeanObj.getEntityId()));
    					    	selectedEntityBeanObj.setReportType(request.getParameter("reportType"+i));
    					    	// policyName and roleName are optional, and when they are absent
    					    	// the entity keeps its earlier ids. A non-numeric value makes
    					    	// parseInt throw NumberFormatException.
    					    	if(request.getParameter("policyName"+i)!= null)
    					    		selectedEntityBeanObj.setPolicyId(Integer.parseInt(request.getParameter("policyName"+i)));
    					    	if(request.getParameter("roleName"+i)!= null)
    					    		selectedEntityBeanObj.setRoleId(Integer.parseInt(request.getParameter("roleName"+i)));
    					    	selectedEntityBeanObj.setEnabledType(request.getParameter("enabledType"+i));
    					    	List<EntityParamBean>  entityParamBeanList = selectedEntityBeanObj.getEntityParams();
    					    	int j=0;
    						    // operatorDisplay is read for every parameter. A missing or
    						    // non-numeric value makes parseInt throw NumberFormatException and
    						    // aborts the submit.
    						    for(EntityParamBean entityParamBeanObj : entityParamBeanList){					    	
    						    entityParamBeanObj.setParamDisplayValue(request.getParameter(entityParamBeanObj.getParamName()+i+j));
    						    entityParamBeanObj.setOperatorId(Integer.parseInt(request.getParameter("operatorDisplay"+i+j)));
    						    entityParamBeanObj.setCalculatedDate(request.getParameter("calculatedDate"+i+j));
    						    j++;
    						    }
    					    	i++;
    						}
    					      }
					}    					
					// Removing the picker list makes the next submit skip this branch, even when
					// that submit carries entityId again.
					request.getSession(false).removeAttribute("entityBeanListObj");
					
					// entityId without lovId is the add request. The picked entity is looked up by
					// id in the picker list and filled with report types, policies, roles and
					// parameters before it is appended.
					if(request.getParameter("entityId")!= null && request.getParameter("lovId")== null)
					{
						// If no working definition was in the session, archiveDefinitionBeanObj is
						// still the fresh bean and arcDefEntityList is empty, so the picked entity
						// becomes the only one.
						int destRepId = archiveDefinitionBeanObj.getSelectedDestRepId();
						entityId=Integer.parseInt(request.getParameter("entityId"));
						Iterator<EntityBean> itr = entityBeanListObj.getEntityList().iterator(); 
						while(itr.hasNext())
							{
							    EntityBean entityBeanObj = itr.next(); 
							    if(entityBeanObj.getEntityId()==entityId)
							    {
							    	entityBeanObj.setReportTypeBean(archiveDefinitionCommandObj.getReportTypeList(lookUpType));
							    	entityBeanObj.setAssociatedPolicyList(archiveDefinitionCommandObj.getPolicyDetails(entityId));
							    	HashMap roleList = (HashMap)archiveDefinitionCommandObj.getRoleName((destRepId), entityId);							    	
							    	entityBeanObj.setRoleNameList(roleList);
							    	//To set the reportType as "S" i.e by default, Summary has to be selected in the dropdown, when its added to master list
							    	entityBeanObj.setReportType("S");
							    	// Parameters are loaded fresh for the entity. Each one then
							    	// gets the operator choices that match its data type.
							    	List<EntityParamBean> entityParamBeanList = archiveDefinitionCommandObj.getEntityParamsList(entityId);
							    	Iterator itr1 = entityParamBeanList.iterator();									    	
									    while(itr1.hasNext())
									    {									    	
									    	EntityParamBean entityParamBeanObj = (EntityParamBean)itr1.next();
									    	String paramDataType = entityParamBeanObj.getParamDataType();
									    	entityParamBeanObj.setEntityOperators(archiveDefinitionCommandObj.getEntityOperatorList(paramDataType));
									    }
								    entityBeanObj.setEntityParams(entityParamBeanList);
							    	// A newly added entity starts enabled.
							    	entityBeanObj.setEnabledType("Y");
							    	// Every picker entry whose id matches is appended, so a
							    	// duplicate id in the picker list would be added twice.
							    	arcDefEntityList.add(entityBeanObj);
							    	archiveDefinitionBeanObj.setEntitiesList(arcDefEntityList);
							    }
							}
						// The definition is stored back only when an entity was added. A submit
						// without entityId just clears the picker list and redirects.
						request.getSession(false).setAttribute("archivedefnBeanObj", archiveDefinitionBeanObj);
					}
					return new ModelAndView("redirect:/entityMain.htm");			
				}
							
				else if(request.getParameter("entityId")!=null && request.getSession(false).getAttribute("entityBeanListObj")== null && request.getParameter("lovId")== null)
				{
					// entityId with no picker list and no lovId is the remove request.
					entityId=Integer.parseInt(request.getParameter("entityId"));	
					
					// Works on the definition bound to the command rather than the session copy,
					// and then stores the result as the session's working definition.
					archiveDefinitionBeanObj= archiveDefinitionCommandObj.getArchiveDefinition();
					arcDefEntityList = (ArrayList)archiveDefinitionBeanObj.getEntitiesList();
					// Stepping i back after a removal re-examines the element that shifted into
					// slot i, so every entry with the id goes. For example, ids [5,7,7,9] with
					// entityId 7 become [5,9]. Policy lists are reloaded for each entry visited.
					for(int i=0; i < arcDefEntityList.size(); i++){
						EntityBean etBean = (EntityBean)arcDefEntityList.get(i);
						etBean.setAssociatedPolicyList(archiveDefinitionCommandObj.getPolicyDetails(etBean.getEntityId()));
						if(entityId == etBean.getEntityId()){
						   arcDefEntityList.remove(etBean);	
						   i--;
						}
					}	
					archiveDefinitionBeanObj.setEntitiesList(arcDefEntityList);		
					request.getSession(false).removeAttribute("archivedefnBeanObj");
					// Redirecting back to the entity page shows the shortened list.
					request.getSession(false).setAttribute("archivedefnBeanObj", archiveDefinitionBeanObj);						return new ModelAndView("redirect:/entityMain.htm");
				}
				else if(request.getParameter("fromLOV")!= null)
				{	
					
    				// fromLOV marks a return from a list-of-values popup. Only report types and
    				// parameter values are refreshed here; policy, role, enabled flag and
    				// operators are left unchanged.
    				String paramValue = "";
	    			String paramDisplayValue = "";	
    				if(request.getSession(false)!= null && request.getSession(false).getAttribute("archivedefnBeanObj")!= null)
    				{	    					
    					archiveDefinitionBeanObj=(ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");    					
    					if(archiveDefinitionBeanObj.getEntitiesList()!= null)//refresh the entities with the submitted form values
    			         {
    						arcDefEntityList = (ArrayList)archiveDefinitionBeanObj.getEntitiesList();		
    						Iterator ite = arcDefEntityList.iterator();
    						int i=0;
    						while(ite.hasNext()){
    							EntityBean selectedEntityBeanObj=(EntityBean)ite.next();
    							selectedEntityBeanObj.setAssociatedPolicyList(archiveDefinitionCommandObj.getPolicyDetails(selectedEntityBeanObj.getEntityId()));
    					    	selectedEntityBeanObj.setReportType(request.getParameter("reportType"+i));
    					    	List<EntityParamBean>  entityParamBeanList = selectedEntityBeanObj.getEntityParams();
    					    	int j=0;    					    	
    						    for(EntityParamBean entityParamBeanObj : entityParamBeanList){
    						    paramDisplayValue = request.getParameter(entityParamBeanObj.getParamName()+i+j);
    						    // A non-empty calculatedDate wins as the stored value. For
    						    // example, for entity 0 and parameter 1, a filled
    						    // "calculatedDate01" becomes the value; an empty or missing one
    						    // falls back to "returnFieldValue01". The bean's earlier
    						    // calculated date is then left as it was.
    						    if(!"".equals(request.getParameter("calculatedDate"+i+j)) && request.getParameter("calculatedDate"+i+j) != null)
    						    {    						    	
    						    	paramValue = request.getParameter("calculatedDate"+i+j);
    						    	entityParamBeanObj.setCalculatedDate(request.getParameter("calculatedDate"+i+j));
    						    }
    						    else
    						    	paramValue =request.getParameter("returnFieldValue"+i+j);    						    
    						    entityParamBeanObj.setParamDisplayValue(paramDisplayValue);
    						    entityParamBeanObj.setParamValue(paramValue);
    						    j++;
    						    }
    					    	i++;
    						}
    					      }
					}
					return new ModelAndView("redirect:/entityMain.htm");
				}
				
			else if(request.getParameter("lovId")!= null && request.getParameter("entityId")!=null)
			{	
				
					// lovId, months and entityId must all be numeric, or parseInt throws before
					// anything is refreshed.
					String paramValue = "";
					ArrayList paramList = new ArrayList();
					LovBean lovBeanObj = new LovBean();
					int lovId = (Integer.parseInt(request.getParameter("lovId")));
					int months=(Integer.parseInt(request.getParameter("months")));
    				entityId=Integer.parseInt(request.getParameter("entityId"));
    				lovBeanObj.setLovId(lovId);    			
    				EntityListCommand entityListCommandObj= new EntityListCommand();
    				if(request.getSession(false)!= null && request.getSession(false).getAttribute("archivedefnBeanObj")!= null)
    				{	    					
    					archiveDefinitionBeanObj=(ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");    					
    					if(archiveDefinitionBeanObj.getEntitiesList()!= null)//refresh the entities with the submitted form values
    			         {
    						arcDefEntityList = (ArrayList)archiveDefinitionBeanObj.getEntitiesList();		
    						Iterator ite = arcDefEntityList.iterator();
    						int i=0;    						
    						while(ite.hasNext()){
    							EntityBean selectedEntityBeanObj=(EntityBean)ite.next();
    							selectedEntityBeanObj.setReportType(request.getParameter("reportType"+i));
    							selectedEntityBeanObj.setAssociatedPolicyList(archiveDefinitionCommandObj.getPolicyDetails(selectedEntityBeanObj.getEntityId()));
    							if(request.getParameter("policyName"+i)!= null)
    								selectedEntityBeanObj.setPolicyId(Integer.parseInt(request.getParameter("policyName"+i)));
    					    	if(request.getParameter("roleName"+i)!= null)
    					    		selectedEntityBeanObj.setRoleId(Integer.parseInt(request.getParameter("roleName"+i)));
    					    	selectedEntityBeanObj.setEnabledType(request.getParameter("enabledType"+i));
    					    	List<EntityParamBean>  entityParamBeanList = selectedEntityBeanObj.getEntityParams();
    					    	int j=0;
    					    	// Report type, policy, role and enabled flag are refreshed for
    					    	// every entity. Parameters are refreshed only for the entity named
    					    	// by entityId.
    					    	if(selectedEntityBeanObj.getEntityId()==entityId)
    					    	{
    						    for(EntityParamBean entityParamBeanObj : entityParamBeanList){					    	
    						    entityParamBeanObj.setParamDisplayValue(request.getParameter(entityParamBeanObj.getParamName()+i+j));    						    
    						    entityParamBeanObj.setOperatorId(Integer.parseInt(request.getParameter("operatorDisplay"+i+j)));
    						    paramValue = request.getParameter("returnFieldValue"+i+j);
    						    // paramList grows by one returnFieldValue per parameter of that
    						    // entity and is set on lovBeanObj each time. When parameter j
    						    // reaches the date call, it holds the values of parameters 0
    						    // through j.
    						    paramList.add(paramValue);
    						    entityParamBeanObj.setParamValue(paramValue);	
    						    lovBeanObj.setLovParams(paramList);        							    
    						    if(!"".equals(request.getParameter("calculatedDate"+i+j)) && request.getParameter("calculatedDate"+i+j)!= null)
    						    	entityParamBeanObj.setCalculatedDate(request.getParameter("calculatedDate"+i+j));
    						    // The date is computed only when an operator is selected and the
    						    // display value equals months as text, for example months 12 with
    						    // display value "12".
    						    if(entityParamBeanObj.getOperatorId()!=0 && ("".equals(request.getParameter("calculatedDate"+i+j))|| !"".equals(request.getParameter("calculatedDate"+i+j)))
    						    		&& (entityParamBeanObj.getParamDisplayValue() != null) && !("".equals(entityParamBeanObj.getParamDisplayValue())) && (entityParamBeanObj.getParamDisplayValue().equals(new Integer(months).toString())))
    						    {
    						    	// Stays -1 when no REF_DATA_REP_ID attribute is found. Process
    						    	// id 2 reads the source repository attributes, and any other
    						    	// id reads the destination ones.
    						    	int refDataRepId=-1;
    						    	List<RepositoryAttributeBean> repAttrs=null;
    						    	if(2==archiveDefinitionBeanObj.getSelectedProcessId())
    						    		repAttrs=archiveDefinitionBeanObj.getSrcRepositoryAttrBeanList();
    						    		else
    						    			repAttrs = archiveDefinitionBeanObj.getDestRepositoryAttrBeanList();
    						    	if(repAttrs!=null)
    						    	for(RepositoryAttributeBean destAttr:repAttrs)
    						    	  	{
    						    	  		// If the attribute appears more than once, the last
    						    	  		// value wins. A non-numeric value throws
    						    	  		// NumberFormatException.
    						    	  		if("REF_DATA_REP_ID".equals(destAttr.getAttributeName()))
    						    	  		{
    						    	  			refDataRepId=Integer.parseInt(destAttr.getAttributeValue());
    						    	  		}
    						    	  	} 
    							    
    							    // Only the parameter bound to the submitted list of values
    							    // gets the computed date. Its operator, the months count and
    							    // the source repository id are passed along.
    							    if (entityParamBeanObj.getParamLOVId() == lovId)
    							    	entityParamBeanObj.setCalculatedDate(entityListCommandObj.getTheNewestArchivableDate(entityId, lovBeanObj, months,archiveDefinitionBeanObj.getSelectedSrcRepId(),refDataRepId , entityParamBeanObj.getOperatorId()));
    						    }	
    						    
    						    j++;
    						    }
    					    	}
    					    	i++;
    						}
    					      }
    				}
				// Values refreshed for the other entities are kept only on the session's bean,
				// which is mutated in place.
				return new ModelAndView("redirect:/entityMain.htm");
			}
				
				else if (archiveDefinitionCommandObj != null)
		    	{
					// Default branch: the posted values are copied into the definition bound to
					// the command, which then either moves through the wizard or is saved.
					String paramValue = "";
			    	String paramDisplayValue = "";
					archiveDefinitionBeanObj=archiveDefinitionCommandObj.getArchiveDefinition();
					if(archiveDefinitionBeanObj.getEntitiesList()!= null)//refresh the entities with the submitted form values
			         {
						arcDefEntityList = (ArrayList)archiveDefinitionBeanObj.getEntitiesList();		
						Iterator ite = arcDefEntityList.iterator();
						int i=0;
						while(ite.hasNext()){
							EntityBean selectedEntityBeanObj=(EntityBean)ite.next();
					    	selectedEntityBeanObj.setReportType(request.getParameter("reportType"+i));
					    	
							   // policyName is either "policy" or "policy:entityPolicy". For
							   // example, "12:34" gives policyId 12 and entityPolicyId 34, while
							   // "12" gives policyId 12 and resets entityPolicyId to 0.
							   if(request.getParameter("policyName"+i)!= null)
							   {
								   if(request.getParameter("policyName"+i).indexOf(':')< 0){
									   selectedEntityBeanObj.setPolicyId(Integer.parseInt(request.getParameter("policyName"+i)));
									   selectedEntityBeanObj.setEntityPolicyId(0); 
								   }
								   else{
									   selectedEntityBeanObj.setEntityPolicyId(Integer.parseInt(request.getParameter("policyName"+i).
											   			substring(request.getParameter("policyName"+i).indexOf(':')+1)));
									   selectedEntityBeanObj.setPolicyId(Integer.parseInt((request.getParameter("policyName"+i).
											   			substring(0, request.getParameter("policyName"+i).indexOf(':')))));									   
								   }
							   }
							   if(request.getParameter("roleName"+i)!= null)
								   selectedEntityBeanObj.setRoleId(Integer.parseInt(request.getParameter("roleName"+i)));
							   
								selectedEntityBeanObj.setEnabledType(request.getParameter("enabledType"+i));
						    	List<EntityParamBean>  entityParamBeanList = selectedEntityBeanObj.getEntityParams();
						    	int j=0;
	    					    for(EntityParamBean entityParamBeanObj : entityParamBeanList){
	    					    paramDisplayValue = request.getParameter(entityParamBeanObj.getParamName()+i+j);
	    					    paramValue = request.getParameter("returnFieldValue"+i+j);
	    					    entityParamBeanObj.setParamDisplayValue(paramDisplayValue);
	    					    // A parameter with no list-of-values id stores the typed display
	    					    // value as its value. Otherwise the value comes from the hidden
	    					    // returnFieldValue field.
	    					    if (entityParamBeanObj.getParamLOVId() == 0)
	    					    	entityParamBeanObj.setParamValue(paramDisplayValue);
	    					    else
	    					    	entityParamBeanObj.setParamValue(paramValue);
	    					    entityParamBeanObj.setOperatorId(Integer.parseInt(request.getParameter("operatorDisplay"+i+j)));
	    					    // Overwritten on every submit, so a missing calculatedDate field
	    					    // sets the calculated date to null.
	    					    entityParamBeanObj.setCalculatedDate(request.getParameter("calculatedDate"+i+j));
	    					    j++;
	    					    }
						    	i++;
							}
						      }
			        
							// Next and previous come from request parameters, and the edit flag
							// from the definition. They are checked in that order, so next wins
							// over previous and either one wins over saving.
							String submitTypeNext= request.getParameter("submitTypeNext");//setting submitTytpe for Next, Previous, Submit
							String submitTypePrevious= request.getParameter("submitTypePrevious");
							String submitTypeEdit= archiveDefinitionBeanObj.getSubmitTypeEdit();
							if (submitTypeNext!=null && "true".equalsIgnoreCase(submitTypeNext)) 
							{
								
								// Navigation keeps the refreshed definition in the session so the
								// neighbouring wizard pages can continue with it.
								request.getSession(false).setAttribute("archivedefnBeanObj", archiveDefinitionBeanObj);
								
								return new ModelAndView("redirect:/programs.htm");
							}
							else if (submitTypePrevious!=null && "true".equalsIgnoreCase(submitTypePrevious)) 
							{
								request.getSession(false).setAttribute("archivedefnBeanObj", archiveDefinitionBeanObj);
								return new ModelAndView("redirect:/arcdef.htm");
							}
							else if(submitTypeEdit != null && "true".equals(submitTypeEdit))
							{
								// Edit saves as a draft update and clears both session keys, so
								// the next visit starts fresh. The message bean goes under a
								// different key, "archiveDefinitionBeanObj", for the success view.
								archiveDefinitionCommandObj.updateArcDefnDetails(archiveDefinitionBeanObj,draft);	
								request.getSession(false).removeAttribute("archivedefnBeanObj");
								request.getSession(false).removeAttribute("archiveDefinitionBeanCommand");
								archiveDefinitionBeanObj.setMessage("Archive Definition Updated Successfully");
								request.getSession(false).setAttribute("archiveDefinitionBeanObj", archiveDefinitionBeanObj);
								logger.info("return at line 420");
								return new ModelAndView(getSuccessView());
								
							}
							else 
							{
							
								// A new definition is inserted as a draft. getSession(true)
								// creates a session if needed, so the getSession(false) call two
								// lines later is not null. Only the working copy is cleared here,
								// not the stored command.
								archiveDefinitionCommandObj.insertArcDefnDetails(archiveDefinitionBeanObj,draft);
								request.getSession(true).removeAttribute("archivedefnBeanObj");
								archiveDefinitionBeanObj.setMessage("Archive Project Saved Successfully");
								request.getSession(false).setAttribute("archiveDefinitionBeanObj", archiveDefinitionBeanObj);
							}			
		    	}

			// The insert path ends here, as does a submit whose command is null.
			return new ModelAndView(getSuccessView());
	}

			
}

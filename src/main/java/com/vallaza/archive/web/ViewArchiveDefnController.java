/*
 * Backs the archive definition list page as a Spring form controller, with the session carrying
 * state between a POST and the GET that follows its redirect. formBackingObject builds an
 * ArchiveDefinitionCommand from session paging fields, an optional stashed definition bean and
 * either a stashed filtered list or the full list from the database. onSubmit reads the
 * submit-type flags on the bound definition bean and runs the first matching branch in the order
 * delete, edit/view, filter, reset. Delete, filter and reset redirect back to this page. Edit/view
 * stores a fully loaded command in the session and redirects to the definition form. Most
 * hand-offs are one-shot: onSubmit writes a session attribute and formBackingObject reads it and
 * removes it.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.command.EntityListCommand;
import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.dao.JobDAO;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ViewArchiveDefnController extends SimpleFormController {
	
	/**
	 * Lookup type passed to getReportTypeList in the edit/view branch, which fills the report type
	 * choices of each entity.
	 */
	public String lookUpType = "ARC_GC_REPORT_TYPE";  
	
	Log logger = LogFactory.getLog(ViewArchiveDefnController.class);
	
	@Override
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		// The session must already hold VALLAZA_USERID as an integer string, otherwise this line
		// throws before the command is built.
		int userId  = new Integer(request.getSession(true).getAttribute("VALLAZA_USERID").toString()).intValue();

		ArchiveDefinitionCommand archiveDefinitionCommand = new ArchiveDefinitionCommand();
		archiveDefinitionCommand.setUserId(userId);
		ArchiveDefinitionBean archiveDefinitionBean = new ArchiveDefinitionBean();
		// Paging and selection are restored from the session so the list shows the same page and
		// row again after a redirect.
		if(request.getSession(false) != null) {
		if (request.getSession(false).getAttribute("currentPage")!=null)
			archiveDefinitionCommand.setCurrentPage(request.getSession(false).getAttribute("currentPage").toString());
		if(request.getSession(false).getAttribute("currentPAgeFirstRow")!= null )
			archiveDefinitionCommand.setCurrentPageFirstRow(request.getSession(false).getAttribute("currentPAgeFirstRow").toString());
		if(request.getSession(false).getAttribute("currentPageLastRow")!= null ) 
			archiveDefinitionCommand.setCurrentPageLastRow(request.getSession(false).getAttribute("currentPageLastRow").toString());
		if(request.getSession(false).getAttribute("selectedIndex") != null)
			archiveDefinitionCommand.setSelectedIndex(request.getSession(false).getAttribute("selectedIndex").toString());
		} 

		// Coming from the menu drops any stashed definition bean, so an old delete message is not
		// shown on a fresh visit.
		if(request.getParameter("fromMenu") != null){
			request.getSession(true).removeAttribute("archivedefnBeanObj");
			request.getSession(false).removeAttribute("archiveDefinitionBeanObj");
		}
        
		// One-shot hand-off from the delete branch of onSubmit: the bean carries the success
		// message, and removing it makes the message show on this load only.
		if (request.getSession(false) != null && request.getSession(false).getAttribute("archiveDefinitionBeanObj") != null) {
			archiveDefinitionBean = (ArchiveDefinitionBean)request.getSession(false).getAttribute("archiveDefinitionBeanObj");
			request.getSession(false).removeAttribute("archiveDefinitionBeanObj");
        } 
		
		if(request.getSession().getAttribute("UserRoleBean") != null){
			archiveDefinitionCommand.setUserRoleBean((ArrayList)request.getSession().getAttribute("UserRoleBean"));
		}
		
		List<ArchiveDefinitionBean> archiveAreaBeanList =  null;
		
		logger.info("archiveAreaBeanList before assign :: " + archiveAreaBeanList);
		// A filtered list stored by the filter branch takes precedence over the database list and
		// is removed once read. Trace: a filter POST stores the list and redirects, this load
		// shows and removes it, and the next plain load or a reset reads from the database again.
		if(request.getSession().getAttribute("archiveAreaFilterBeanList")!= null){
			archiveAreaBeanList = (ArrayList)  request.getSession().getAttribute("archiveAreaFilterBeanList");
			request.getSession(false).removeAttribute("archiveAreaFilterBeanList");
		} else{
			archiveAreaBeanList = archiveDefinitionCommand.getArchiveDefListFromDb();
		}
		 logger.info("archiveAreaBeanList before setting :: " + archiveAreaBeanList);
		 archiveDefinitionCommand.setArchiveDefList(archiveAreaBeanList);
		 logger.info("archiveAreaBeanList after setting :: " + archiveDefinitionCommand.getArchiveDefList());
		
		 // Empty bean unless a stashed one was found above.
		 archiveDefinitionCommand.setArchiveDefinition(archiveDefinitionBean);

		// Get help page for this request
		String helpPage = archiveDefinitionCommand.getHelpRecord("View Definitions");
		// The help record key for this page is kept in the session under HelpPage.
		if(request.getSession(false) != null)
			request.getSession(false).setAttribute("HelpPage",helpPage);

		
		return archiveDefinitionCommand;
	}

	public ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command, BindException errors)
			throws Exception {

		// The definition bean bound from the posted form carries the hidden submit-type flags as
		// well as the selected defId.
		ArchiveDefinitionCommand archiveDefinitionBeanCommand = (ArchiveDefinitionCommand) command;
		ArchiveDefinitionBean archiveDefinitionBeanObj = archiveDefinitionBeanCommand.getArchiveDefinition();
		DataRepositoryDefBean dataRepositoryDefBeanObj = new DataRepositoryDefBean();

		// Each flag counts as set only when it equals "true", ignoring case; a null flag counts as
		// unset.
		String submitTypeDelete = archiveDefinitionBeanObj.getSubmitTypeDelete();
		String submitTypeEdit = archiveDefinitionBeanObj.getSubmitTypeEdit();
		String submitTypeView = archiveDefinitionBeanObj.getSubmitTypeView();
		String submitTypeAdd = archiveDefinitionBeanObj.getSubmitTypeAdd();
		String submitTypeFilter = archiveDefinitionBeanObj.getSubmitTypeFilter();
		String submitTypeResetFilter = archiveDefinitionBeanObj.getSubmitTypeResetFilter();
		 
		
		// Add only clears the command stored by an earlier edit/view and the archivedefnBeanObj
		// attribute. Add has no branch below, so unless another flag is also set it falls through
		// to the success view.
		if((submitTypeAdd!= null) && ("true".equalsIgnoreCase(submitTypeAdd))){
			request.getSession(false).removeAttribute("archiveDefinitionBeanCommand");
			request.getSession(true).removeAttribute("archivedefnBeanObj");
		}
		if(submitTypeDelete!= null && "true".equalsIgnoreCase(submitTypeDelete))
		{
			// The page redirects whether or not the delete worked; only on success is the message
			// bean put in the session for formBackingObject to show.
			boolean status = archiveDefinitionBeanCommand.deleteArchiveDefn(archiveDefinitionBeanObj.getDefId());
			if(status) {
				archiveDefinitionBeanObj.setMessage("Archive Project Deleted Successfully");
				request.getSession(false).setAttribute("archiveDefinitionBeanObj",archiveDefinitionBeanObj);
            }
			return new ModelAndView("redirect:/viewArchiveDef.htm");		
		} else if((submitTypeEdit!= null && "true".equalsIgnoreCase(submitTypeEdit)) || (submitTypeView!= null && "true".equalsIgnoreCase(submitTypeView)))		{
			// The bound bean is replaced by the full definition loaded by defId, so the edit/view
			// flags are copied back onto it further down.
			archiveDefinitionBeanObj = archiveDefinitionBeanCommand.getArchiveDefDetails(archiveDefinitionBeanObj.getDefId());
			
			//Getting Source respository
			int selectedSrcRepId = archiveDefinitionBeanObj.getSelectedSrcRepId(); 
			// The source repository's platform and type ids, together with the process and
			// definition ids, select the source attribute rows.
			dataRepositoryDefBeanObj =  archiveDefinitionBeanCommand.getRepositoryDetails(selectedSrcRepId);
			int repTypeIdForSrc = dataRepositoryDefBeanObj.getRepTypeId();
			int platformIdForSrc =  dataRepositoryDefBeanObj.getPlatformId();
			int selectedProcessId = archiveDefinitionBeanObj.getSelectedProcessId();
			int defnId = archiveDefinitionBeanObj.getDefId();
			
			ArrayList<RepositoryAttributeBean> attrListForSrc =  (ArrayList<RepositoryAttributeBean>) archiveDefinitionBeanCommand.getRepositoryAttrDetails(platformIdForSrc,repTypeIdForSrc,selectedProcessId,defnId,selectedSrcRepId);
			
			// CHECKBOX attributes stored as "Y" are changed to "on", the value an HTML checkbox
			// submits, so the form renders them as checked.
			for(RepositoryAttributeBean repositoryAttributeBeanObj: attrListForSrc){
				if(repositoryAttributeBeanObj.getAttributeDisplayElement() != null && "CHECKBOX".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeDisplayElement()) && (repositoryAttributeBeanObj.getAttributeValue() != null && "Y".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeValue()))){
					repositoryAttributeBeanObj.setAttributeValue("on");
				}
			}
			archiveDefinitionBeanObj.setSrcRepositoryAttrBeanList(attrListForSrc);
			
			//Getting Destinaton respository
			int selectedDestRepId = archiveDefinitionBeanObj.getSelectedDestRepId();
			// Stays null unless the destination platform is XML_FILE or DELIMITER_FILE. In that
			// case it becomes "true" or "false" from the source repository's setting, and if
			// several platform rows match, the last one decides.
			String includeRefData = null;
			ArrayList<PlatformBean> platformNameList = (ArrayList<PlatformBean>) archiveDefinitionBeanCommand.getPlatformName(selectedDestRepId);
			for (PlatformBean platformBean : platformNameList){
			String platformName=platformBean.getPlatformName();
			if(platformName!=null && ("XML_FILE".equalsIgnoreCase(platformName) || "DELIMITER_FILE".equalsIgnoreCase(platformName))){
				boolean includeRefDataFlag=archiveDefinitionBeanCommand.getIncludeRefData(selectedSrcRepId);
				if(includeRefDataFlag){
					includeRefData = "true";
				}else if(!includeRefDataFlag){
					includeRefData = "false";
				}			
		  }
		}
	    archiveDefinitionBeanObj.setIncludeRefData(includeRefData);
			// Same lookup as for the source, now keyed by the destination repository.
			dataRepositoryDefBeanObj =  archiveDefinitionBeanCommand.getRepositoryDetails(selectedDestRepId);
			int repTypeIdForDest = dataRepositoryDefBeanObj.getRepTypeId();
			int platformIdForDest =  dataRepositoryDefBeanObj.getPlatformId();
			ArrayList<RepositoryAttributeBean> attrListForDest =  (ArrayList<RepositoryAttributeBean>) archiveDefinitionBeanCommand.getRepositoryAttrDetails(platformIdForDest,repTypeIdForDest,selectedProcessId,defnId,selectedDestRepId);
			
			for(RepositoryAttributeBean repositoryAttributeBeanObj: attrListForDest){
				if(repositoryAttributeBeanObj.getAttributeDisplayElement() != null && "CHECKBOX".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeDisplayElement()) && (repositoryAttributeBeanObj.getAttributeValue() != null && "Y".equalsIgnoreCase(repositoryAttributeBeanObj.getAttributeValue()))){
					repositoryAttributeBeanObj.setAttributeValue("on");
				}
			}
			archiveDefinitionBeanObj.setDestRepositoryAttrBeanList(attrListForDest);
			// Restores the flags lost when the bean was reloaded, so the target form can tell edit
			// from view.
			archiveDefinitionBeanObj.setSubmitTypeEdit(submitTypeEdit);
			archiveDefinitionBeanObj.setSubmitTypeView(submitTypeView);
			
			archiveDefinitionBeanCommand.setArchiveDefinition(archiveDefinitionBeanObj);
			
			// Each entity of the definition is enriched below with its name, report types,
			// policies, roles, parameters, operators and calculated dates.
			EntityListCommand entityListCommandObj = new EntityListCommand();
			//Getting multiple Entities with all attributes
            LovBean lovBeanObj =  new LovBean();
            String paramValue = "";
            // paramList and lovBeanObj are shared by all parameters of one entity and cleared per
            // entity only. For the third parameter of an entity, the LOV bean therefore holds
            // three values, the first three parameter values in order.
            ArrayList paramList = new ArrayList();
            ArrayList<OperatorBean> operatorList =  new ArrayList<OperatorBean>();
            ArrayList<EntityBean> arcDefEntityList = new ArrayList<EntityBean>();
			ArrayList<EntityBean> entityList = (ArrayList)archiveDefinitionBeanCommand.getEntitiesForDefn(defnId);
			Iterator itr = entityList.iterator();
			while(itr.hasNext()){
				EntityBean entityBeanObj = (EntityBean)itr.next();
				// An enabled flag "Y" becomes "on" so its checkbox shows ticked; any other value
				// becomes null, which leaves it unticked.
				if(entityBeanObj.getEnabledType()!=null && "Y".equalsIgnoreCase(entityBeanObj.getEnabledType())){
					entityBeanObj.setEnabledType("on");
				}else{
					entityBeanObj.setEnabledType(null);
				}
				int entityId = entityBeanObj.getEntityId();
				EntityBean entityBeanNameObj = archiveDefinitionBeanCommand.getEntityName(entityId);
				entityBeanObj.setEntityName(entityBeanNameObj.getEntityName());
				// Policy and role maps are looked up per destination repository and entity, so the
				// same entity can offer different choices in different definitions.
				entityBeanObj.setReportTypeBean(archiveDefinitionBeanCommand.getReportTypeList(lookUpType));
				//Getting Policy values based on Source and Destination(means project and entity)
				HashMap policyList = (HashMap)archiveDefinitionBeanCommand.getPolicyName(selectedDestRepId,entityId);
		    	entityBeanObj.setPolicyNameList(policyList);
				//Getting role values based on Source and Destination(means project and entity)
				HashMap roleList = (HashMap)archiveDefinitionBeanCommand.getRoleName(selectedDestRepId,entityId);
		    	entityBeanObj.setRoleNameList(roleList);
		    	List<EntityParamBean> entityParamBeanList = archiveDefinitionBeanCommand.getEntityParamsForDefn(entityId,defnId);
		    	paramList.clear();
		    	Iterator itr1 = entityParamBeanList.iterator();
	   			while(itr1.hasNext()){
		    		EntityParamBean entityParamBeanObj = (EntityParamBean) itr1.next();
		    		String paramDataType = entityParamBeanObj.getParamDataType();
		    		// Operators offered for a parameter depend only on its data type.
		    		operatorList =  (ArrayList<OperatorBean>)archiveDefinitionBeanCommand.getEntityOperatorList(paramDataType);
		    		entityParamBeanObj.setEntityOperators(operatorList);
		    		//Setting LOV parameters
		    		lovBeanObj.setLovId(entityParamBeanObj.getParamLOVId());
		    		paramValue = entityParamBeanObj.getParamValue();
		    		paramList.add(paramValue);
		    		lovBeanObj.setLovParams(paramList);
		    			
		    		//If Parameter data is typed as Date then calculate the date based on OFFSET value
		    		if (entityParamBeanObj.getParamLOVId() != 0
		    				&&  "T"
		    						.equalsIgnoreCase(entityParamBeanObj
		    								.getParamDataType())
		    				&& entityParamBeanObj.getParamDisplayValue() != null) {

		    			// A date is calculated only for parameters that have a nonzero LOV id,
		    			// data type "T" and a display value. The display value is parsed as an
		    			// integer offset, so it must be numeric.
		    			int refDataRepId = -1;
		    			List<RepositoryAttributeBean> repAttrs = null;

		    			// Process id 2 takes REF_DATA_REP_ID from the source attributes and every
		    			// other process takes it from the destination attributes. The id stays -1
		    			// when the attribute is absent, and the last match wins if it repeats.
		    			if (2 == archiveDefinitionBeanObj.getSelectedProcessId())
		    				repAttrs = archiveDefinitionBeanObj.getSrcRepositoryAttrBeanList();
		    			else
		    				repAttrs = archiveDefinitionBeanObj.getDestRepositoryAttrBeanList();

		    			for (RepositoryAttributeBean repAttr : repAttrs)
		    				if (
		    						"REF_DATA_REP_ID"
		    						.equals(repAttr.getAttributeName()))
		    					refDataRepId = Integer.parseInt(repAttr.getAttributeValue());

		    			// The newest archivable date is computed from the entity, the LOV bean
		    			// with the values gathered so far, the offset, the source repository, the
		    			// ref-data repository and the operator.
		    			entityParamBeanObj.setCalculatedDate(entityListCommandObj.getTheNewestArchivableDate(entityId, lovBeanObj, Integer.parseInt(entityParamBeanObj
		    					.getParamDisplayValue()), archiveDefinitionBeanObj.getSelectedSrcRepId(), refDataRepId, entityParamBeanObj
		    					.getOperatorId()));
		    		}
		    	}
		    	//Setting the entity parameters in Bean object.
		    	entityBeanObj.setEntityParams(entityParamBeanList);
		    	//Setting each entity in an arraylist
		    	arcDefEntityList.add(entityBeanObj);
			}
			//Setting all the entities in a definition. 
			archiveDefinitionBeanObj.setEntitiesList(arcDefEntityList);
			
			archiveDefinitionBeanCommand.setArchiveDefinition(archiveDefinitionBeanObj);
			// The add branch removes this same attribute, so a stored edit/view command does not
			// leak into a later add.
			request.getSession(false).setAttribute("archiveDefinitionBeanCommand",archiveDefinitionBeanCommand);
			return new ModelAndView("redirect:/arcdef.htm?fromMenu=Yes");		
		} else if((submitTypeFilter!= null) && ("true".equalsIgnoreCase(submitTypeFilter))){
			
			// Filter criteria are the bound definition bean plus the raw startDate and endDate
			// request parameters.
			ArchiveDefinitionBean archDefnFilterBean = archiveDefinitionBeanCommand.getArchiveDefinition();
			ArchiveWebDefnDAO archiveDefnWebDAO = (ArchiveWebDefnDAO)AMBeanFactory.get("archiveWebDefnDAO");
			String startDate = request.getParameter("startDate");
			String endDate = request.getParameter("endDate");
			
			List<ArchiveDefinitionBean> archiveAreaFilterBeanList =  archiveDefnWebDAO.getArchDefFileterList(archDefnFilterBean,startDate,endDate);
			JobDAO jobDAOObj = (JobDAO)AMBeanFactory.get("jobDao");		
			// Each filtered definition is marked with whether its job can run, so the list can
			// show that without another lookup.
			for (ArchiveDefinitionBean archiveDefinitionBean : archiveAreaFilterBeanList)
			{
			int defnId = archiveDefinitionBean.getDefId();			
			archiveDefinitionBean.setJobStatus(jobDAOObj.isDefnRunnable(defnId));
			}
			// Read once and removed by formBackingObject on the redirected load.
			request.getSession(false).setAttribute("archiveAreaFilterBeanList",archiveAreaFilterBeanList);
			
			return new ModelAndView("redirect:/viewArchiveDef.htm");	
			
		}else if((submitTypeResetFilter!= null) && ("true".equalsIgnoreCase(submitTypeResetFilter))){
			// Reset needs no session work: the filtered list was already removed when it was first
			// shown, so the reload comes from the database.
			return new ModelAndView("redirect:/viewArchiveDef.htm");
		}
		// Reached when no handled flag is set, including a plain add.
		return new ModelAndView(getSuccessView());
	}

}

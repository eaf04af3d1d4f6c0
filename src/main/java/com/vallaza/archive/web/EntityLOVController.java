/*
 * Backs a pop-up that lists either entities or the rows of a list of values (LOV) for the archive
 * definition kept in the session under "archivedefnBeanObj". formBackingObject picks one of four
 * paths in order: a command left in the session by a previous LOV search, a fresh LOV load when a
 * lovId parameter is present, a filtered entity list left in the session by an entity search, or a
 * full entity fetch. onSubmit runs those searches, stores the result in the session and redirects,
 * so the next formBackingObject call picks it up. Entities already in the archive definition are
 * removed from the entity lists shown.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.EntityListCommand;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.LovColumnBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class EntityLOVController extends SimpleFormController {
	/**
	 * Returns an EntityListCommand whose contents depend on which session attributes are present,
	 * so the order of the checks below matters: a pending LOV search result is used before a new
	 * lovId, and a new lovId before a pending entity search.
	 */
	@Override
	protected Object formBackingObject(HttpServletRequest request) throws Exception {
		ArchiveDefinitionBean archiveDefinitionBeanObj =  new ArchiveDefinitionBean();
		EntityListBean entityBeanListObj = new EntityListBean();
		EntityListCommand entityListCommandObj=new EntityListCommand();
		// sourceRepId and amUserId stay at -1 when no archive definition is in the session, and
		// those values then reach getEntityDetails on the last path.
		int sourceRepId=-1;
		int refDataRepId=0;
		int lovId=-1;
		List<EntityParamBean> entityParamBeanList;
		ArrayList paramList=new ArrayList();
		String paramValue="";
		ArrayList<EntityBean> arcDefEntityList= new ArrayList<EntityBean>();
		String fromEntityPage="";
		if(request.getParameter("fromEntityPage")!=null){
			fromEntityPage = request.getParameter("fromEntityPage");
		}
		// A request from the entity page with fromEntityPage=Yes discards the entity list from an
		// earlier search, so the checks below fall through to a full fetch instead of reusing it.
		if(fromEntityPage!=null && "Yes".equals(fromEntityPage) && (request.getSession(false)!=null) && (request.getSession(false).getAttribute("entityBeanListObj") != null)){
			request.getSession(false).removeAttribute("entityBeanListObj");
		}
		int amUserId=-1;
		// This attribute is set by onSubmit after an LOV search. The command is returned as it is,
		// the display and return field names are copied from the session into the request, and the
		// attribute is removed so that a later request starts fresh.
		if(((request.getSession(false)!=null) && (request.getSession(false).getAttribute("entityListCommandObj") != null))){
			request.setAttribute("displayFieldName", request.getSession(false).getAttribute("displayFieldName"));
			request.setAttribute("returnFieldName", request.getSession(false).getAttribute("returnFieldName"));
			entityListCommandObj=	(EntityListCommand)request.getSession(false).getAttribute("entityListCommandObj");
			request.getSession(false).removeAttribute("entityListCommandObj");
			return entityListCommandObj;
		}
		// In LOV mode the field names go on the request for this render and into the session, so
		// the path above can restore them after the redirect that follows an LOV search.
		if((request.getParameter("lovId") !=null) ){
			request.setAttribute("displayFieldName", request.getParameter("displayFieldName"));
			request.setAttribute("returnFieldName", request.getParameter("returnFieldName"));
			request.getSession(true).setAttribute("displayFieldName", request.getParameter("displayFieldName"));
			request.getSession(true).setAttribute("returnFieldName", request.getParameter("returnFieldName"));
			LovBean lovBeanObj = new LovBean();
			// A non-numeric lovId makes parseInt throw NumberFormatException, which propagates out
			// of formBackingObject.
			lovId= Integer.parseInt(request.getParameter("lovId"));
			lovBeanObj.setLovId(lovId);
			// Without an archive definition in the session the LOV is never fetched, and the
			// command is returned without an LOV bean.
			if((request.getSession(false)!=null) && (request.getSession(false).getAttribute("archivedefnBeanObj") != null)){
				archiveDefinitionBeanObj =  (ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");
				lovBeanObj.setLoginUserId(archiveDefinitionBeanObj.getUserId());
				sourceRepId = archiveDefinitionBeanObj.getSelectedSrcRepId();
				List<RepositoryAttributeBean> repositoryBeanList = null;
				// Process id 2 reads REF_DATA_REP_ID from the source repository attributes, and
				// any other process reads it from the destination ones. If several attributes
				// carry that name, the last one parsed wins.
				if (2 == archiveDefinitionBeanObj.getSelectedProcessId()) {
					repositoryBeanList = archiveDefinitionBeanObj.getSrcRepositoryAttrBeanList();
				} else {
					repositoryBeanList = archiveDefinitionBeanObj.getDestRepositoryAttrBeanList();
				}
				if(repositoryBeanList!=null){
					for (RepositoryAttributeBean repositoryAttrBeanObj : repositoryBeanList) {
						if(repositoryAttrBeanObj.getAttributeName()!=null && "REF_DATA_REP_ID".equalsIgnoreCase(repositoryAttrBeanObj.getAttributeName())){
							refDataRepId = Integer.parseInt(repositoryAttrBeanObj.getAttributeValue());
						}
					}
				}
				arcDefEntityList  = (ArrayList<EntityBean>)archiveDefinitionBeanObj.getEntitiesList();
				Iterator ite = arcDefEntityList.iterator();
				entities:
				while (ite.hasNext()) {
					EntityBean selectedEntityBeanObj = (EntityBean) ite.next();
					entityParamBeanList = selectedEntityBeanObj.getEntityParams();
					// paramList is one list shared by every entity and is already attached to the
					// LOV bean, so clearing it here means the LOV keeps only the values gathered
					// from the entity being scanned. For example, an entity with params A (value
					// "10"), B (empty value, display "X") and then C, whose LOV id equals lovId,
					// leaves the list as ["10", "X"].
					paramList.clear();
					for (EntityParamBean entityParamBeanObj : entityParamBeanList) {
						// The first parameter bound to this LOV ends the whole entity scan through
						// the labelled break. Its security-group value is put under all three bind
						// keys, so whichever key the LOV query uses gets the same value.
						if(entityParamBeanObj.getParamLOVId()==lovId){
							Map<String, String> paramMap = lovBeanObj.getLovParamsMap();
							if(paramMap==null){
								paramMap=new HashMap<String,String>();
							}
							String secGrpElementVal = entityListCommandObj.getSecurityGroupElementValue(entityParamBeanObj.getEntityParamId(), archiveDefinitionBeanObj.getUserId(), sourceRepId);
							paramMap.put(":PARAMS.SET_OF_BOOKS_ID", secGrpElementVal);
							paramMap.put(":PARAMS.ORGANIZATION_ID", secGrpElementVal);
							paramMap.put(":PARAMS.BUSINESS_UNIT", secGrpElementVal);
							
							break entities;
						}else{
							// Each parameter before the match adds its value, falls back to its
							// display value, or adds an empty string when both are null or empty.
							paramValue = "";
							if(entityParamBeanObj.getParamValue()!=null && !"".equals(entityParamBeanObj.getParamValue())){
								paramValue = entityParamBeanObj.getParamValue();
							}else if(entityParamBeanObj.getParamDisplayValue()!=null && ! "".equals(entityParamBeanObj.getParamDisplayValue())){
								paramValue = entityParamBeanObj.getParamDisplayValue();
							}
							paramList.add(paramValue);
							lovBeanObj.setLovParams(paramList);
						}
					}
				}
				// A refDataRepId of 0 means no REF_DATA_REP_ID attribute was found, or that it
				// parsed to 0. In that case the LOV is fetched from the selected source
				// repository.
				if(refDataRepId==0){
					entityListCommandObj.fetchLov(lovBeanObj, sourceRepId);
				}else{
					entityListCommandObj.fetchLov(lovBeanObj, refDataRepId);
				}
				entityListCommandObj.setLovBean(lovBeanObj);
			}
			return entityListCommandObj;
		}
		// This is the entity search result left by onSubmit. With a definition present it is
		// filtered against the definition's entities and stored back; otherwise it is used as it
		// is and stays in the session.
		if(((request.getSession(false)!=null) && (request.getSession(false).getAttribute("entityBeanListObj") != null))){
			if((request.getSession(false)!=null) && (request.getSession(false).getAttribute("archivedefnBeanObj") != null)){
				ArrayList entityList = new ArrayList();
				entityBeanListObj=(EntityListBean)request.getSession(false).getAttribute("entityBeanListObj");
				request.getSession(false).removeAttribute("entityBeanListObj");
				archiveDefinitionBeanObj =  (ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");
				entityList = (ArrayList)entityBeanListObj.getEntityList();
				if(archiveDefinitionBeanObj.getEntitiesList() != null){
					arcDefEntityList  = (ArrayList<EntityBean>)archiveDefinitionBeanObj.getEntitiesList();
					Iterator ite = arcDefEntityList.iterator();
					while (ite.hasNext()) {
						EntityBean selectedEntityBeanObj = (EntityBean) ite.next();
						// Entities whose id matches one already in the archive definition are
						// removed, so the list offers only entities not yet chosen.
						for(int i=0;i<entityList.size(); i++){ 
							EntityBean etBean = (EntityBean) entityList.get(i);
							if(selectedEntityBeanObj.getEntityId()==etBean.getEntityId()){
								entityList.remove(etBean);
							}
						}
					}
				}
				entityBeanListObj.setEntityList(entityList);
				request.getSession(true).setAttribute("entityBeanListObj", entityBeanListObj);
			}else{
				entityBeanListObj=(EntityListBean)request.getSession(false).getAttribute("entityBeanListObj");	
			}
		}else{
			// With no pending search, every entity for the source repository and user is fetched,
			// and those already in the definition are removed. Without a definition in the
			// session, the fetch uses -1 for both ids.
			if((request.getSession(false)!=null) && (request.getSession(false).getAttribute("archivedefnBeanObj") != null)){
				archiveDefinitionBeanObj =  (ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");
				sourceRepId=archiveDefinitionBeanObj.getSelectedSrcRepId();
				amUserId = archiveDefinitionBeanObj.getUserId();
				ArrayList entityList = (ArrayList)entityListCommandObj.getEntityDetails(sourceRepId,amUserId);
				archiveDefinitionBeanObj =  (ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");
				arcDefEntityList  = (ArrayList<EntityBean>)archiveDefinitionBeanObj.getEntitiesList();
				if(arcDefEntityList!=null){
					Iterator ite = arcDefEntityList.iterator();
					while (ite.hasNext()) {
						EntityBean selectedEntityBeanObj = (EntityBean) ite.next();
						for(int i=0;i<entityList.size(); i++){ 
							EntityBean etBean = (EntityBean) entityList.get(i);
							if(selectedEntityBeanObj.getEntityId()==etBean.getEntityId()){
								entityList.remove(etBean);
							}
						}
					}
				}
				entityBeanListObj.setEntityList(entityList);
			}else{
				ArrayList entityList = (ArrayList)entityListCommandObj.getEntityDetails(sourceRepId,amUserId);
				entityBeanListObj.setEntityList(entityList);
			}
			request.getSession(true).setAttribute("entityBeanListObj", entityBeanListObj);
		}
		// The entity list is wrapped in a one-element list because the command holds its entities
		// as a list of EntityListBean.
		List<EntityListBean> entityListBeanList = new ArrayList<EntityListBean>();
		entityListBeanList.add(entityBeanListObj);
		entityListCommandObj.setEntitiesList(entityListBeanList);
		return entityListCommandObj;
	}

	/**
	 * One search runs per submit. A non-empty entity filter is used before a non-empty LOV filter,
	 * and with neither the success view is returned.
	 */
	public ModelAndView onSubmit(HttpServletRequest request,  HttpServletResponse response, Object command, BindException errors)  throws Exception {
		EntityListBean entityBeanListObj = new EntityListBean();
		EntityListCommand entityListCommandObj = (EntityListCommand) command;
		ArchiveDefinitionBean archiveDefinitionBeanObj = new ArchiveDefinitionBean();
		// scourceRepId and amUserId stay at -1 when no archive definition is in the session, and
		// getEntityForName then receives those values.
		int scourceRepId=-1;
		int amUserId=-1;
		if((request.getSession(false)!=null) && (request.getSession(false).getAttribute("archivedefnBeanObj") != null)){
			archiveDefinitionBeanObj =  (ArchiveDefinitionBean)request.getSession(false).getAttribute("archivedefnBeanObj");
			scourceRepId=archiveDefinitionBeanObj.getSelectedSrcRepId();
			amUserId = archiveDefinitionBeanObj.getUserId();
		}
		if (entityListCommandObj.getEntityFilter() != null && !"".equals(entityListCommandObj.getEntityFilter())) {
			ArrayList entityForNameList = (ArrayList)entityListCommandObj.getEntityForName(scourceRepId,amUserId,entityListCommandObj.getEntityFilter());
			entityBeanListObj.setEntityList(entityForNameList);
			// The redirect to entityLOV.htm makes formBackingObject take its stored-entity-list
			// path with this result.
			request.getSession(false).setAttribute("entityBeanListObj", entityBeanListObj);
			return new ModelAndView("redirect:/entityLOV.htm");
		}else if (entityListCommandObj.getLovFilter() != null && !"".equals(entityListCommandObj.getLovFilter())) {
			/******
			 *LOVFILTER START 
			 **********/
			String find = entityListCommandObj.getLovFilter();
			// Upper-casing both the filter and each value turns the match below into a
			// case-insensitive substring test.
			find = find.toUpperCase();
		
			List<LovColumnBean> displayColumns = entityListCommandObj.getLovBean().getDisplayColumns();
			List<LovColumnBean> returnColumns = entityListCommandObj.getLovBean().getReturnColumns();
			//find the rows to be displayed by looking at index of each column with value as find (watching for case)
			List<Integer> indexOfSelectedValues = new ArrayList<Integer>();
			// Row indexes are collected as a union across display columns, in the order they are
			// first found. For example, with filter "ab", column one ["y", "xAB"] and column two
			// ["ABc", "q"] give indexes [1, 0].
			for(LovColumnBean lcb : displayColumns) {
				List<Object> values = lcb.getValues();
				for(int i=0;i<values.size();i++) {
					String value = values.get(i).toString().toUpperCase();
					if(value.contains(find) && !indexOfSelectedValues.contains(i)) {
						indexOfSelectedValues.add(i);
					}
				}
			}
			// filterValues are rebuilt by walking each column's values by index, so they keep the
			// original row order even when indexOfSelectedValues does not.
			for(LovColumnBean lcb : displayColumns) {
				lcb.setFilterValues(new ArrayList<Object>());
				for(int i=0;i<lcb.getValues().size();i++) {
					if(indexOfSelectedValues.contains(i)) {
						lcb.getFilterValues().add(lcb.getValues().get(i));
					}
				}
			}
			for(LovColumnBean lcb : returnColumns) {
				lcb.setFilterValues(new ArrayList<Object>());
				for(int i=0;i<lcb.getValues().size();i++) {
					if(indexOfSelectedValues.contains(i)) {
						lcb.getFilterValues().add(lcb.getValues().get(i));
					}
				}
			}
			// Rows are built in the order of indexOfSelectedValues. Storing the command and
			// redirecting to lovDisplay.htm makes formBackingObject return this filtered command
			// on its first path.
			setLovRows(entityListCommandObj.getLovBean(), indexOfSelectedValues);
			request.getSession(false).setAttribute("entityListCommandObj", entityListCommandObj);
			return new ModelAndView("redirect:/lovDisplay.htm");
		}
		else {
			return new ModelAndView(getSuccessView());
		}
	}
	
	/**
	 * Builds one map per selected index, mapping each column name to that column's value at the
	 * index. Return columns are put after display columns, so a name present in both keeps the
	 * return column's value. Every index must be within each column's values list, or get throws
	 * IndexOutOfBoundsException.
	 */
	private void setLovRows(LovBean bean, List<Integer> indexesOfSelectedRows) {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String,Object>>();
		for(Integer integer : indexesOfSelectedRows) {
			int index = integer;
			HashMap<String, Object> rowMap = new HashMap<String, Object>();
			for(LovColumnBean colBean : bean.getDisplayColumns()) {
				String key = colBean.getColumnName();
				Object value = colBean.getValues().get(index);
				rowMap.put(key, value);
			}
			for(LovColumnBean colBean : bean.getReturnColumns()) {
				String key = colBean.getColumnName();
				Object value = colBean.getValues().get(index);
				rowMap.put(key, value);
			}
			rows.add(rowMap);
		}
		bean.setRows(rows);
	}
}

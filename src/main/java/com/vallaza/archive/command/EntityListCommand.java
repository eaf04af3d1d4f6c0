package com.vallaza.archive.command;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.domain.impl.LovBean;
import com.vallaza.domain.impl.LovColumnBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.factory.AMBeanFactory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The command of the entity pop-up and of an entity parameter's list of values.
 */
public class EntityListCommand implements Serializable {

	private String entityFilter;
	private String lovFilter;
	private LovBean lovBean;
	private List<EntityListBean> entitiesList;

	private static ArchiveWebDefnDAO dao() {
		return (ArchiveWebDefnDAO) AMBeanFactory.get("archiveWebDefnDAO");
	}

	/** @return the entities that the source connection holds */
	public List<EntityBean> getEntityDetails(int srcRepId, int userId) {
		return dao().getEntities(srcRepId, null, EntityBean.class);
	}

	/** @return the source's entities whose name holds entityName, in any case */
	public List<EntityBean> getEntityForName(int srcRepId, int userId, String entityName) {
		return dao().getEntities(srcRepId, entityName, EntityBean.class);
	}

	/** @return the user's value, on the connection, of the security element that restricts the parameter */
	public String getSecurityGroupElementValue(int entityParamId, int userId, int repId) {
		return dao().getSecurityGroupElementValue(entityParamId, userId, repId);
	}

	/**
	 * Runs the list of values for the connection: its :REP_ID is the connection and each
	 * :PARAMS.&lt;name&gt; the bean's parameter of that name. Fills the bean's columns and rows.
	 */
	public void fetchLov(LovBean lovBean, int repId) {
		ArchiveWebDefnDAO dao = dao();
		Matcher parameter = Pattern.compile(":[A-Z_.]+").matcher(dao.getLovStatement(lovBean.getLovId()));
		StringBuffer sql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		while (parameter.find()) {
			args.add(":REP_ID".equals(parameter.group()) ? Integer.valueOf(repId)
					: lovBean.getLovParamsMap().get(parameter.group()));
			parameter.appendReplacement(sql, "?");
		}
		parameter.appendTail(sql);
		lovBean.setDisplayColumns(dao.getLovColumns(lovBean.getLovId(), "D"));
		lovBean.setReturnColumns(dao.getLovColumns(lovBean.getLovId(), "R"));
		List<LovColumnBean> columns = new ArrayList<LovColumnBean>(lovBean.getDisplayColumns());
		columns.addAll(lovBean.getReturnColumns());
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (Map<String, Object> found : dao.runLovStatement(sql.toString(), args.toArray())) {
			HashMap<String, Object> row = new HashMap<String, Object>(found);
			for (LovColumnBean column : columns) {
				column.getValues().add(row.get(column.getColumnName()));
			}
			rows.add(row);
		}
		lovBean.setRows(rows);
	}

	/**
	 * @return the newest date of the parameter's list of values that is months old or older (with
	 *         the operator &lt;, strictly older), as yyyy-MM-dd; "" when there is none
	 */
	public String getTheNewestArchivableDate(int entityId, LovBean lovBean, int months, int srcRepId, int refDataRepId,
			int operatorId) {
		fetchLov(lovBean, refDataRepId > 0 ? refDataRepId : srcRepId);
		Calendar cutoff = Calendar.getInstance();
		cutoff.add(Calendar.MONTH, -months);
		boolean strict = false;
		for (OperatorBean operator : dao().getEntityOperatorList("T")) {
			if (operator.getOperatorId() == operatorId) {
				strict = "<".equals(operator.getOperatorName());
			}
		}
		Date newest = null;
		for (Object value : lovBean.getReturnColumns().get(0).getValues()) {
			Date date = (Date) value;
			boolean archivable = strict ? date.before(cutoff.getTime()) : !date.after(cutoff.getTime());
			if (archivable && (newest == null || date.after(newest))) {
				newest = date;
			}
		}
		return newest == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(newest);
	}

	public String getEntityFilter() {
		return entityFilter;
	}

	public void setEntityFilter(String entityFilter) {
		this.entityFilter = entityFilter;
	}

	public String getLovFilter() {
		return lovFilter;
	}

	public void setLovFilter(String lovFilter) {
		this.lovFilter = lovFilter;
	}

	public LovBean getLovBean() {
		return lovBean;
	}

	public void setLovBean(LovBean lovBean) {
		this.lovBean = lovBean;
	}

	public List<EntityListBean> getEntitiesList() {
		return entitiesList;
	}

	public void setEntitiesList(List<EntityListBean> entitiesList) {
		this.entitiesList = entitiesList;
	}
}

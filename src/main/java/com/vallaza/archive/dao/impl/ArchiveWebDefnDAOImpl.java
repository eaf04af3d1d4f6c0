/*
 * Reads and writes archive definitions, and the data they are built from, through jdbcTemplate. A
 * definition is one am_arc_defs row plus child rows for its repository attributes, entities,
 * entity parameter values and program steps. insertArcDefnDetails and updateArcDefnDetails both
 * write the main row first and then call insertDetails for the children, using the def id the bean
 * carries. Queries alias columns to the bean property names and map them with beanRows. Values are
 * bound as parameters, and only runLovStatement takes its SQL from the caller.
 */
package com.vallaza.archive.dao.impl;

import com.vallaza.archive.dao.ArchiveWebDefnDAO;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.archive.domain.impl.StepSequenceBean;
import com.vallaza.domain.impl.LovColumnBean;
import com.vallaza.domain.impl.OperatorBean;
import com.vallaza.domain.impl.ProcessBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;
import com.vallaza.jdbc.AMJdbcTemplate;
import com.vallaza.util.DateUtil;

import static com.vallaza.jdbc.AMJdbcTemplate.beanRows;
import static com.vallaza.jdbc.AMJdbcTemplate.idOrNull;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArchiveWebDefnDAOImpl implements ArchiveWebDefnDAO {

	/**
	 * The destination is a left join because dest_rep_id may be stored empty, so a definition
	 * without a destination still appears, with a null destRepName. draft is true only when the
	 * stored flag is Y.
	 */
	private static final String DEFN_SELECT = "SELECT d.def_id AS defId, d.def_name AS arcDefName,"
			+ " d.src_rep_id AS selectedSrcRepId, d.dest_rep_id AS selectedDestRepId, d.process_id AS selectedProcessId,"
			+ " d.user_id AS userId, d.draft_flag = 'Y' AS draft, d.created_date AS createdDate, s.rep_name AS srcRepName,"
			+ " t.rep_name AS destRepName, p.process_desc AS processName FROM am_arc_defs d"
			+ " JOIN am_repositories s ON s.rep_id = d.src_rep_id LEFT JOIN am_repositories t ON t.rep_id = d.dest_rep_id"
			+ " JOIN am_processes p ON p.process_id = d.process_id";

	private static final String PROCESS_SELECT = "SELECT process_id AS processId, process_name AS processName,"
			+ " process_desc AS processDesc, enabled_flag AS enabledFlag FROM am_processes";

	private AMJdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	/**
	 * Blank counts as empty, so a filter made only of spaces adds no condition.
	 */
	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/** A checked box ("on") or Y is saved as Y. */
	private static String flag(String value) {
		// Anything other than "on" or "Y", in any case and including null, is saved as N.
		return "on".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value) ? "Y" : "N";
	}

	public List<ArchiveDefinitionBean> getArchDefFileterList(ArchiveDefinitionBean filter, String startDate, String endDate) {
		// Only the filter user's definitions are ever returned; the other conditions can only
		// narrow that set.
		StringBuilder sql = new StringBuilder(DEFN_SELECT).append(" WHERE d.user_id = ?");
		List<Object> args = new ArrayList<Object>();
		args.add(filter.getUserId());
		if (!isEmpty(filter.getArcDefName())) {
			sql.append(" AND UPPER(d.def_name) LIKE ?");
			// Trimmed and upper-cased, so " ord " becomes "%ORD%" and matches any name that
			// contains ord, in any case.
			args.add("%" + filter.getArcDefName().trim().toUpperCase() + "%");
		}
		if (!isEmpty(startDate)) {
			sql.append(" AND d.created_date >= CAST(? AS DATE)");
			args.add(startDate.trim());
		}
		if (!isEmpty(endDate)) {
			// The upper bound is the start of the next day, so rows created at any time on the end
			// date itself are kept. Both dates must be text the database can cast to a date.
			sql.append(" AND d.created_date < DATEADD(DAY, 1, CAST(? AS DATE))");
			args.add(endDate.trim());
		}
		return jdbcTemplate.query(sql.append(" ORDER BY d.def_name").toString(), beanRows(ArchiveDefinitionBean.class),
				args.toArray());
	}

	public ArchiveDefinitionBean getArchiveDefDetails(int defId) {
		return jdbcTemplate.queryForObject(DEFN_SELECT + " WHERE d.def_id = ?", beanRows(ArchiveDefinitionBean.class), defId);
	}

	public boolean deleteArchiveDefn(int defId) {
		// True when a row was deleted, false when no definition had the id.
		return jdbcTemplate.update("DELETE FROM am_arc_defs WHERE def_id = ?", defId) > 0;
	}

	public boolean isArcDefNameExists(String arcDefName) {
		// The name is trimmed and compared without regard to case. A null name binds null, which
		// matches no row, so the result is false.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM am_arc_defs WHERE UPPER(def_name) = UPPER(?)",
				Integer.class, arcDefName == null ? null : arcDefName.trim()) > 0;
	}

	public int getRestoreDefId(String defName, int srcRepId, int destRepId, int processId, String createdDate, int userId) {
		// A destRepId of 0 matches a definition with no destination because of the COALESCE. When
		// several rows match, the largest id wins; 0 comes back when nothing matches. createdDate
		// must be in Timestamp.valueOf's form, yyyy-mm-dd hh:mm:ss with an optional fraction, or
		// IllegalArgumentException is thrown.
		return jdbcTemplate.queryForObject("SELECT COALESCE(MAX(def_id), 0) FROM am_arc_defs WHERE def_name = ?"
				+ " AND src_rep_id = ? AND COALESCE(dest_rep_id, 0) = ? AND process_id = ? AND created_date = ? AND user_id = ?",
				Integer.class, defName, srcRepId, destRepId, processId, Timestamp.valueOf(createdDate), userId);
	}

	public void insertArcDefnDetails(ArchiveDefinitionBean bean, boolean draft) {
		Timestamp createdDate = DateUtil.getCurrentDate();
		// The id and created date are set on the bean before the inserts, so insertDetails uses
		// this id and the caller can read both values back.
		bean.setDefId(jdbcTemplate.nextId());
		// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, which getRestoreDefId
		// can parse back with Timestamp.valueOf.
		bean.setCreatedDate(createdDate.toString());
		jdbcTemplate.update("INSERT INTO am_arc_defs (def_id, def_name, src_rep_id, dest_rep_id, process_id, user_id,"
				+ " draft_flag, created_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", bean.getDefId(), bean.getArcDefName(),
				bean.getSelectedSrcRepId(), idOrNull(bean.getSelectedDestRepId()), bean.getSelectedProcessId(),
				bean.getUserId(), draft ? "Y" : "N", createdDate);
		insertDetails(bean);
	}

	public void updateArcDefnDetails(ArchiveDefinitionBean bean, boolean draft) {
		int defId = bean.getDefId();
		jdbcTemplate.update("UPDATE am_arc_defs SET def_name = ?, src_rep_id = ?, dest_rep_id = ?, process_id = ?,"
				+ " draft_flag = ? WHERE def_id = ?", bean.getArcDefName(), bean.getSelectedSrcRepId(),
				idOrNull(bean.getSelectedDestRepId()), bean.getSelectedProcessId(), draft ? "Y" : "N", defId);
		// Attributes are always replaced. Entity and parameter rows, and step rows, are replaced
		// only when the bean holds those lists. A null list keeps the stored rows, because
		// insertDetails then writes none of that kind.
		jdbcTemplate.update("DELETE FROM am_arc_def_attrs WHERE def_id = ?", defId);
		if (bean.getEntitiesList() != null) {
			// Parameter values are replaced together with the entities, since insertDetails writes
			// them only inside the entity loop.
			jdbcTemplate.update("DELETE FROM am_arc_def_params WHERE def_id = ?", defId);
			jdbcTemplate.update("DELETE FROM am_arc_def_entities WHERE def_id = ?", defId);
		}
		if (bean.getProcessStepBeanList() != null) {
			jdbcTemplate.update("DELETE FROM am_arc_def_steps WHERE def_id = ?", defId);
		}
		insertDetails(bean);
	}

	/** Saves the definition's attributes, and its entities and steps where the bean holds them. */
	private void insertDetails(ArchiveDefinitionBean bean) {
		int defId = bean.getDefId();
		// Each attribute row records its repository id, so source and destination attributes with
		// the same name stay apart.
		insertAttributes(defId, bean.getSelectedSrcRepId(), bean.getSrcRepositoryAttrBeanList());
		insertAttributes(defId, bean.getSelectedDestRepId(), bean.getDestRepositoryAttrBeanList());
		if (bean.getEntitiesList() != null) {
			// display_seq counts from 1 in list order, and getEntitiesForDefn orders by it, so
			// entities read back in the order they were saved.
			int seq = 0;
			for (EntityBean entity : bean.getEntitiesList()) {
				jdbcTemplate.update("INSERT INTO am_arc_def_entities (def_id, entity_id, report_type, policy_id,"
						+ " entity_policy_id, role_id, enabled_flag, display_seq) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", defId,
						entity.getEntityId(), entity.getReportType(), idOrNull(entity.getPolicyId()),
						idOrNull(entity.getEntityPolicyId()), idOrNull(entity.getRoleId()),
						flag(entity.getEnabledType()), ++seq);
				// Each entity must carry a non-null parameter list. Parameter rows store the
				// definition and parameter id but not the entity.
				for (EntityParamBean param : entity.getEntityParams()) {
					jdbcTemplate.update("INSERT INTO am_arc_def_params (def_id, entity_param_id, operator_id, param_value,"
							+ " param_display_value, calculated_date) VALUES (?, ?, ?, ?, ?, ?)", defId,
							param.getEntityParamId(), idOrNull(param.getOperatorId()), param.getParamValue(),
							param.getParamDisplayValue(), param.getCalculatedDate());
				}
			}
		}
		if (bean.getProcessStepBeanList() != null) {
			for (ProcessStepBean step : bean.getProcessStepBeanList()) {
				jdbcTemplate.update("INSERT INTO am_arc_def_steps (def_id, program_name, step_sequence, pre_process_cmd,"
						+ " post_process_cmd) VALUES (?, ?, ?, ?, ?)", defId, step.getProgramName(),
						step.getStepSequence(), step.getPreProcessCMD(), step.getPostprocessCMD());
			}
		}
	}

	private void insertAttributes(int defId, int repId, List<RepositoryAttributeBean> attributes) {
		if (attributes != null) {
			for (RepositoryAttributeBean attribute : attributes) {
				String value = attribute.getAttributeValue();
				// Only "on", in any case, becomes Y; unlike flag, every other value, null
				// included, is stored as given.
				jdbcTemplate.update("INSERT INTO am_arc_def_attrs (def_id, rep_id, attribute_name, attribute_value)"
						+ " VALUES (?, ?, ?, ?)", defId, repId, attribute.getAttributeName(),
						"on".equalsIgnoreCase(value) ? "Y" : value);
			}
		}
	}

	public List<ProcessBean> getProcessDetails(int productId) {
		return jdbcTemplate.query(PROCESS_SELECT + " WHERE product_id = ? ORDER BY process_id", beanRows(ProcessBean.class),
				productId);
	}

	public List<ProcessBean> getProcessDetailsForProcessID(String processId) {
		// processId must be numeric text; Integer.parseInt throws NumberFormatException for null
		// or anything else.
		return jdbcTemplate.query(PROCESS_SELECT + " WHERE process_id = ?", beanRows(ProcessBean.class),
				Integer.parseInt(processId));
	}

	public List<ProcessStepBean> getProcessStepBeans(int processId) {
		// Rows are ordered by step_order, not by the stepSequence they return.
		return jdbcTemplate.query("SELECT program_name AS programName, program_desc AS programDesc,"
				+ " step_sequence AS stepSequence FROM am_process_steps WHERE process_id = ? ORDER BY step_order",
				beanRows(ProcessStepBean.class), processId);
	}

	public List<ProcessStepBean> getProcessStepBeanForDefn(int processId, int defId) {
		// The inner join returns only the process steps saved for this definition, with that
		// definition's sequence and commands, still in the process's step order.
		return jdbcTemplate.query("SELECT s.program_name AS programName, s.program_desc AS programDesc,"
				+ " d.step_sequence AS stepSequence, d.pre_process_cmd AS preProcessCMD, d.post_process_cmd AS postprocessCMD"
				+ " FROM am_process_steps s JOIN am_arc_def_steps d ON d.program_name = s.program_name AND d.def_id = ?"
				+ " WHERE s.process_id = ? ORDER BY s.step_order", beanRows(ProcessStepBean.class), defId, processId);
	}

	public List<StepSequenceBean> getLookupValues(String lookupType) {
		return jdbcTemplate.query("SELECT lookup_code AS lookupCode, meaning FROM am_lookups WHERE lookup_type = ?"
				+ " ORDER BY display_seq", beanRows(StepSequenceBean.class), lookupType);
	}

	public <T> List<T> getEntities(int srcRepId, String nameFilter, Class<T> beanClass) {
		// A null or blank filter becomes "%%", which matches every entity of the repository's
		// product family version that has a name.
		return jdbcTemplate.query("SELECT e.entity_id AS entityId, e.entity_name AS entityName FROM am_entities e"
				+ " JOIN am_applications a ON a.application_id = e.application_id JOIN am_repositories r ON r.pfv_id = a.pfv_id"
				+ " WHERE r.rep_id = ? AND UPPER(e.entity_name) LIKE ? ORDER BY e.entity_name", beanRows(beanClass),
				srcRepId, "%" + (nameFilter == null ? "" : nameFilter.trim().toUpperCase()) + "%");
	}

	public EntityBean getEntityName(int entityId) {
		return jdbcTemplate.queryForObject("SELECT entity_id AS entityId, entity_name AS entityName FROM am_entities"
				+ " WHERE entity_id = ?", beanRows(EntityBean.class), entityId);
	}

	public List<EntityBean> getEntitiesForDefn(int defId) {
		// enabled_flag lands in enabledType, the property insertDetails reads when it saves the
		// flag.
		return jdbcTemplate.query("SELECT entity_id AS entityId, report_type AS reportType, policy_id AS policyId,"
				+ " entity_policy_id AS entityPolicyId, role_id AS roleId, enabled_flag AS enabledType"
				+ " FROM am_arc_def_entities WHERE def_id = ? ORDER BY display_seq", beanRows(EntityBean.class), defId);
	}

	public List<EntityParamBean> getEntityParams(int entityId, int defId) {
		// The left join keeps every parameter of the entity; operatorId, paramValue and the other
		// value columns are null where the definition stored none. defId is bound first because
		// its placeholder comes first in the SQL.
		return jdbcTemplate.query("SELECT p.entity_param_id AS entityParamId, p.param_name AS paramName,"
				+ " p.param_label AS paramLabel, p.param_data_type AS paramDataType, p.lov_id AS paramLOVId,"
				+ " v.operator_id AS operatorId, v.param_value AS paramValue, v.param_display_value AS paramDisplayValue,"
				+ " v.calculated_date AS calculatedDate FROM am_entity_params p LEFT JOIN am_arc_def_params v"
				+ " ON v.entity_param_id = p.entity_param_id AND v.def_id = ? WHERE p.entity_id = ? ORDER BY p.display_seq",
				beanRows(EntityParamBean.class), defId, entityId);
	}

	public List<OperatorBean> getEntityOperatorList(String dataType) {
		return jdbcTemplate.query("SELECT operator_id AS operatorId, operator_name AS operatorName FROM am_operators"
				+ " WHERE data_type = ? ORDER BY operator_id", beanRows(OperatorBean.class), dataType);
	}

	public List<Map<String, Object>> getPolicyDetails(int entityId) {
		return jdbcTemplate.queryForList("SELECT p.policy_id, p.policy_name FROM am_entity_policies ep"
				+ " JOIN am_retention_policies p ON p.policy_id = ep.policy_id WHERE ep.entity_id = ? ORDER BY p.policy_name", entityId);
	}

	public String getLovStatement(int lovId) {
		return jdbcTemplate.queryForObject("SELECT lov_statement FROM am_lovs WHERE lov_id = ?", String.class, lovId);
	}

	public List<LovColumnBean> getLovColumns(int lovId, String columnType) {
		return jdbcTemplate.query("SELECT column_name AS columnName FROM am_lov_columns WHERE lov_id = ? AND column_type = ?"
				+ " ORDER BY display_seq", beanRows(LovColumnBean.class), lovId, columnType);
	}

	public List<Map<String, Object>> runLovStatement(String sql, Object[] args) {
		// Runs whatever SQL it is given, with args as positional parameters; fetchLov builds that
		// SQL with ? in place of each :NAME.
		return jdbcTemplate.queryForList(sql, args);
	}

	public String getSecurityGroupElementValue(int entityParamId, int userId, int repId) {
		// Joins the parameter's security element type to the scope that the user's groups hold for
		// that type on the repository.
		List<String> values = jdbcTemplate.queryForList("SELECT g.scope FROM am_entity_params p"
				+ " JOIN am_sec_element_types t ON t.sec_elmnt_type_name = p.sec_element_type"
				+ " JOIN am_sec_grp_permissions g ON g.sec_elmnt_type_id = t.sec_elmnt_type_id"
				+ " JOIN am_user_sec_grps u ON u.sec_grp_id = g.sec_grp_id"
				+ " WHERE p.entity_param_id = ? AND u.user_id = ? AND t.rep_id = ?", String.class, entityParamId, userId, repId);
		// When no group grants the type, the result is null; when there are several matches, the
		// first row returned is used.
		return values.isEmpty() ? null : values.get(0);
	}
}

/*
 * Drives the archive definition wizard and its list through the web layer. The wizard runs from
 * the definition page (arcdef, with its source and destination) to the entities page with their
 * parameters, then to the programs page, which saves a draft, submits or schedules. The wizard's
 * definition is read from the session attribute "archivedefnBeanObj", so each test walks the pages
 * in order from startDefinition and then checks the saved rows. Some tests insert rows straight
 * into the tables to set up an existing definition, and one calls the validator on a bare command.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.command.EntityListCommand;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.EntityListBean;
import com.vallaza.archive.domain.impl.EntityParamBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.ScheduleJobBean;
import com.vallaza.domain.impl.UserLoginBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;

public class ArchiveDefinitionsTest extends WebTestSupport {

	/**
	 * One entity row of the entities page as posted. A suffix 0 marks entity row 0, and 00 or 01
	 * marks that row's parameter 0 or 1. Each parameter carries its operator id and display value,
	 * and the first also carries the id it returns.
	 */
	private static final String[] GL_JOURNALS_FORM = { "reportType0", "D", "policyName0", "2", "roleName0", "3",
			"enabledType0", "on", "operatorDisplay00", "3", "LEDGER00", "Vision Services", "returnFieldValue00", "102",
			"operatorDisplay01", "7", "PERIOD_END01", "0" };

	/**
	 * Joins two arrays of name and value pairs in order; a name given in both is sent twice.
	 */
	private static String[] with(String[] params, String... more) {
		List<String> all = new ArrayList<String>(Arrays.asList(params));
		all.addAll(Arrays.asList(more));
		return all.toArray(new String[0]);
	}

	/** From the list's Add through arcdef (name, source, destination) to the entities page. */
	private void startDefinition(String name, String srcRepId, String destRepId) throws Exception {
		get("/viewArchiveDef.htm", "fromMenu", "Y");
		post("/viewArchiveDef.htm", "archiveDefinition.submitTypeAdd", "true");
		String[] form = { "archiveDefinition.arcDefName", name, "archiveDefinition.selectedProcessId", "3",
				"archiveDefinition.selectedSrcRepId", srcRepId, "archiveDefinition.selectedDestRepId", destRepId };
		// Each button is a separate post of the same form: choosing the source, then the
		// destination, then Next.
		post("/arcdef.htm", with(form, "archiveDefinition.submitTypeSrc", "true"));
		// The leading-underscore name is Spring's field marker. When sent without the flag itself,
		// it clears the flag that the previous post set, so only the new button counts.
		post("/arcdef.htm", with(form, "_archiveDefinition.submitTypeSrc", "", "archiveDefinition.submitTypeDest", "true"));
		// On Next, attributes are posted as their name plus "src" or "dest", and the wizard
		// redirects to the entities page.
		assertEquals("/entityMain.htm", post("/arcdef.htm", with(form, "_archiveDefinition.submitTypeDest", "",
				"archiveDefinition.submitTypeNext", "true", "PURGE_BATCH_SIZEsrc", "100", "REF_DATA_REP_IDdest", "1")).getRedirectedUrl());
	}

	private ArchiveDefinitionBean definition() {
		// The definition the wizard has built so far, held in the session.
		return (ArchiveDefinitionBean) session.getAttribute("archivedefnBeanObj");
	}

	private Object command(String uri, String... params) throws Exception {
		// Reads the command a page shows under the name "command".
		return shown(uri, "command", params);
	}

	private List<String> programs(List<ProcessStepBean> steps) {
		List<String> names = new ArrayList<String>();
		for (ProcessStepBean step : steps) {
			// Builds "name:sequence", the same form that the SQL checks below build with ||.
			names.add(step.getProgramName() + ":" + step.getStepSequence());
		}
		return names;
	}

	private int defId(String name) {
		return jdbc().queryForObject("SELECT def_id FROM am_arc_defs WHERE def_name = ?", Integer.class, name);
	}

	/**
	 * Inserts a definition row directly, with a fresh id from the sequence and the given created
	 * time; the other columns are fixed.
	 */
	private int insertDefinition(String name, String created) {
		int defId = jdbc().nextId();
		jdbc().update("INSERT INTO am_arc_defs VALUES (?, ?, 1, 3, 3, 1, 'Y', ?)", defId, name, created);
		return defId;
	}

	@Test
	public void theWizardSavesADraftWithItsEntitiesParametersAndStepSequence() throws Exception {
		startDefinition("DefsTest Draft", "1", "4");
		// The posted PURGE_BATCH_SIZE value lands at index 1 of the source list, and
		// REF_DATA_REP_ID sits at index 1 of the destination list.
		assertEquals("100", definition().getSrcRepositoryAttrBeanList().get(1).getAttributeValue());
		assertEquals("REF_DATA_REP_ID", definition().getDestRepositoryAttrBeanList().get(1).getAttributeName());

		get("/entityLOV.htm", "fromEntityPage", "Yes");
		// Entity 6 is picked. The form is then posted once from the look-up (fromLOV) and once
		// with lovId 2 and months 0, after which the period parameter has its calculated date.
		post("/entityMain.htm", "entityId", "6");
		post("/entityMain.htm", with(GL_JOURNALS_FORM, "fromLOV", "Y"));
		post("/entityMain.htm", with(GL_JOURNALS_FORM, "lovId", "2", "entityId", "6", "months", "0"));
		EntityParamBean period = definition().getEntitiesList().get(0).getEntityParams().get(1);
		assertEquals("2024-12-31", period.getCalculatedDate());
		// Next carries the calculated date back as calculatedDate01 and leads to the programs
		// page.
		post("/entityMain.htm", with(GL_JOURNALS_FORM, "calculatedDate01", "2024-12-31", "submitTypeNext", "true"));

		ArchiveDefinitionCommand programs = (ArchiveDefinitionCommand) command("/programs.htm");
		assertTrue(programs(programs.getArchiveDefinition().getProcessStepBeanList()).contains("COPY_TO_STAGING:2"));
		// STEP6_FIRST saves DELETE_FROM_SOURCE as step 5 and COPY_TO_DESTINATION as step 6, as
		// checked below, and the draft flag stays Y.
		assertEquals("/viewArchiveDef.htm", post("/programs.htm", "stepSequence", "STEP6_FIRST",
				"archiveDefinition.submitTypeSaveDraft", "true").getRedirectedUrl());

		int defId = defId("DefsTest Draft");
		assertEquals("Y", jdbc().queryForObject("SELECT draft_flag FROM am_arc_defs WHERE def_id = ?", String.class, defId));
		assertEquals("1", jdbc().queryForObject("SELECT attribute_value FROM am_arc_def_attrs WHERE def_id = ?"
				+ " AND attribute_name = 'REF_DATA_REP_ID'", String.class, defId));
		// Parameter 1 stores its returned id (102), not the display text. For parameter 2,
		// COALESCE shows its display "0", followed by the calculated date.
		assertEquals(Arrays.asList("1:102:", "2:0:2024-12-31"), jdbc().queryForList("SELECT entity_param_id || ':'"
				+ " || COALESCE(param_value, param_display_value) || ':' || COALESCE(calculated_date, '')"
				+ " FROM am_arc_def_params WHERE def_id = ? ORDER BY entity_param_id", String.class, defId));
		assertEquals(Arrays.asList("COPY_TO_DESTINATION:6", "DELETE_FROM_SOURCE:5"), jdbc().queryForList(
				"SELECT program_name || ':' || step_sequence FROM am_arc_def_steps WHERE def_id = ? AND program_name"
						+ " IN ('COPY_TO_DESTINATION', 'DELETE_FROM_SOURCE') ORDER BY program_name", String.class, defId));
	}

	@Test
	public void aSourceWithoutStagingUserGetsNoStagingProgramsAndSubmitSavesItFinal() throws Exception {
		// Source 2 offers no COPY_TO_STAGING step, unlike source 1 in the draft test.
		startDefinition("DefsTest Final", "2", "3");
		ArchiveDefinitionCommand programs = (ArchiveDefinitionCommand) command("/programs.htm");
		assertEquals(Arrays.asList("GENERATE_CANDIDATES:1", "COPY_TO_DESTINATION:5", "DELETE_FROM_SOURCE:6",
				"DELETE_FROM_STAGING:7"), programs(programs.getArchiveDefinition().getProcessStepBeanList()));

		// PARALLEL moves DELETE_FROM_SOURCE from the offered 6 to 5, and Submit saves the
		// definition as final with draft flag N.
		post("/programs.htm", "stepSequence", "PARALLEL", "archiveDefinition.submitTypeSubmit", "true");
		int defId = defId("DefsTest Final");
		assertEquals("N", jdbc().queryForObject("SELECT draft_flag FROM am_arc_defs WHERE def_id = ?", String.class, defId));
		assertEquals("5", jdbc().queryForObject("SELECT step_sequence FROM am_arc_def_steps WHERE def_id = ?"
				+ " AND program_name = 'DELETE_FROM_SOURCE'", String.class, defId));
	}

	/**
	 * Posts the definition page with the given name, source 1, the given destination and the
	 * submit fields. It expects a forward back to arcdef.jsp and returns the error on the given
	 * field.
	 */
	private FieldError arcdefError(String field, String name, String destRepId, String... submit) throws Exception {
		String[] form = { "archiveDefinition.arcDefName", name, "archiveDefinition.selectedProcessId", "3",
				"archiveDefinition.selectedSrcRepId", "1", "archiveDefinition.selectedDestRepId", destRepId };
		MockHttpServletRequest request = request("POST", "/arcdef.htm", with(form, submit));
		assertEquals("/WEB-INF/jsp/arcdef.jsp", run(request).getForwardedUrl());
		return ((BindingResult) request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command")).getFieldError(field);
	}

	@Test
	public void savingAndNextRefuseAUsedNameAndTheSameDatabaseOnBothSides() throws Exception {
		startDefinition("DefsTest Taken", "2", "4");
		// A second definition of the same name now exists, so Submit on the programs page must
		// refuse the name.
		insertDefinition("DefsTest Taken", "2002-02-02 10:00:00");
		MockHttpServletRequest request = request("POST", "/programs.htm", "archiveDefinition.submitTypeSubmit", "true");
		assertEquals("/WEB-INF/jsp/programs.jsp", run(request).getForwardedUrl());
		BindingResult errors = (BindingResult) request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command");
		assertEquals("error.archive.defination.name.exit", errors.getFieldError("archiveDefinition.arcDefName").getCode());
		// Previous clears Submit through the field marker and goes back to the entities page.
		assertEquals("/entityMain.htm", post("/programs.htm", "_archiveDefinition.submitTypeSubmit", "",
				"archiveDefinition.submitTypePrevious", "true").getRedirectedUrl());

		// An existing name is refused both on save and on Next.
		assertEquals("error.archive.defination.name.exit", arcdefError("archiveDefinition.arcDefName",
				"GL Journals to History", "4", "_archiveDefinition.submitTypeNext", "", "save", "true").getCode());
		assertEquals("error.archive.defination.name.exit", arcdefError("archiveDefinition.arcDefName",
				"GL Journals to History", "4", "archiveDefinition.submitTypeNext", "true").getCode());
		// Destination 0 means none chosen; destination 5 with source 1 is refused as the same
		// connection information.
		assertEquals("Select Dest Id", arcdefError("archiveDefinition.selectedDestRepId", "DefsTest None", "0",
				"archiveDefinition.submitTypeNext", "true").getDefaultMessage());
		assertEquals("Source and Target connection information is same", arcdefError("archiveDefinition.selectedDestRepId",
				"DefsTest Same Database", "5", "archiveDefinition.submitTypeNext", "true").getDefaultMessage());

		// Process 2 goes on to the entities page with destination 0. Schedule then leaves the new
		// definition's job in the session.
		String[] purge = { "archiveDefinition.arcDefName", "DefsTest Purge", "archiveDefinition.selectedProcessId", "2",
				"archiveDefinition.selectedSrcRepId", "1", "archiveDefinition.selectedDestRepId", "0" };
		post("/arcdef.htm", with(purge, "archiveDefinition.submitTypeSrc", "true"));
		assertEquals("/entityMain.htm", post("/arcdef.htm", with(purge, "_archiveDefinition.submitTypeSrc", "",
				"archiveDefinition.submitTypeNext", "true")).getRedirectedUrl());
		assertEquals("/WEB-INF/jsp/entityMain.jsp", get("/entityMain.htm").getForwardedUrl());
		assertEquals("/Schedule.htm", post("/programs.htm", "archiveDefinition.submitTypeSchedule", "true")
				.getRedirectedUrl());
		assertEquals(defId("DefsTest Purge"), ((ScheduleJobBean) session.getAttribute("SCHEDULE_JOB_BEAN")).getDefId());
		// Edit from the list redirects to arcdef with fromMenu=Yes, which loads the saved
		// definition.
		assertEquals("/arcdef.htm?fromMenu=Yes", post("/viewArchiveDef.htm", "archiveDefinition.defId",
				"" + defId("DefsTest Purge"), "archiveDefinition.submitTypeEdit", "true").getRedirectedUrl());
		assertEquals("DefsTest Purge", ((ArchiveDefinitionCommand) command("/arcdef.htm", "fromMenu", "Yes"))
				.getArchiveDefinition().getArcDefName());
	}

	@Test
	public void untickingSeamlessAccessSavesItUnticked() throws Exception {
		startDefinition("DefsTest Seamless", "2", "4");
		String[] form = { "archiveDefinition.arcDefName", "DefsTest Seamless", "archiveDefinition.selectedProcessId", "3",
				"archiveDefinition.selectedSrcRepId", "2", "archiveDefinition.selectedDestRepId", "4",
				"SEAMLESS_ACCESS_DATA_REP_IDdest", "3" };
		// The first Next ticks SEAMLESS_ACCESS_REQD. The save after it sends no tick, and both
		// SEAMLESS attributes are expected to be saved empty.
		post("/arcdef.htm", with(form, "archiveDefinition.submitTypeNext", "true", "SEAMLESS_ACCESS_REQDdest", "on"));
		assertEquals("/viewArchiveDef.htm", post("/arcdef.htm", with(form, "_archiveDefinition.submitTypeNext", "",
				"save", "true")).getRedirectedUrl());
		assertEquals(Arrays.asList("SEAMLESS_ACCESS_DATA_REP_ID:", "SEAMLESS_ACCESS_REQD:"), jdbc().queryForList(
				"SELECT attribute_name || ':' || COALESCE(attribute_value, '') FROM am_arc_def_attrs WHERE def_id = ?"
						+ " AND attribute_name LIKE 'SEAMLESS%' ORDER BY 1", String.class, defId("DefsTest Seamless")));
	}

	@Test
	public void theValidatorChecksNameConnectionsAndProcess() {
		ArchiveDefinitionCommand command = new ArchiveDefinitionCommand();
		ArchiveDefinitionBean definition = command.getArchiveDefinition();
		definition.setArcDefName("GL Journals to History");
		definition.setSelectedProcessId(3);
		definition.setSelectedSrcRepId(2);
		definition.setSelectedDestRepId(3);
		// The name already exists, so a new definition is refused.
		assertEquals(Arrays.asList("error.archive.defination.name.exit"), validate(command));
		definition.setSubmitTypeEdit("true");
		definition.setSubmitTypeView("false");
		// With edit "true" and view "false", the name check is skipped; clearing view brings the
		// refusal back.
		assertEquals(Arrays.asList(), validate(command));
		definition.setSubmitTypeView(null);
		assertEquals(Arrays.asList("error.archive.defination.name.exit"), validate(command));

		definition.setArcDefName(" ");
		definition.setSelectedSrcRepId(0);
		definition.setSelectedDestRepId(0);
		// A blank name and 0 for both connections give three errors, in field order.
		assertEquals(Arrays.asList("error.archive.defination.name", "error.archive.defination.source.repId",
				"error.archive.defination.dest.repId"), validate(command));
		// Process 2 drops the destination error.
		definition.setSelectedProcessId(2);
		assertEquals(Arrays.asList("error.archive.defination.name", "error.archive.defination.source.repId"),
				validate(command));
	}

	private List<String> validate(ArchiveDefinitionCommand command) {
		// Errors are bound to "command", the same name the pages use.
		Errors errors = new BeanPropertyBindingResult(command, "command");
		new ArchiveDefValidator().validate(command, errors);
		List<String> codes = new ArrayList<String>();
		// Collects the field error codes in the order the validator adds them.
		for (FieldError error : errors.getFieldErrors()) {
			codes.add(error.getCode());
		}
		return codes;
	}

	@Test
	public void editLoadsTheWholeDefinitionAndUpdateSavesAChangedParameter() throws Exception {
		int defId = insertDefinition("DefsTest Edit", "2002-02-02 10:00:00");
		// Sets up a full saved definition by hand: one destination attribute, entity 6, two
		// parameters, and two steps numbered 6 and 5.
		jdbc().update("INSERT INTO am_arc_def_attrs VALUES (?, 3, 'TARGET_SCHEMA', 'EDIT_SCHEMA')", defId);
		jdbc().update("INSERT INTO am_arc_def_entities VALUES (?, 6, 'S', 1, NULL, 2, 'Y', 1)", defId);
		jdbc().update("INSERT INTO am_arc_def_params VALUES (?, 1, 3, '101', 'Vision Operations', NULL),"
				+ " (?, 2, 7, NULL, '0', NULL)", defId, defId);
		jdbc().update("INSERT INTO am_arc_def_steps VALUES (?, 'COPY_TO_DESTINATION', '6', NULL, NULL),"
				+ " (?, 'DELETE_FROM_SOURCE', '5', NULL, NULL)", defId, defId);

		assertEquals("/arcdef.htm?fromMenu=Yes", post("/viewArchiveDef.htm", "archiveDefinition.defId", "" + defId,
				"archiveDefinition.submitTypeView", "false", "archiveDefinition.submitTypeEdit", "true").getRedirectedUrl());
		ArchiveDefinitionBean edited = ((ArchiveDefinitionCommand) command("/arcdef.htm", "fromMenu", "Yes"))
				.getArchiveDefinition();
		// The edit page loads the attributes, entity name, operators and parameters, and parameter
		// 2 gets a calculated date on load.
		assertEquals("EDIT_SCHEMA", edited.getDestRepositoryAttrBeanList().get(0).getAttributeValue());
		EntityBean entity = edited.getEntitiesList().get(0);
		assertEquals("GL Journals", entity.getEntityName());
		assertEquals(3, entity.getEntityParams().get(0).getOperatorId());
		assertEquals("2024-12-31", entity.getEntityParams().get(1).getCalculatedDate());

		post("/arcdef.htm", "archiveDefinition.arcDefName", "DefsTest Edit", "archiveDefinition.selectedProcessId", "3",
				"archiveDefinition.selectedSrcRepId", "1", "archiveDefinition.selectedDestRepId", "3",
				"archiveDefinition.submitTypeNext", "true", "TARGET_SCHEMAdest", "EDIT_SCHEMA");
		ArchiveDefinitionCommand programs = (ArchiveDefinitionCommand) command("/programs.htm");
		// The stored steps, numbered 6 and 5, read back as STEP6_FIRST.
		assertEquals("STEP6_FIRST", programs.getArchiveDefinition().getStepSequence());

		// A save on the entities page updates parameter 1 to 102 from the form and leaves the two
		// step rows.
		post("/entityMain.htm", with(GL_JOURNALS_FORM, "save", "true"));
		assertEquals("102", jdbc().queryForObject("SELECT param_value FROM am_arc_def_params WHERE def_id = ?"
				+ " AND entity_param_id = 1", String.class, defId));
		assertEquals(2, jdbc().queryForList("SELECT * FROM am_arc_def_steps WHERE def_id = ?", defId).size());
	}

	@Test
	public void theListFiltersByDateResetsAndDeletes() throws Exception {
		int defId = insertDefinition("DefsTest Old", "2001-05-05 10:00:00");
		get("/viewArchiveDef.htm", "fromMenu", "Y");
		// Filters by user 1 and a created range; only the definition inserted with a time inside
		// the range is listed.
		post("/viewArchiveDef.htm", "archiveDefinition.userId", "1", "startDate", "2001-01-01", "endDate", "2001-12-31",
				"archiveDefinition.submitTypeFilter", "true");
		List<ArchiveDefinitionBean> listed = ((ArchiveDefinitionCommand) command("/viewArchiveDef.htm")).getArchiveDefList();
		assertEquals(1, listed.size());
		assertEquals("DefsTest Old", listed.get(0).getArcDefName());

		post("/viewArchiveDef.htm", "archiveDefinition.submitTypeResetFilter", "true");
		// Reset shows more than the one filtered row again.
		assertTrue(((ArchiveDefinitionCommand) command("/viewArchiveDef.htm")).getArchiveDefList().size() > 1);

		// Delete removes the row and sets the list's message.
		post("/viewArchiveDef.htm", "archiveDefinition.defId", "" + defId, "archiveDefinition.submitTypeDelete", "true");
		ArchiveDefinitionCommand list = (ArchiveDefinitionCommand) command("/viewArchiveDef.htm");
		assertEquals("Archive Project Deleted Successfully", list.getArchiveDefinition().getMessage());
		assertEquals(0, jdbc().queryForList("SELECT * FROM am_arc_defs WHERE def_id = ?", defId).size());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void scheduleSavesTheDefinitionAndLeavesItsJobsForTheScheduler() throws Exception {
		// Scheduling from source 1 into 4 leaves a list of jobs: the new definition first, in
		// order 1, then two further jobs in orders 2 and 3.
		startDefinition("DefsTest Schedule Files", "1", "4");
		assertEquals("/Schedule.htm", post("/programs.htm", "archiveDefinition.submitTypeSchedule", "true")
				.getRedirectedUrl());
		List<ScheduleJobBean> jobs = (List<ScheduleJobBean>) session.getAttribute("SCHEDULE_JOB_BEAN_LIST");
		List<Integer> ids = new ArrayList<Integer>();
		for (ScheduleJobBean job : jobs) {
			ids.add(job.getDefId());
			ids.add(job.getSelectedOrder());
		}
		assertEquals(Arrays.asList(defId("DefsTest Schedule Files"), 1, 21, 2, 2587, 3), ids);

		// For source 2 into 3, the test reads the new definition from the single job bean, not
		// from the list.
		startDefinition("DefsTest Schedule History", "2", "3");
		post("/programs.htm", "archiveDefinition.submitTypeSchedule", "true");
		ScheduleJobBean job = (ScheduleJobBean) session.getAttribute("SCHEDULE_JOB_BEAN");
		assertEquals(defId("DefsTest Schedule History"), job.getDefId());
	}

	@Test
	public void theEntityPopupAndTheListOfValuesFilterTheirRows() throws Exception {
		startDefinition("DefsTest Popup", "1", "3");
		get("/entityLOV.htm", "fromEntityPage", "Yes");
		// The entity filter "gl" matches "GL Journals" without regard to case and leaves one
		// entity.
		post("/entityLOV.htm", "entityFilter", "gl");
		List<EntityBean> offered = ((EntityListBean) session.getAttribute("entityBeanListObj")).getEntityList();
		assertEquals(1, offered.size());
		assertEquals("GL Journals", offered.get(0).getEntityName());
		post("/entityMain.htm", "entityId", "6");

		// Opens list of values 1 for the LEDGER field of parameter 00; it has three rows before
		// filtering.
		String[] lov = { "lovId", "1", "displayFieldName", "LEDGER00", "returnFieldName", "returnFieldValue00" };
		assertEquals(3, ((EntityListCommand) command("/lovDisplay.htm", lov)).getLovBean().getRows().size());
		// The filter post redirects to the page itself, and "serv" keeps one row.
		assertEquals("/lovDisplay.htm", post("/lovDisplay.htm", with(lov, "lovFilter", "serv")).getRedirectedUrl());
		List<HashMap<String, Object>> rows = ((EntityListCommand) command("/lovDisplay.htm")).getLovBean().getRows();
		assertEquals(1, rows.size());
		assertEquals("Vision Services", rows.get(0).get("LEDGER_NAME"));
		// Read through Number, so the check holds whatever numeric class the driver returns.
		assertEquals(102, ((Number) rows.get(0).get("LEDGER_ID")).intValue());
	}

	@Test
	public void aUsersSecurityGroupNarrowsTheListOfValuesToItsScope() throws Exception {
		UserLoginBean jsmith = new UserLoginBean();
		jsmith.setUserID(2);
		// Both session entries name user 2 before the wizard starts.
		session.setAttribute("userBeanObj", jsmith);
		session.setAttribute("VALLAZA_USERID", Integer.valueOf(2));
		startDefinition("DefsTest Secured", "1", "3");
		get("/entityLOV.htm", "fromEntityPage", "Yes");
		post("/entityMain.htm", "entityId", "6");

		List<HashMap<String, Object>> rows = ((EntityListCommand) command("/lovDisplay.htm", "lovId", "1",
				"displayFieldName", "LEDGER00", "returnFieldName", "returnFieldValue00")).getLovBean().getRows();
		// User 2's list keeps only ledger 101 of the three rows.
		assertEquals(1, rows.size());
		assertEquals(101, ((Number) rows.get(0).get("LEDGER_ID")).intValue());
	}
}

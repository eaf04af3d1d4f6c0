/*
 * Drives the restore wizard through mock requests: restoreMain chooses the restore type,
 * connections and job run or entity; restoreSteps shows the program steps and saves; restoreCycle
 * and restoreEntity are the look-ups. The helpers share the inherited session, so calls must
 * follow page order: connections opens the page from the menu, main posts selections, and save
 * moves on to the steps and saves. Each saved definition is checked by SQL against am_arc_defs,
 * am_restore_defs and am_restore_criteria. TYPES supplies the property names for each restore
 * type.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.command.RestoreCommand;
import com.vallaza.archive.domain.impl.EntityBean;
import com.vallaza.archive.domain.impl.InterimDefaultColumnBean;
import com.vallaza.archive.domain.impl.RestoreBean;
import com.vallaza.archive.domain.impl.RestoreCycleBean;
import com.vallaza.domain.impl.ProcessStepBean;
import com.vallaza.domain.impl.ScheduleJobBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;

public class RestoreTest extends WebTestSupport {

	/**
	 * Entries come in triples, one per restore type starting at index 0, 3 and 6. The first entry
	 * is the restoreFlag value, the second completes "selected…SrcRepId"/"selected…DestRepId", and
	 * the third prefixes "…ScheduleType". For example, type 3 gives "Fully", selectedFullSrcRepId
	 * and fullScheduleType. The cycle's middle entry is empty, which gives selectedSrcRepId.
	 */
	private static final String[] TYPES = { "Cycle", "", "cycle", "Fully", "Full", "full", "Transaction", "Trans", "trans" };

	/** Posts the restore page as its form does; a redirect back to it is followed. */
	private MockHttpServletResponse main(String... params) throws Exception {
		// Each of the six flags is sent with Spring's "_" field marker, so a flag this post
		// doesn't set is reset rather than kept from an earlier post.
		List<String> all = new ArrayList<String>();
		for (String field : Arrays.asList("submitTypeSrc", "submitTypeDest", "cycleScheduleType", "fullScheduleType",
				"transScheduleType", "cancelType")) {
			all.addAll(Arrays.asList("_restoreBeanObj." + field, ""));
		}
		// The caller's parameters follow the markers, so a flag the caller sets overrides its
		// reset.
		all.addAll(Arrays.asList(params));
		MockHttpServletResponse response = post("/restoreMain.htm", all.toArray(new String[0]));
		// A redirect back to the same page is followed with a GET so that the session reflects the
		// rendered page. Any other redirect is returned for the caller to assert.
		if ("/restoreMain.htm".equals(response.getRedirectedUrl())) {
			get("/restoreMain.htm");
		}
		return response;
	}

	private RestoreBean restore() {
		// Reads the form command that the controller keeps in the session under an attribute named
		// after RestoreController. This works only after a page of the wizard has been shown.
		return ((RestoreCommand) session.getAttribute(RestoreController.class.getName() + ".FORM.command")).getRestoreBeanObj();
	}

	/** Starts a restore of TYPES[type] and chooses its source and target. */
	private void connections(int type, String srcRepId, String destRepId) throws Exception {
		get("/restoreMain.htm", "fromMenu", "Y");
		String flag = TYPES[type];
		// For example, type 6 gives "restoreBeanObj.selectedTrans", which completes to
		// selectedTransSrcRepId and selectedTransDestRepId.
		String prefix = "restoreBeanObj.selected" + TYPES[type + 1];
		// The source and target are submitted in two separate posts. Each post carries the id both
		// as a bare request parameter and as the bean property.
		main("restoreBeanObj.restoreFlag", flag, "restoreBeanObj.submitTypeSrc", "true", "selectedSrcRepId", srcRepId,
				prefix + "SrcRepId", srcRepId);
		main("restoreBeanObj.restoreFlag", flag, "restoreBeanObj.submitTypeDest", "true", "selectedDestRepId", destRepId,
				prefix + "DestRepId", destRepId);
	}

	/** Takes the restore to its steps and saves it; @return the saved definition's id */
	private int save(int type, String button, String name, String... criteria) throws Exception {
		List<String> params = new ArrayList<String>(Arrays.asList(criteria));
		// Setting the type's schedule flag, such as cycleScheduleType for type 0, is what moves
		// the wizard on to the steps page.
		params.addAll(Arrays.asList("restoreBeanObj." + TYPES[type + 2] + "ScheduleType", "true"));
		assertEquals("/restoreSteps.htm", main(params.toArray(new String[0])).getRedirectedUrl());
		// The button is either "SaveDraft" or "Submit", sent as submitTypeSaveDraft or
		// submitTypeSubmit.
		assertEquals("/viewArchiveDef.htm", post("/restoreSteps.htm", "archiveDefinition.submitType" + button, "true")
				.getRedirectedUrl());
		// MAX picks the newest definition, because the looping tests save the same name more than
		// once. The draft flag is "N" only for Submit.
		return jdbc().queryForObject("SELECT MAX(def_id) FROM am_arc_defs WHERE def_name = ? AND draft_flag = ?",
				Integer.class, name, "Submit".equals(button) ? "N" : "Y");
	}

	private String connectionsOf(int defId) {
		// Joins the source, target and process ids. For example, "2:4:4" means source 2, target 4
		// and process 4.
		return jdbc().queryForObject("SELECT src_rep_id || ':' || dest_rep_id || ':' || process_id FROM am_arc_defs"
				+ " WHERE def_id = ?", String.class, defId);
	}

	@Test
	public void aCycleRestoreOfAJobRunIsSavedAsDraftAndSubmittedForScheduling() throws Exception {
		for (String button : Arrays.asList("SaveDraft", "Submit")) {
			// Each pass starts again from the menu, so the SaveDraft pass leaves no state behind
			// for the Submit pass.
			connections(0, "2", "4");
			// Choosing the job run fills in the cycle's name, definition, entity and entity
			// parameters, which the following lines assert.
			main("jobId", "2", "jobName", "Legacy Invoices x00231 x0026 2", "startDate", "2024-07-01 22:00:00");
			assertEquals("Legacy Invoices #1 & 2", restore().getCycleName());
			assertEquals("Legacy Invoices to Files", restore().getCycleDefName());
			assertEquals("AP Invoices", restore().getCycleEntityName());
			assertEquals("2010-01-01", restore().getEntityParamsList().get(0).getParamValue());

			int defId = save(0, button, "Cycle Restore2");
			assertEquals("2:4:4", connectionsOf(defId));
			// The restore definition records the chosen job run, id 2.
			assertEquals(Integer.valueOf(2), jdbc().queryForObject("SELECT job_id FROM am_restore_defs WHERE def_id = ?",
					Integer.class, defId));
		}
		// After the Submit pass, the schedule bean in the session carries the saved definition's
		// name.
		assertEquals("Cycle Restore2", ((ScheduleJobBean) session.getAttribute("SCHEDULE_JOB_BEAN")).getDefName());
	}

	@Test
	public void aCycleRestoreTakesItsJobRunsParametersToTheSteps() throws Exception {
		connections(0, "2", "4");
		main("jobId", "2", "jobName", "Legacy Invoices", "startDate", "2024-07-01 22:00:00");
		main("restoreBeanObj.cycleScheduleType", "true");
		// Once the schedule flag is posted, the RestoreBean is also found in the session under
		// "restoreBeanObj", and it still holds the job run's parameters.
		assertEquals("2010-01-01", ((RestoreBean) session.getAttribute("restoreBeanObj")).getEntityParamsList().get(0)
				.getParamValue());
	}

	@Test
	public void aFullRestoreIsSavedWithItsOwnConnectionsAndPreviousGoesBack() throws Exception {
		connections(3, "2", "3");
		assertEquals("/restoreSteps.htm", main("restoreBeanObj.fullScheduleType", "true").getRedirectedUrl());
		List<String> programs = new ArrayList<String>();
		// Reads the "command" model attribute that the steps page renders and lists its programs
		// in order.
		for (ProcessStepBean step : ((ArchiveDefinitionCommand) shown("/restoreSteps.htm", "command")).getArchiveDefinition()
				.getProcessStepBeanList()) {
			programs.add(step.getProgramName());
		}
		assertEquals(Arrays.asList("RESTORE_TO_SOURCE", "DELETE_FROM_DESTINATION", "DELETE_FROM_STAGING"), programs);
		// Previous redirects back to the main page, and the chosen target (3) is still there
		// afterwards.
		assertEquals("/restoreMain.htm", post("/restoreSteps.htm", "archiveDefinition.submitTypePrevious", "true")
				.getRedirectedUrl());
		get("/restoreMain.htm");
		assertEquals(3, restore().getSelectedFullDestRepId());

		// The draft is saved straight from the state kept after Previous, without choosing
		// connections again. Full restores get process 5.
		assertEquals("2:3:5", connectionsOf(save(3, "SaveDraft", "Full Restore ERP Legacy")));
		connections(3, "2", "3");
		int defId = save(3, "Submit", "Full Restore ERP Legacy");
		assertEquals("2:3:5", connectionsOf(defId));
		// Submitting puts the new definition's id into the session's schedule bean.
		assertEquals(defId, ((ScheduleJobBean) session.getAttribute("SCHEDULE_JOB_BEAN")).getDefId());
	}

	@Test
	public void aTransactionRestoreKeepsItsInterimCriteriaWithBetweenAndTheLastConnector() throws Exception {
		for (String button : Arrays.asList("SaveDraft", "Submit")) {
			connections(6, "1", "3");
			main("entityId", "6", "entityName", "GL Journals");
			// The interim tables chosen by entity 6 are indexed by interim id, and index 3 is
			// GL_JE_LINES_INTERIM.
			assertEquals("GL_JE_LINES_INTERIM", restore().getInterimTable().get(3));
			main("interimId", "1");
			List<String> columns = new ArrayList<String>();
			for (InterimDefaultColumnBean column : restore().getInterimDefaultColumnList()) {
				// Each column name has its operator count appended. For example, "JE_HEADER_ID2"
				// means JE_HEADER_ID offers two operators.
				columns.add(column.getColumnName() + column.getOperatorList().size());
			}
			assertEquals(Arrays.asList("JE_HEADER_ID2", "PERIOD_NAME2", "DEFAULT_EFFECTIVE_DATE2", "LEDGER_ID2"), columns);

			// Column 1 is a Between criterion from 100 to 200, and column 2 is LIKE "DEC%". Column
			// 3 keeps "Select" with an empty value, and column 5 has an empty value.
			int defId = save(6, button, "Submit".equals(button) ? "Txn Restore for GL Journals GL_JE_HEADERS_INTERIM"
					: "Txn Restore GL Journals GL_JE_HEADERS_INTERIM", "operatorType0", "Between", "1", "100", "10", "200",
					"andOrDisplay0", "OR", "operatorType1", "LIKE", "2", "DEC%", "andOrDisplay1", "OR", "operatorType2",
					"Select", "3", "", "andOrDisplay2", "AND", "5", "");
			assertEquals("1:3:6", connectionsOf(defId));
			// Only two rows are stored. The Between criterion is stored as ">=" with its upper
			// bound and its own connector in the between columns. Columns 3 and 5 store nothing.
			// COALESCE keeps an empty between field from nulling the whole concatenated string.
			assertEquals(Arrays.asList("1:>=:100:OR:200:AND", "2:LIKE:DEC%:null::"), jdbc().queryForList(
					"SELECT column_id || ':' || operator || ':' || column_value || ':' || condition_type || ':' ||"
							+ " COALESCE(between_value, '') || ':' || COALESCE(between_condition_type, '')"
							+ " FROM am_restore_criteria WHERE def_id = ? ORDER BY criteria_seq", String.class, defId));
		}
		// A between on the last column with a value: the connector after its upper bound ends the chain.
		connections(6, "1", "3");
		main("entityId", "7", "entityName", "AP Invoices");
		main("interimId", "2");
		main("operatorType0", "Between", "6", "5", "60", "9", "andOrDisplay0", "AND", "7", "",
				"restoreBeanObj.transScheduleType", "true");
		InterimDefaultColumnBean first = ((RestoreBean) session.getAttribute("restoreBeanObj"))
				.getInterimDefaultColumnList().get(0);
		// The connector posted after the Between becomes the criterion's condition type, and its
		// between condition stays null.
		assertEquals("AND null", first.getConditionType() + " " + first.getColumnBetweenConditionType());
	}

	@Test
	public void aTransactionRestoreOfAnEntityWithNoInterimTableChosenIsSavedWithoutOne() throws Exception {
		connections(6, "1", "3");
		main("entityId", "6", "entityName", "GL Journals");
		main("interimId", "1");
		// Switching to entity 7 after choosing an interim table for entity 6, without choosing a
		// new table, must save the definition with no interim table.
		main("entityId", "7", "entityName", "AP Invoices");
		// The expected name ends in "null" where the Submit name above ends in the interim table's
		// name.
		int defId = save(6, "Submit", "Txn Restore for AP Invoices null");
		// queryForObject requires the row to exist with entity 7, so this assertion also proves
		// that the entity switch was saved.
		assertNull(jdbc().queryForObject("SELECT interim_id FROM am_restore_defs WHERE def_id = ? AND entity_id = 7",
				Integer.class, defId));
	}

	@Test
	public void theSameConnectionOnBothSidesIsRefused() throws Exception {
		connections(3, "1", "5");
		// The request is built here rather than posted so that its binding result can be read back
		// after it runs.
		MockHttpServletRequest request = request("POST", "/restoreMain.htm", "restoreBeanObj.fullScheduleType", "true");
		run(request);
		BindingResult errors = (BindingResult) request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command");
		assertEquals("Source and Target connection information is same",
				errors.getFieldError("restoreBeanObj.selectedFullDestRepId").getDefaultMessage());

		for (int type = 0; type < TYPES.length; type += 3) {
			RestoreCommand command = new RestoreCommand();
			// The bean wrapper reaches each type's properties by name, driven by TYPES.
			BeanWrapperImpl restore = new BeanWrapperImpl(command.getRestoreBeanObj());
			String dest = "selected" + TYPES[type + 1] + "DestRepId";
			Errors result = null;
			// Each case is a schedule flag, a source id and a target id. Only the scheduled pair 1
			// and 5 is refused. An unscheduled 1 and 5, a scheduled 0 and 0, and a scheduled 1 and
			// 3 pass.
			for (String[] scheduleSrcDest : new String[][] { { "false", "1", "5" }, { "true", "0", "0" },
					{ "true", "1", "3" }, { "true", "1", "5" } }) {
				restore.setPropertyValue(TYPES[type + 2] + "ScheduleType", scheduleSrcDest[0]);
				restore.setPropertyValue("selected" + TYPES[type + 1] + "SrcRepId", scheduleSrcDest[1]);
				restore.setPropertyValue(dest, scheduleSrcDest[2]);
				result = new BeanPropertyBindingResult(command, "command");
				new RestoreDefValidator().validate(command, result);
				// The expected result is built as a string so that exactly the case "true" with
				// 1:5 counts as an error.
				assertEquals("true1:5".equals(scheduleSrcDest[0] + scheduleSrcDest[1] + ":" + scheduleSrcDest[2]),
						result.hasErrors());
			}
			// After the last case, which is the refused one, the error is on this type's target
			// property.
			assertEquals("restoreBeanObj." + dest, result.getFieldError().getField());
			// restoreFlag is never set in this loop, yet it must read this type's flag, such as
			// "Cycle", after the properties are set and validated.
			assertEquals(TYPES[type], restore.getPropertyValue("restoreFlag"));
		}
	}

	@Test
	public void theLookUpsFindJobRunsByNameIdAndTypeAndFilterTheSourcesEntities() throws Exception {
		// Each triple is a find-by field, a filter and the expected job ids in list order. For
		// example, type ARCH gives jobs 2 then 1.
		String[] finds = { "jobName", "Legacy", "[2]", "jobId", "1", "[1]", "jobType", "ARCH", "[2, 1]" };
		for (int i = 0; i < finds.length; i += 3) {
			// The post stores the filter. The look-up then shows the page and reads the filtered
			// list.
			post("/restoreCycle.htm", "restoreBeanObj.findBy", finds[i], "restoreBeanObj.jobFilter", finds[i + 1]);
			List<Integer> jobs = new ArrayList<Integer>();
			for (RestoreCycleBean job : lookUp("/restoreCycle.htm").getRestoreCycleList()) {
				jobs.add(job.getJobId());
			}
			assertEquals(finds[i + 2], jobs.toString());
		}

		assertEquals("[AP Invoices, GL Journals]", entities(lookUp("/restoreEntity.htm", "selTransSrcRepId", "1")));
		// With source 1, the filter "gl" leaves only "GL Journals", so the match ignores case.
		post("/restoreEntity.htm", "selTransSrcRepId", "1", "restoreBeanObj.selectedTransSrcRepId", "1",
				"restoreBeanObj.entityFilter", "gl");
		assertEquals("[GL Journals]", entities(lookUp("/restoreEntity.htm")));
	}

	private RestoreBean lookUp(String uri, String... params) throws Exception {
		return ((RestoreCommand) shown(uri, "command", params)).getRestoreBeanObj();
	}

	private String entities(RestoreBean restore) {
		List<String> names = new ArrayList<String>();
		for (EntityBean entity : restore.getEntityBeanList()) {
			names.add(entity.getEntityName());
		}
		// List.toString gives the "[a, b]" form that the assertions compare against.
		return names.toString();
	}
}

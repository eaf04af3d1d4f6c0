/*
 * Exercises the retention policy pages: the list with its Add, Edit and Delete buttons, the
 * create/edit form, entity association and the filtered look-up popups. The create helper follows
 * the user's path through the list and the form, then finds the new policy's id by name. labels
 * reads a list property from whichever command the page exposes, and assertLookup checks that a
 * filter narrows a look-up. Each result is checked by SQL against am_retention_policies,
 * am_policy_roles and am_entity_policies, and by the count of matching audit entries.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallaza.archive.command.ArchivePolicyCommand;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BindingResult;

public class RetentionPolicyTest extends WebTestSupport {

	@Test
	public void viewPoliciesListsThePolicies() throws Exception {
		MockHttpServletRequest page = request("GET", "/ViewPolicies.htm");
		assertEquals("/WEB-INF/jsp/viewPolicies.jsp", run(page).getForwardedUrl());
		// The list's rows are read from the page's command after it runs, so the request object is
		// kept.
		assertTrue(labels(page, "arcPolicyList", "policyName").contains("Financial Seven Years"));
	}

	@Test
	public void createSavesThePolicyWithItsRolesAndAnAudit() throws Exception {
		// Two role ids must give two role rows and exactly one creation audit that includes the
		// description.
		int id = create("Create Test Policy", "created by a test", "301", "303");
		assertEquals(2, count("SELECT COUNT(*) FROM am_policy_roles WHERE policy_id = ?", id));
		assertEquals(1, audits("New Retention Policy created by a test Created "));
	}

	@Test
	public void createRefusesANameThatExistsInAnotherCase() throws Exception {
		// The name differs from the existing "Financial Seven Years" only in case.
		MockHttpServletRequest request = request("POST", "/CreatePolicy.htm", "submitTypeAdd", "true",
				"archivePolicyBeanObj.policyName", "financial seven YEARS", "archivePolicyBeanObj.roleIds", "311",
				"archivePolicyBeanObj.roleIds", "301");
		// A refused save forwards back to the form instead of redirecting.
		assertEquals("/WEB-INF/jsp/createPolicy.jsp", run(request).getForwardedUrl());
		assertEquals("error.policy.duplicatename", nameError(request));
		ArchivePolicyCommand shown = (ArchivePolicyCommand) request.getAttribute("archivePolicyCommand");
		// The form is shown again with the posted roles in posted order: role 311 (Ledger
		// Reviewer) and then role 301 (Finance Auditor).
		assertEquals(Arrays.asList("Ledger Reviewer", "Finance Auditor"), labels(shown.getShownRoles(), "roleName"));
	}

	@Test
	public void editToAnotherPolicysNameIsRefused() throws Exception {
		int id = create("Rename Test Policy", "to rename");
		MockHttpServletRequest request = request("POST", "/CreatePolicy.htm", "submitTypeEdit", "true",
				"archivePolicyBeanObj.policyId", String.valueOf(id), "archivePolicyBeanObj.policyName", "PAYROLL Ten Years");
		run(request);
		assertEquals("error.policy.duplicatename", nameError(request));
		// The refused rename leaves the policy under its old name.
		assertEquals(1, count("SELECT COUNT(*) FROM am_retention_policies WHERE policy_name = 'Rename Test Policy'"));
	}

	@Test
	public void cancelSkipsTheNameCheckAndSavesNothing() throws Exception {
		// Cancel wins over Add, so an existing name redirects without an error and nothing is
		// inserted.
		MockHttpServletResponse response = post("/CreatePolicy.htm", "submitTypeAdd", "true", "submitTypeCancel", "cancel",
				"archivePolicyBeanObj.policyName", "Financial Seven Years");
		assertEquals("/ViewPolicies.htm", response.getRedirectedUrl());
		assertEquals(1, count("SELECT COUNT(*) FROM am_retention_policies WHERE policy_name = 'Financial Seven Years'"));
	}

	@Test
	public void editFromTheListKeepsItsNameAndSavesTheNewDescriptionAndRoles() throws Exception {
		int id = create("Edit Test Policy", "before the edit", "301");
		// Edit on the list selects the policy that the form then shows, with its role 301 listed
		// as Finance Auditor.
		post("/ViewPolicies.htm", "policyId", String.valueOf(id), "archivePolicyBeanObj.policyId", String.valueOf(id),
				"archivePolicyBeanObj.policyName", "Edit Test Policy", "submitTypeEdit", "true");
		MockHttpServletRequest form = request("GET", "/CreatePolicy.htm");
		run(form);
		ArchivePolicyCommand command = (ArchivePolicyCommand) form.getAttribute("archivePolicyCommand");
		assertEquals("Finance Auditor", command.getArchivePolicyBeanObj().getPolicyRoles().get(0).getRoleName());

		// This post carries no policy id, so the update applies to the policy selected on the
		// list.
		assertEquals("/ViewPolicies.htm", post("/CreatePolicy.htm", "submitTypeEdit", "true",
				"archivePolicyBeanObj.policyName", "Edit Test Policy", "archivePolicyBeanObj.policyDescription",
				"after the edit", "archivePolicyBeanObj.roleIds", "302").getRedirectedUrl());
		// The schedule type is not posted and stays YEARS.
		assertEquals("after the edit YEARS", jdbc().queryForObject("SELECT policy_description || ' ' ||"
				+ " retention_schedule_type FROM am_retention_policies WHERE policy_id = ?", String.class, id));
		// The single role left for the policy is 302, which replaced 301.
		assertEquals(302, count("SELECT role_id FROM am_policy_roles WHERE policy_id = ?", id));
		assertEquals(1, audits("Retention Policy after the edit Edited "));
	}

	@Test
	public void deleteRemovesThePolicyWithItsEntityPolicies() throws Exception {
		int id = create("Delete Test Policy", "to be deleted");
		// An entity policy row is inserted directly so the delete can be shown to remove it too.
		jdbc().update("INSERT INTO am_entity_policies (entity_policy_id, policy_id, entity_id) VALUES (?, ?, 1)",
				jdbc().nextId(), id);
		assertEquals("/ViewPolicies.htm", post("/ViewPolicies.htm", "policyId", String.valueOf(id), "submitTypeDelete",
				"true").getRedirectedUrl());
		assertEquals(0, count("SELECT COUNT(*) FROM am_retention_policies WHERE policy_id = ?", id));
		assertEquals(0, count("SELECT COUNT(*) FROM am_entity_policies WHERE policy_id = ?", id));
		assertEquals(1, audits("Retention Policy to be deleted Deleted "));
	}

	@Test
	public void associateSavesNewEntityRowsThenUpdatesOneAndDeletesTheOther() throws Exception {
		String policyId = String.valueOf(create("Associate Test Policy", "to associate"));
		// Three rows are posted. Row 1 has an expression and row 2 has none. Row 3 has an empty
		// entity id and adds no association, as the two tables listed below show. The save
		// redirects back to the page for this policy.
		assertEquals("/AssociatePolicy.htm?policyId=" + policyId, post("/AssociatePolicy.htm", "policyId", policyId,
				"submitType", "save", "count", "3", "hiddenEntityId1", "3", "hiddenEntityTableId1", "4",
				"hiddenRetenColumnId1", "5", "hiddenExpressionText_1", "AMOUNT > 0", "hiddenEntityId2", "8",
				"hiddenEntityTableId2", "11", "hiddenRetenColumnId2", "13", "hiddenEntityId3", "").getRedirectedUrl());
		MockHttpServletRequest page = request("GET", "/AssociatePolicy.htm", "policyId", policyId);
		run(page);
		assertEquals(Arrays.asList("AP_INVOICES_ALL", "PER_ALL_PEOPLE_F"),
				labels(page, "entityDetailsList", "entityTableName"));
		// The entity policy ids are read in list order so that the next post can update the first
		// row and delete the second.
		List<Object> ids = labels(page, "entityDetailsList", "entityPolicyId");

		// Row 1 changes its retention column from 5 to 6 and its expression. Row 2 is flagged for
		// deletion.
		post("/AssociatePolicy.htm", "policyId", policyId, "submitType", "save", "count", "2", "hiddenEntityPolicyId1",
				ids.get(0).toString(), "hiddenEntityId1", "3", "hiddenEntityTableId1", "4", "hiddenRetenColumnId1", "6",
				"hiddenExpressionText_1", "AMOUNT > 9", "hiddenEntityPolicyId2", ids.get(1).toString(),
				"hiddenEntityId2", "8", "hiddenDeleteEntity2", "true");
		// queryForObject fails on more than one row, so this assertion also shows that only the
		// updated row remains.
		assertEquals("6 AMOUNT > 9", jdbc().queryForObject("SELECT retention_column_id || ' ' || expression"
				+ " FROM am_entity_policies WHERE policy_id = ?", String.class, Integer.valueOf(policyId)));
	}

	@Test
	public void eachLookupListsItsRowsAndItsFilterNarrowsThem() throws Exception {
		assertLookup("arcRolesList", "roleName", "aud", "Finance Auditor", "/AddRolePopup.htm");
		assertLookup("policyNamesList", "policyName", "ye", "Payroll Ten Years", "/PolicyNamesPopup.htm");
		assertLookup("productFamilyVersionList", "pfvName", "erp", "ERP Financials 12.1.3", "/PfvPopup.htm");
		// The mixed-case filter "pAy" checks that matching ignores case.
		assertLookup("metaApplicationsList", "metaApplicationName", "pAy", "Payables", "/MetaApplicationPopup.htm",
				"pfvId", "1");
		assertLookup("entityNamesList", "entityName", "pay", "HR Payroll Runs", "/AssociatePolicyEntityNames.htm",
				"applId", "6");
		assertLookup("entityTableList", "entityTableName", "lines", "AP_INVOICE_LINES_ALL", "/EntityTablesPopup.htm",
				"entityId", "3");
		assertLookup("retentionColList", "retentionColumnName", "gl", "GL_DATE", "/RetentionColPopup.htm",
				"entityTableId", "4");
		MockHttpServletRequest roles = request("GET", "/AddRolePopup.htm");
		run(roles);
		// The role look-up never lists "Administrator".
		assertFalse(labels(roles, "arcRolesList", "roleName").contains("Administrator"));
	}

	@Test
	public void aFurtherFilterNarrowsTheFilteredListAndAnEmptyOneLeavesThePage() throws Exception {
		get("/EntityTablesPopup.htm", "entityId", "3");
		// A filter posted again on the same popup applies to the list already filtered. Filtering
		// by "lines" and then by "AP_INVOICES" leaves no rows.
		post("/EntityTablesPopup.htm", "findFilter", "lines");
		get("/EntityTablesPopup.htm");
		post("/EntityTablesPopup.htm", "findFilter", "AP_INVOICES");
		MockHttpServletRequest page = request("GET", "/EntityTablesPopup.htm");
		run(page);
		assertEquals(0, labels(page, "entityTableList", "entityTableName").size());
		// An empty filter answers 204 No Content instead of showing the page.
		assertEquals(204, post("/EntityTablesPopup.htm", "findFilter", "").getStatus());
	}

	@Test
	public void anEmptyFilterBoundAsItsOwnStringLeavesThePage() throws Exception {
		get("/PolicyNamesPopup.htm");
		// A String built with new is a different object from the "" literal, yet it still gives
		// 204.
		assertEquals(204, post("/PolicyNamesPopup.htm", "findFilter", new String("")).getStatus());
		get("/EntityTablesPopup.htm", "entityId", "3");
		assertEquals(204, post("/EntityTablesPopup.htm", "findFilter", new String("")).getStatus());
	}

	@Test
	public void policyEntityTablesListsTheTablesOfEntitySix() throws Exception {
		MockHttpServletRequest page = request("GET", "/PolicyEntityTables.htm");
		run(page);
		// The page takes no parameters and always lists these two tables.
		assertEquals(Arrays.asList("GL_JE_HEADERS", "GL_JE_LINES"), labels(page, "entityTableList", "entityTableName"));
	}

	@Test
	public void expressionPopupShowsItsPage() throws Exception {
		assertEquals("/WEB-INF/jsp/expressionPopup.jsp", get("/ExpressionPopup.htm").getForwardedUrl());
	}

	/** Creates a policy as a user does: Add on the list, then the create page. */
	private int create(String name, String description, String... roleIds) throws Exception {
		// Add on the list has to come before the create page is opened.
		post("/ViewPolicies.htm", "submitTypeAdd", "true");
		get("/CreatePolicy.htm");
		MockHttpServletRequest request = request("POST", "/CreatePolicy.htm", "submitTypeAdd", "true",
				"archivePolicyBeanObj.policyName", name, "archivePolicyBeanObj.policyDescription", description,
				"archivePolicyBeanObj.retentionScheduleType", "YEARS", "_archivePolicyBeanObj.roleIds", "on");
		request.addParameter("archivePolicyBeanObj.roleIds", roleIds);
		assertEquals("/ViewPolicies.htm", run(request).getRedirectedUrl());
		// count returns the single value the query selects, here the policy's id, so the name must
		// be unique.
		return count("SELECT policy_id FROM am_retention_policies WHERE policy_name = ?", name);
	}

	/** Shows a look-up, filters it and checks that the rows shown are narrowed to those that match. */
	private void assertLookup(String list, String label, String filter, String kept, String uri, String... params)
			throws Exception {
		MockHttpServletRequest page = request("GET", uri, params);
		run(page);
		List<Object> all = labels(page, list, label);
		MockHttpServletRequest find = request("POST", uri, "findFilter", filter);
		MockHttpServletResponse response = run(find);
		if (response.getRedirectedUrl() != null) {
			// A redirect is followed with a GET. replaceFirst adds a missing leading slash, so
			// "AddRolePopup.htm" becomes "/AddRolePopup.htm" and "/X" stays "/X".
			find = request("GET", response.getRedirectedUrl().replaceFirst("^/?", "/"));
			run(find);
		}
		List<Object> found = labels(find, list, label);
		assertTrue(found.contains(kept));
		// The filter must drop at least one row, must keep the expected row, and every row kept
		// must contain the filter text, ignoring case.
		assertTrue(uri, found.size() < all.size());
		for (Object row : found) {
			assertTrue(row.toString().toUpperCase().contains(filter.toUpperCase()));
		}
	}

	private static List<Object> labels(MockHttpServletRequest page, String list, String label) {
		// Association pages expose "AssociatePolicyCommand", and the other pages fall back to
		// "archivePolicyCommand".
		Object command = page.getAttribute("AssociatePolicyCommand");
		List<?> rows = (List<?>) new BeanWrapperImpl(command != null ? command : page.getAttribute("archivePolicyCommand"))
				.getPropertyValue(list);
		return labels(rows, label);
	}

	private static String nameError(MockHttpServletRequest request) {
		// Returns the error code, such as error.policy.duplicatename, rather than its message.
		return ((BindingResult) request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "archivePolicyCommand"))
				.getFieldError("archivePolicyBeanObj.policyName").getCode();
	}
}

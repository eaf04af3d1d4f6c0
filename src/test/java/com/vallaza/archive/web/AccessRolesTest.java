/*
 * Drives the role pages through the web layer and checks the command each page shows, plus the
 * rows and audit entries left in the database. Each test posts form fields in the order a user
 * would, because a later request acts on what the earlier ones chose. The helpers cover the common
 * paths: creating a role, choosing an entity of connection 1, asking which partitions a user may
 * see, running a look-up, and reading one property from each element of a command's list.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallaza.archive.command.AssociateRoleToPartitionCommand;
import com.vallaza.archive.command.RolesCommand;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;

public class AccessRolesTest extends WebTestSupport {

	@Test
	public void viewRolesListsTheAccessRolesTheUsersSystemRolesTheProductsAndAllRolesAndAudits() throws Exception {
		// Counts the view audits first, so the check below asks for exactly one new entry rather
		// than a fixed total.
		int audits = count("SELECT COUNT(*) FROM am_audit_header WHERE action = 'action_view_role'");
		RolesCommand command = (RolesCommand) shown("/ViewRoles.htm", "rolesCommandObj");
		assertTrue(labels(command.getRolesList(), "roleName").contains("Payroll Viewer"));
		// The list shows access roles only; the system role Administrator appears among the user's
		// roles but not here.
		assertFalse(labels(command.getRolesList(), "roleName").contains("Administrator"));
		assertEquals(Arrays.asList("Administrator", "Archive Developer"), labels(command.getUserRoles(), "roleName"));
		assertTrue(labels(command.getProducts(), "key").contains("ARCHIVE"));
		assertTrue(labels(command.getAllRoles(), "roleName").containsAll(Arrays.asList("Administrator", "Payroll Viewer")));
		assertEquals(audits + 1, count("SELECT COUNT(*) FROM am_audit_header WHERE action = 'action_view_role'"));
	}

	@Test
	public void createAddsTheRoleAndRefusesASecondOfTheSameNameInAnotherCase() throws Exception {
		int id = create("Test Create Role");
		// The new role is stored with type ACCESS and audited once, with its name in the message.
		assertEquals(1, count("SELECT COUNT(*) FROM am_roles WHERE role_id = ? AND role_type = 'ACCESS'", id));
		assertEquals(1, audits("Access Role Test Create Role is created."));

		// A second create in a different case: the page forwards back to the form with
		// error.role.duplicatename, and still only one row matches in upper case.
		post("/ViewRoles.htm", "buttonType", "Create");
		MockHttpServletRequest again = request("POST", "/CreateRole.htm", "submitCreate", "true",
				"rolesRecord.roleName", "test create ROLE");
		assertEquals("/WEB-INF/jsp/createRole.jsp", run(again).getForwardedUrl());
		assertEquals("error.role.duplicatename", ((BindingResult) again.getAttribute(BindingResult.MODEL_KEY_PREFIX
				+ "rolesCommandObj")).getFieldError("rolesRecord.roleName").getCode());
		assertEquals(1, count("SELECT COUNT(*) FROM am_roles WHERE UPPER(role_name) = 'TEST CREATE ROLE'"));
	}

	@Test
	public void theValidatorChecksTheNameOnlyOnACreateThatIsNotAnEdit() throws Exception {
		// The cases, in order: not a create; a create that is also an edit; a create whose name
		// matches an existing role in another case; a create with a new name. Only the third is
		// refused, so the name is checked only on a plain create, and without regard to case.
		assertEquals(Arrays.asList(false, false, true, false), Arrays.asList(refused("false", null, "Payroll Viewer"),
				refused("true", "true", "Payroll Viewer"), refused("true", null, "payroll viewer"),
				refused("true", null, "No Such Role")));
	}

	@Test
	public void cancelOnCreateSavesNothing() throws Exception {
		post("/ViewRoles.htm", "buttonType", "Create");
		// Cancel redirects to the list, and no row with the posted name exists.
		assertEquals("/ViewRoles.htm", post("/CreateRole.htm", "submitTypeCancel", "true", "rolesRecord.roleName",
				"Test Cancelled Role").getRedirectedUrl());
		assertEquals(0, count("SELECT COUNT(*) FROM am_roles WHERE role_name = 'Test Cancelled Role'"));
	}

	@Test
	public void editFromTheListSavesTheNewDescriptionAndDatesAndAuditsTheChange() throws Exception {
		int id = create("Test Edit Role");
		// Edit on the list carries the role's current values into the edit page, which then
		// reports isSubmitEdit as true.
		post("/ViewRoles.htm", "submitTypeEdit", "true", "rolesRecord.roleId", String.valueOf(id), "rolesRecord.roleName",
				"Test Edit Role", "rolesRecord.roleDescription", "before", "rolesRecord.startDateActive", "01-Jan-2024",
				"rolesRecord.endDateActive", "");
		assertTrue(((RolesCommand) shown("/CreateRole.htm", "rolesCommandObj")).isSubmitEdit());
		// Only the description and end date are posted; the rest come from the role loaded for
		// edit. The audit lists the old and new values, with a blank old end date because the role
		// had none.
		assertEquals("/ViewRoles.htm", post("/CreateRole.htm", "submitTypeEdit", "true", "rolesRecord.roleDescription",
				"after", "rolesRecord.endDateActive", "31-Dec-2030").getRedirectedUrl());
		assertEquals("after 2030-12-31", jdbc().queryForObject("SELECT role_description || ' ' || end_date_active"
				+ " FROM am_roles WHERE role_id = ?", String.class, id));
		assertEquals(1, audits("Access Role Test Edit Role is modified. :Old Role Description: before :New Role"
				+ " Description: after:Old Role End Date:  :New Role End Date: 31-Dec-2030"));
	}

	@Test
	public void associateRoleShowsTheEntitysRolesAndTheSaveKeepsAddsAndRemovesThem() throws Exception {
		// Gives entity 5 two roles up front: entity role 901 with role 303, and 902 with role 310.
		jdbc().update("INSERT INTO am_entity_roles (entity_role_id, role_id, entity_id) VALUES (901, 303, 5), (902, 310, 5)");
		get("/AssociateRole.htm");
		post("/AssociateRole.htm", "entityId", "5", "hiddenpfvid", "1", "metaApplicationId", "3", "pfversion",
				"ERP Financials 11.5.10", "appName", "Purchasing", "entityName", "PO Purchase Orders");
		Object command = shown("/AssociateRole.htm", "AssociateRoleCommand");
		assertEquals(Arrays.asList("Payroll Viewer", "Purchasing Analyst"), labels(command, "rolesAssigned", "roleName"));

		// Save rows, traced: row 1 keeps entity role 902 (role 310). Row 2 holds entity role 901
		// but no role name, and role 303 is expected gone. Row 3 (entity role 0, role 301) and row
		// 4 (no entity role, role 302) are both expected added. Hence 301, 302, 310, and an audit
		// of one deleted and two added roles.
		assertEquals("/ViewRoles.htm", post("/AssociateRole.htm", "submitType", "save", "count", "4", "entityNamesId", "5",
				"roleName1", "Payroll Viewer", "hiddenEntityRoleId1", "902", "hiddenEntityRoleId2", "901", "roleName3", "x",
				"hiddenEntityRoleId3", "0", "hiddenRoleId3", "301", "roleName4", "y", "hiddenRoleId4", "302")
				.getRedirectedUrl());
		assertEquals(Arrays.asList(301, 302, 310), jdbc().queryForList("SELECT role_id FROM am_entity_roles"
				+ " WHERE entity_id = 5 ORDER BY role_id", Integer.class));
		assertEquals(1, audits("Entity PO Purchase Orders :Deleted Roles:Purchasing Analyst :Added Roles:Finance Auditor,"
				+ " HR Records Manager"));
		assertEquals("/ViewRoles.htm", post("/AssociateRole.htm", "submitType", "cancel", "count", "1").getRedirectedUrl());
	}

	@Test
	public void eachLookupListsItsRowsAndItsFilterKeepsTheMatchingOnes() throws Exception {
		// Each look-up is opened with its own parameters and then filtered. The filters match
		// without regard to case ("AUDITOR", "erp", "PAY") and are narrowed by the id passed
		// (pfvId 1, applId 6, or repId 1 with submitType AssoRolePartition).
		assertEquals(Arrays.asList("Finance Auditor"), lookup("/RoleNamesPopup.htm", "roleNamesList", "roleName", "AUDITOR"));
		assertEquals(Arrays.asList("ERP Financials 11.5.10", "ERP Financials 12.1.3"),
				lookup("/PfvPopupForAssociateRole.htm", "productFamilyVersionList", "pfvName", "erp"));
		assertEquals(Arrays.asList("Payables"), lookup("/MetaApplicationPopupForAssociateRole.htm", "metaApplicationsList",
				"metaApplicationName", "pay", "pfvId", "1"));
		assertEquals(Arrays.asList("HR Payroll Runs"), lookup("/AssociateRoleEntityNames.htm", "entityNamesList",
				"entityName", "PAY", "applId", "6"));
		assertEquals(Arrays.asList("AP Invoices"), lookup("/AssociateRoleEntityNames.htm", "entityNamesList", "entityName",
				"inv", "submitType", "AssoRolePartition", "repId", "1"));
		// An empty filter answers 204 with no content, instead of a redirect.
		assertEquals(204, post("/RoleNamesPopup.htm", "findFilter", "").getStatus());
	}

	@Test
	public void rolesOnSelectedPartitionsAreSavedThenUpdatedAndRemovedAndAnsweredForTheirUser() throws Exception {
		// A user who holds role 302 only, so its answer is the partitions saved for role 302.
		jdbc().update("INSERT INTO am_users (user_id, user_name) VALUES (901, 'partitiontester')");
		jdbc().update("INSERT INTO am_user_roles (user_id, role_id) VALUES (901, 302)");
		chooseEntity7OfConnection1();
		// Saves two partitions for roles 302 and 303; the reloaded page later lists each partition
		// once per role, four in all.
		post("/AssociateRoleToPartition.htm", "submitType", "save", "submitFrom", "fromRoles", "count", "2",
				"selectedPartitions", "FY2022", "selectedPartitions", "FY2023", "roleName1", "x", "hiddenRoleId1", "302",
				"roleName2", "y", "hiddenRoleId2", "303");
		assertEquals("FY2022,FY2023", partitions("partitiontester"));
		// A user with no row answers "notFound" rather than an empty list.
		assertEquals("notFound", partitions("nobody"));

		AssociateRoleToPartitionCommand command = chooseEntity7OfConnection1();
		assertEquals(Arrays.asList("FY2022", "FY2023", "FY2022", "FY2023"), Arrays.asList(command.getSelectedPartitionList()));
		assertEquals(0, command.getPartitionList().size());
		List<Object> ids = labels(command, "rolesAssigned", "entityRoleId");
		// Saves again with FY2023 only and with only row 1, carrying the first assigned entity
		// role id. No row 2 is sent, the table is expected to keep just role 302 on FY2023, and
		// the user's answer shrinks to FY2023.
		post("/AssociateRoleToPartition.htm", "submitType", "save", "submitFrom", "fromRoles", "count", "2",
				"selectedPartitions", "FY2023", "roleName1", "x", "hiddenEntityRoleId1", ids.get(0).toString());
		assertEquals(Arrays.asList("302 FY2023"), jdbc().queryForList("SELECT role_id || ' ' || partition_name"
				+ " FROM am_partition_roles WHERE entity_id = 7", String.class));
		assertEquals("FY2023", partitions("partitiontester"));
	}

	/**
	 * Opens the page, picks connection 1 through the lov step and then entity 7, each as a GET
	 * followed by a POST, and returns the command the page then shows.
	 */
	private AssociateRoleToPartitionCommand chooseEntity7OfConnection1() throws Exception {
		get("/AssociateRoleToPartition.htm");
		post("/AssociateRoleToPartition.htm", "submitType", "lov", "repId", "1", "repName", "ERP Production");
		get("/AssociateRoleToPartition.htm");
		post("/AssociateRoleToPartition.htm", "submitType", "entity", "submitFrom", "EntityName", "entityId", "7",
				"entityName", "AP Invoices");
		return (AssociateRoleToPartitionCommand) shown("/AssociateRoleToPartition.htm", "AssociateRoleToPartitionCommand");
	}

	/**
	 * Asks which partitions a user may see on the given database and returns the body trimmed: a
	 * comma-separated list, or "notFound".
	 */
	private String partitions(String user) throws Exception {
		return get("/AssociatedPartitions.htm", "DB_HOST_NAME", "erpprod.db.local", "DB_PORT_NAME", "1521", "DB_SID", "PROD",
				"DB_APPS_USER", "APPS", "ILM_USER", user).getContentAsString().trim();
	}

	/** Creates a role as a user does: Create on the list, then the create page. */
	private int create(String name) throws Exception {
		post("/ViewRoles.htm", "buttonType", "Create");
		get("/CreateRole.htm");
		assertEquals("/ViewRoles.htm", post("/CreateRole.htm", "submitCreate", "true", "rolesRecord.roleName", name,
				"rolesRecord.roleDescription", "before", "rolesRecord.startDateActive", "01-Jan-2024").getRedirectedUrl());
		// Reads back the new role's id; the name matches one row because the create refuses
		// duplicates.
		return count("SELECT role_id FROM am_roles WHERE role_name = ?", name);
	}

	/**
	 * Runs RoleValidator directly on a bare command; edit is passed as text, or as null to leave
	 * it unset.
	 */
	private static boolean refused(String create, String edit, String name) {
		RolesCommand command = new RolesCommand();
		command.setSubmitCreate(Boolean.valueOf(create));
		command.setSubmitTypeEdit(edit);
		command.getRolesRecord().setRoleName(name);
		Errors errors = new BeanPropertyBindingResult(command, "rolesCommandObj");
		new RoleValidator().validate(command, errors);
		return errors.hasErrors();
	}

	/** @return the rows that a look-up shows after its filter */
	private List<Object> lookup(String uri, String list, String label, String filter, String... params) throws Exception {
		get(uri, params);
		// The filter post redirects, and the filtered list is read from the page that the redirect
		// leads to.
		MockHttpServletResponse found = post(uri, "findFilter", filter);
		return labels(shown(found.getRedirectedUrl(), "AssociateRoleCommand"), list, label);
	}

	private static List<Object> labels(Object command, String list, String label) {
		// Reads the named list property through a bean property path, then the label of each
		// element.
		return labels((List<?>) new BeanWrapperImpl(command).getPropertyValue(list), label);
	}
}

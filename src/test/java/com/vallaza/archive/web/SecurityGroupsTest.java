/*
 * Drives the security group pages as a browser would, through a shared session, and then checks
 * the rows written to the group, membership, permission and audit tables. The create and edit
 * flows hold their work in a session command across posts, so the order of the posts matters. Some
 * tests call CreateSecurityGroupValidator or the controller directly on commands built in memory.
 * The helpers at the end insert sample groups and read results back sorted, so the assertions do
 * not depend on insertion order.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vallaza.archive.command.AddUsersPopUpCommand;
import com.vallaza.archive.command.CreateSecGroupCommand;
import com.vallaza.archive.command.PermissionsPopUpCommand;
import com.vallaza.archive.command.RepositoryNamesPopupCommand;
import com.vallaza.archive.command.ViewSecurityGroupListCommand;
import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.archive.domain.impl.SecurityGroupBean;
import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.UserBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.springframework.context.MessageSource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.FieldError;

public class SecurityGroupsTest extends WebTestSupport {

	private static final String FORM = "/createSecurityGroup.htm";

	@Test
	public void viewListsEachGroupWithItsUsersAndPermissionsAndAuditsFromTheMenu() throws Exception {
		// Taken before the request so that the test can expect exactly one more view audit,
		// whatever earlier tests logged.
		int audits = countAuditMessages("action_view_security_group", "%");
		MockHttpServletRequest request = request("GET", "/viewSecurityGroups.htm", "fromMenu", "Y");
		assertEquals("/WEB-INF/jsp/viewSecurityGroups.jsp", run(request).getForwardedUrl());

		// The view page leaves its command as a request attribute. The MockHttpServletResponse
		// only records the forward to the JSP and does not render it, so the attribute is still
		// readable here.
		ViewSecurityGroupListCommand command = (ViewSecurityGroupListCommand) request.getAttribute("viewSecGrpCommand");
		for (SecurityGroupBean group : command.getLstSecurityBean()) {
			if (group.getId() == 1) {
				assertEquals("John Smith", group.getLstUserBean().get(0).getFullName());
				assertEquals("Set of Books", group.getLstPermissionsBean().get(0).getSecElmntTypeName());
			}
		}
		// The lookup list for the number of jobs is expected to hold four entries from the sample
		// data.
		assertEquals(4, command.getLstAMLookUpsFornoOfJobs().size());
		assertEquals(audits + 1, countAuditMessages("action_view_security_group", "%"));
	}

	@Test
	public void createsAGroupWithARepositoryTwoPermissionsAndTwoUsers() throws Exception {
		// Starts the create flow. From here on, the form's state lives in the session command, so
		// each following post adds to it.
		post("/viewSecurityGroups.htm", "submitType", "createNewGroup");
		get(FORM);
		boolean listed = false;
		// listed becomes true if any repository the popup offers is named ERP Legacy.
		for (DataRepositoryBean repository : ((RepositoryNamesPopupCommand) show("/addRepositoryNamesPopUp.htm")).getLstRepBean()) {
			listed |= "ERP Legacy".equals(repository.getRepName());
		}
		assertTrue(listed);
		// Posts what the repository popup would submit and chooses repository 2 for the new group.
		post(FORM, "submitType", "fromRepositoryPopUp", "secGrpBean.repId", "2", "secGrpBean.repositoryName", "ERP Legacy");
		// Adds one permission for each element type the popup offers for repository 2, with scope
		// "S" plus the type id. The saved scopes S4 and S5 below show that types 4 and 5 are
		// offered.
		for (PermissionsBean type : ((PermissionsPopUpCommand) show("/addPermissionsPopUp.htm", "selectedRepId", "2")).getLstObj()) {
			post(FORM, "submitType", "fromPermissionsPopUp", "secElmntTypeId", "" + type.getSecElmntTypeId(),
					"selectedLovId", "" + type.getLovId(), "selectedScope", "S" + type.getSecElmntTypeId());
		}
		// Asking for the users popup answers with a redirect rather than a page.
		assertEquals("/addUsersPopUp.htm", post(FORM, "submitType", "addUserPopUp").getRedirectedUrl());
		for (UserBean user : ((AddUsersPopUpCommand) show("/addUsersPopUp.htm")).getLstUserBean()) {
			// Only users 1 and 3 join. The audit text below names them as Archive Administrator
			// and Maria Garcia.
			if (user.getUserId() == 1 || user.getUserId() == 3) {
				post(FORM, "submitType", "fromUsersPopUp", "selectedUserId", "" + user.getUserId(), "selectedUserFullName",
						user.getFullName(), "selectedUserStartDateActive", user.getStartDateActive(), "selectedUserEndDateActive", "");
			}
		}

		// The first save has no name and comes back to the form JSP instead of redirecting. The
		// repository, permissions and users already posted stay in the session command, so the
		// second save only needs to supply the name.
		assertEquals("/WEB-INF/jsp/createSecurityGroup.jsp", post(FORM, "submitType", "saveSecurityGrp").getForwardedUrl());
		MockHttpServletResponse saved = post(FORM, "submitType", "saveSecurityGrp", "secGrpBean.name", "Test Created Group");

		assertEquals("/viewSecurityGroups.htm", saved.getRedirectedUrl());
		// The application assigns the group id, so the id is found by name and repository.
		int id = jdbc().queryForObject("SELECT sec_grp_id FROM am_security_groups WHERE sec_grp_name = 'Test Created Group'"
				+ " AND rep_id = 2", Integer.class);
		assertEquals(Arrays.asList("S4", "S5"), scopes(id));
		assertEquals(Arrays.asList(1, 3), userIds(id));
		// One save writes a single audit message that lists both permission type names and both
		// user names.
		assertEquals(1, countAuditMessages("action_assign_user_security_group",
				"Security Group: Test Created Group. : Newly added Permissions=Operating Unit,Set of Books"
						+ ": Newly added Users=Archive Administrator,Maria Garcia"));
	}

	@Test
	public void editDeletesAUserAndAPermissionAndAddsAUser() throws Exception {
		// Group 901 on repository 1 with users 1 and 3; insertGroup gives the memberships the ids
		// 9011 and 9013.
		insertGroup(901, "Test Edited Group", 1, 1, 3);
		// Two permissions with scopes A and B. The values follow the table's column order.
		jdbc().update("INSERT INTO am_sec_grp_permissions VALUES (901, 901, 2, 2, 'A', 'Y'), (902, 901, 3, 3, 'B', 'Y')");
		post("/viewSecurityGroups.htm", "submitType", "editSecGroup", "selectedIdForEdit", "901");
		// The group is read once, before the changes. The delete ids used below come from this
		// copy.
		SecurityGroupBean group = ((CreateSecGroupCommand) show(FORM)).getSecGrpBean();

		post(FORM, "submitType", "addUserPopUp");
		post(FORM, "submitType", "fromUsersPopUp", "selectedUserId", "2", "selectedUserFullName", "John Smith",
				"selectedUserStartDateActive", "01-Mar-2021", "selectedUserEndDateActive", "31-Dec-2027");
		// Deletes the permission at index 1. Only scope A remains afterwards, so that entry was
		// the scope B row.
		post(FORM, "submitType", "deletePermission", "deleteId", group.getLstPermissionsBean().get(1).getDeletePermissionId());
		// Deletes the member at index 1. The final user ids [1, 2] show that user 3 went and that
		// user 2, added above, stayed.
		post(FORM, "submitType", "deleteUser", "deleteId", group.getLstUserBean().get(1).getDeleteUserId());
		post(FORM, "submitType", "updateSecurityGrp", "secGrpBean.newName", "Test Edited Group 2");

		// SuccesMsg is the session attribute name, spelled as the controller reads and writes it.
		assertEquals("Security Group Updated Successfully.", session.getAttribute("SuccesMsg"));
		assertEquals("Test Edited Group 2",
				jdbc().queryForObject("SELECT sec_grp_name FROM am_security_groups WHERE sec_grp_id = 901", String.class));
		assertEquals(Arrays.asList("A"), scopes(901));
		assertEquals(Arrays.asList(1, 2), userIds(901));
	}

	@Test
	public void updateTakesMembersWithABlankStartOrEndDate() throws Exception {
		// Group 905 on repository 5, with no members to start with.
		insertGroup(905, "Test Blank Dates", 5);
		post("/viewSecurityGroups.htm", "submitType", "editSecGroup", "selectedIdForEdit", "905");
		get(FORM);
		// John Smith's own end date is 31-Dec-2027, the Archive Administrator's start date 01-Jan-2020.
		post(FORM, "submitType", "fromUsersPopUp", "selectedUserId", "2", "selectedUserFullName", "John Smith",
				"selectedUserStartDateActive", "01-Mar-2021", "selectedUserEndDateActive", "");
		post(FORM, "submitType", "fromUsersPopUp", "selectedUserId", "1", "selectedUserFullName", "Archive Administrator",
				"selectedUserStartDateActive", "", "selectedUserEndDateActive", "31-Dec-2027");
		// One member has a blank end date and the other a blank start date. The update still
		// succeeds and stores both members.
		post(FORM, "submitType", "updateSecurityGrp", "secGrpBean.newName", "Test Blank Dates");

		assertEquals("Security Group Updated Successfully.", session.getAttribute("SuccesMsg"));
		assertEquals(Arrays.asList(1, 2), userIds(905));
	}

	@Test
	public void editDeletesOneOfTwoPermissionsOfAType() throws Exception {
		insertGroup(906, "Test Same Type", 4);
		// Two permissions of the same element type 2, with scopes A and B. Deleting the first must
		// remove one row, not every row of that type.
		jdbc().update("INSERT INTO am_sec_grp_permissions VALUES (906, 906, 2, 2, 'A', 'Y'), (907, 906, 2, 2, 'B', 'Y')");
		post("/viewSecurityGroups.htm", "submitType", "editSecGroup", "selectedIdForEdit", "906");
		SecurityGroupBean group = ((CreateSecGroupCommand) show(FORM)).getSecGrpBean();
		post(FORM, "submitType", "deletePermission", "deleteId", group.getLstPermissionsBean().get(0).getDeletePermissionId());
		post(FORM, "submitType", "updateSecurityGrp", "secGrpBean.newName", "Test Same Type");

		assertEquals(Arrays.asList("B"), scopes(906));
	}

	@Test
	public void cancelDropsTheAuditTextsOfItsWork() throws Exception {
		post("/viewSecurityGroups.htm", "submitType", "createNewGroup");
		get(FORM);
		post(FORM, "submitType", "fromUsersPopUp", "selectedUserId", "3", "selectedUserFullName", "Maria Garcia",
				"selectedUserStartDateActive", "15-Jun-2022", "selectedUserEndDateActive", "");
		// Cancels a create that had already added Maria Garcia. A second create then saves with
		// repository 3, no users and no permissions.
		post(FORM, "submitType", "cancelSecurityGrp");
		post("/viewSecurityGroups.htm", "submitType", "createNewGroup");
		get(FORM);
		post(FORM, "submitType", "fromRepositoryPopUp", "secGrpBean.repId", "3", "secGrpBean.repositoryName", "History Database");
		post(FORM, "submitType", "saveSecurityGrp", "secGrpBean.name", "Test After Cancel");

		// The exact-match count finds the plain group text once, with no user text carried over
		// from the cancelled create.
		assertEquals(1, audits("Security Group: Test After Cancel. "));
	}

	@Test
	public void openingFromTheMenuDropsAnEarlierCommand() throws Exception {
		post("/viewSecurityGroups.htm", "submitType", "createNewGroup");
		// as a request of another window can leave it
		session.setAttribute("createSecGroupCommand", command("saveSecurityGrp", "Test Earlier", 2, new ArrayList<UserBean>(), null));

		// The form GET that follows createNewGroup ignores the session command left by another
		// window, so the shown group has no name.
		assertNull(((CreateSecGroupCommand) show(FORM)).getSecGrpBean().getName());
	}

	@Test
	public void deleteRemovesTheGroupAndAuditsIt() throws Exception {
		// Group 903 on repository 4 with member 3 and one permission, so the delete has rows to
		// remove in all three tables.
		insertGroup(903, "Test Deleted Group", 4, 3);
		jdbc().update("INSERT INTO am_sec_grp_permissions VALUES (903, 903, 2, 2, 'A', 'Y')");
		post("/viewSecurityGroups.htm", "submitType", "deleteSecGroup", "selectedIdForDelete", "903", "selectedSecGrpName",
				"Test Deleted Group");

		assertEquals(0, (int) jdbc().queryForObject("SELECT COUNT(*) FROM am_security_groups WHERE sec_grp_id = 903", Integer.class));
		assertEquals(Arrays.asList(), userIds(903));
		assertEquals(Arrays.asList(), scopes(903));
		assertEquals(1, countAuditMessages("action_delete_security_group", "Security Group Test Deleted Group is deleted"));
	}

	@Test
	public void saveIsRefusedWithoutNameOrRepositoryOrWithATakenNameOrAConflict() {
		// A name of a single space counts as missing, and repository id 0 has a blank repository
		// name. Those two errors come in this order, and the user and permission given add none.
		assertEquals(Arrays.asList("error.archive.securityGrp.name", "error.archive.securityGrp.repositoryName"),
				errorCodes(command("saveSecurityGrp", " ", 0, Arrays.asList(user(1, null, null)), Arrays.asList(permission(6)))));
		// A name that is already taken gives only the .exit code; the empty member and permission
		// lists raise nothing.
		assertEquals(Arrays.asList("error.archive.securityGrp.name.exit"), errorCodes(command("saveSecurityGrp",
				"us ledger users", 4, new ArrayList<UserBean>(), new ArrayList<PermissionsBean>())));
		// John Smith is in the sample group of repository 1.
		List<String> userConflict = errorCodes(command("saveSecurityGrp", "Test Conflict", 1,
				Arrays.asList(user(2, null, null)), new ArrayList<PermissionsBean>()));
		// With repository 4, user 2 is not a conflict, but two permissions of type 6 are. So user
		// 2 conflicts only on repository 1.
		List<String> permissionConflict = errorCodes(command("saveSecurityGrp", "Test Conflict", 4,
				Arrays.asList(user(2, null, null)), Arrays.asList(permission(6), permission(6))));
		assertEquals(Arrays.asList("error.archive.securityGrp.users.conflict"), userConflict);
		assertEquals(Arrays.asList("error.archive.securityGrp.permissions.conflict"), permissionConflict);
		MessageSource messages = (MessageSource) AMBeanFactory.get("messageSource");
		// The two codes resolve, in the default locale, to texts about users and about
		// permissions.
		assertTrue(messages.getMessage(userConflict.get(0), null, Locale.getDefault()).contains("user"));
		assertTrue(messages.getMessage(permissionConflict.get(0), null, Locale.getDefault()).contains("permission"));
	}

	@Test
	public void updateValidationRefusesMemberDatesOutsideTheUsersOwn() {
		// John Smith's own dates: 01-Mar-2021 to 31-Dec-2027.
		assertEquals(Arrays.asList(), updateErrors("01-Mar-2021", "31-Dec-2027"));
		assertEquals(Arrays.asList("securitygroup.users.enddate.invalid"), updateErrors("01-Mar-2021", "01-Jan-2028"));
		assertEquals(Arrays.asList("securitygroup.users.startdate.invalid"), updateErrors("28-Feb-2021", "31-Dec-2027"));
		// Both dates lie inside the user's own range, but the start is after the end.
		assertEquals(Arrays.asList("securitygroup.users.startdate.enddateinvalid"), updateErrors("02-Jan-2027", "01-Jan-2027"));
		// A date written as yyyy-MM-dd is not parsed like the others and gives the exception code
		// instead of a date error.
		assertEquals(Arrays.asList("securitygroup.users.validate.exception"), updateErrors("01-Mar-2021", "2027-12-31"));
	}

	@Test
	public void updateSendsMemberDatesOutsideTheUsersOwnBackToTheForm() throws Exception {
		// onSubmit is called directly below, so the filter that would set this user id in the
		// session does not run.
		session.setAttribute("VALLAZA_USERID", 1);
		assertEquals("Security User end date should be before Actual User end date.", updateMessage("01-Mar-2021", "01-Jan-2028"));
		assertEquals("Security User start date should be before Actual User start date.", updateMessage("28-Feb-2021", "31-Dec-2027"));
		assertEquals("Security User start date should be before Security User end date.", updateMessage("02-Jan-2027", "01-Jan-2027"));
	}

	/**
	 * Calls the controller with null as its last argument, outside the filter and dispatcher. It
	 * asserts the redirect back to the form and returns the text the controller left in SuccesMsg.
	 */
	private String updateMessage(String start, String end) throws Exception {
		CreateSecGroupCommand command = command("updateSecurityGrp", "Test Dates", 4, Arrays.asList(user(2, start, end)), null);
		String view = new CreateSecurityGroupController().onSubmit(request("POST", FORM, "submitType", "updateSecurityGrp"),
				new MockHttpServletResponse(), command, null).getViewName();
		assertEquals("redirect:/createSecurityGroup.htm", view);
		return (String) session.getAttribute("SuccesMsg");
	}

	/**
	 * Runs only the validator on a one-member update command.
	 */
	private List<String> updateErrors(String start, String end) {
		return errorCodes(command("updateSecurityGrp", "Test Dates", 4, Arrays.asList(user(2, start, end)), null));
	}

	/**
	 * Collects field error codes in the order the validator rejects them, so tests can compare
	 * exact ordered lists.
	 */
	private static List<String> errorCodes(CreateSecGroupCommand command) {
		BeanPropertyBindingResult errors = new BeanPropertyBindingResult(command, "createSecGroupCommand");
		new CreateSecurityGroupValidator().validate(command, errors);
		List<String> codes = new ArrayList<String>();
		for (FieldError error : errors.getFieldErrors()) {
			codes.add(error.getCode());
		}
		return codes;
	}

	/**
	 * Builds a command without any HTTP request. Repository id 0 gets a blank repository name, and
	 * any other id gets "repository N".
	 */
	private static CreateSecGroupCommand command(String submitType, String name, int repId, List<UserBean> users,
			List<PermissionsBean> permissions) {
		SecurityGroupBean group = new SecurityGroupBean();
		group.setName(name);
		group.setRepId(repId);
		group.setRepositoryName(repId == 0 ? "" : "repository " + repId);
		// The users are copied into a resizable list of the group's own, while the permissions
		// list is set as given and may be null.
		group.setLstUserBean(new ArrayList<UserBean>(users));
		group.setLstPermissionsBean(permissions);
		CreateSecGroupCommand command = new CreateSecGroupCommand();
		command.setSubmitType(submitType);
		command.setSecGrpBean(group);
		return command;
	}

	private static UserBean user(int userId, String start, String end) {
		UserBean user = new UserBean();
		user.setUserId(userId);
		user.setStartDateActive(start);
		user.setEndDateActive(end);
		return user;
	}

	private static PermissionsBean permission(int secElmntTypeId) {
		PermissionsBean permission = new PermissionsBean();
		permission.setSecElmntTypeId(secElmntTypeId);
		return permission;
	}

	/** @return the command of a page that the request shows */
	private Object show(String uri, String... params) throws Exception {
		// Maps each page URI to the request attribute of its command. Any other URI, such as the
		// repository popup, reads repPopupCommand.
		return shown(uri, uri.equals(FORM) ? "createSecGroupCommand" : uri.equals("/addUsersPopUp.htm")
				? "addUsersPopUpCommand" : uri.equals("/addPermissionsPopUp.htm") ? "permissionsPopUpCommand" : "repPopupCommand",
				params);
	}

	/**
	 * Inserts an enabled group and one enabled membership for each user id. A membership id is id
	 * * 10 + userId, for example 9053 for group 905 and user 3.
	 */
	private static void insertGroup(int id, String name, int repId, int... userIds) {
		jdbc().update("INSERT INTO am_security_groups (sec_grp_id, sec_grp_name, enabled_flag, rep_id) VALUES (?, ?, 'Y', ?)",
				id, name, repId);
		for (int userId : userIds) {
			jdbc().update("INSERT INTO am_user_sec_grps (user_sec_grp_id, sec_grp_id, user_id, enabled_flag) VALUES (?, ?, ?, 'Y')",
					id * 10 + userId, id, userId);
		}
	}

	/**
	 * Sorted by scope, so the result can be compared with a fixed list.
	 */
	private static List<String> scopes(int secGrpId) {
		return jdbc().queryForList("SELECT scope FROM am_sec_grp_permissions WHERE sec_grp_id = ? ORDER BY scope", String.class,
				secGrpId);
	}

	private static List<Integer> userIds(int secGrpId) {
		return jdbc().queryForList("SELECT user_id FROM am_user_sec_grps WHERE sec_grp_id = ? ORDER BY user_id", Integer.class,
				secGrpId);
	}

	/**
	 * The LEFT JOIN with COALESCE turns a header that has no message into '', which matches '%'. A
	 * header with several messages counts once for each message.
	 */
	private static int countAuditMessages(String action, String message) {
		return jdbc().queryForObject("SELECT COUNT(*) FROM am_audit_header h LEFT JOIN am_audit_messages m"
				+ " ON m.audit_id = h.audit_id WHERE h.action = ? AND COALESCE(m.message, '') LIKE ?", Integer.class, action, message);
	}
}

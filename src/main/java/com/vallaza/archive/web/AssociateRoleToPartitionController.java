/*
 * Runs the form that assigns roles to partitions for one entity and repository, and keeps its
 * command object in the session between requests. formBackingObject takes the command saved under
 * "assoRoleToPartitionCommandObj" and removes it, so each redirect back to the page shows the
 * state that the last submit stored. onSubmit branches on request parameters. Cancel leaves the
 * page, a "lov" pick stores the repository, and an "EntityName" pick loads the assigned and
 * unassigned partitions. A "fromRoles" save updates, inserts and deletes role rows. The save
 * deletes against the rolesAssigned list that the entity step stored on the command.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociateRoleToPartitionCommand;
import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.domain.impl.AssociatePolicyBean;
import com.vallaza.archive.domain.impl.AssociateRoleBean;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * This class acts as controller for Associate Policy page.
 * 
  */
public class AssociateRoleToPartitionController extends SimpleFormController {
	private static final Log logger = LogFactory
			.getLog(AssociateRoleToPartitionController.class);
	/**
	 * Partition names are joined with this separator and split by it again, so a name that
	 * contains a comma comes back as two names.
	 */
	public static final String COMMA = ",";

	/**
	 * This method is used to return formbacking Object to the view.
	 * 
	 * @param request
	 * @return formbacking object
	 * @throws Exception
	 * @see SimpleFormController.formBackingObject()
	 */
	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		AssociateRoleToPartitionCommand assoRoleCommandObj = new AssociateRoleToPartitionCommand();
		// getSession(false) checks for the saved command without creating a session just to look.
		if (request.getSession(false) != null
				&& request.getSession(false).getAttribute(
						"assoRoleToPartitionCommandObj") != null) {

			assoRoleCommandObj = (AssociateRoleToPartitionCommand) request
					.getSession(true).getAttribute(
							"assoRoleToPartitionCommandObj");
			// Removing the attribute means a later plain visit gets a fresh command rather than
			// this one again.
			request.getSession(true).removeAttribute(
					"assoRoleToPartitionCommandObj");

		}
		String helpPage = assoRoleCommandObj.getHelpRecord("Associate Policy");
		// The help text is stored only when a session already exists, so no session is created for
		// it.
		if (request.getSession(false) != null) {
			request.getSession(false).setAttribute("HelpPage", helpPage);
		}

		return assoRoleCommandObj;
	}

	/**
	 * This method is used to save the roles associated to partitions.
	 * 
	 * @param request
	 * @param res
	 * @param command
	 *            Object
	 * @param bindexception
	 * @return ModelAndView
	 * @throws Exception
	 * @see AbstractFormController.onSubmit()
	 */
	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse res, Object command, BindException bindexception)
			throws Exception {
		AssociateRoleToPartitionCommand assoRoleCommandObj = (AssociateRoleToPartitionCommand) command;

		AssociateRoleBean associateRoleBeanObj = new AssociateRoleBean();
		AssociatePolicyBean associatePolicyBeanObj = new AssociatePolicyBean();
		StringBuilder assignEntAddRoleBldr = new StringBuilder();
		ArrayList editEntityRoleIds = new ArrayList();

		// The cancel check reads the bound command, and the literal-first equalsIgnoreCase is
		// false when submitType is null.
		if ("cancel".equalsIgnoreCase(assoRoleCommandObj.getSubmitType())) {
			return new ModelAndView("redirect:/ViewRoles.htm");
		}

		// This reads the raw parameter, not the bound field, so a request without submitType
		// throws NullPointerException here.
		if (request.getParameter("submitType").equalsIgnoreCase("lov")) {
			// repId must parse as an int, otherwise NumberFormatException propagates.
			assoRoleCommandObj.setRepId((Integer.parseInt(request
					.getParameter("repId"))));
			assoRoleCommandObj.setRepName(request.getParameter("repName"));
			// The command is saved and then redirected, so the following GET rebuilds the page
			// from it through formBackingObject.
			request.getSession().setAttribute("assoRoleToPartitionCommandObj",
					assoRoleCommandObj);
			ModelAndView mv = new ModelAndView(
					"redirect:/AssociateRoleToPartition.htm");
			return mv;
		}

		if (request.getParameter("submitFrom").equalsIgnoreCase("EntityName")) {
			StringBuffer partitions = new StringBuffer();
			assoRoleCommandObj.setEntityId((Integer.parseInt(request
					.getParameter("entityId"))));
			assoRoleCommandObj.setEntityName(request.getParameter("entityName"));
			assoRoleCommandObj.setSubmitType("partitionList");

			List<AssociateRoleBean> roleDetailsList = assoRoleCommandObj
					.getRolesAssigned(assoRoleCommandObj.getEntityId(),
							assoRoleCommandObj.getRepId());

			// This builds a string with a trailing comma, such as "P1,P2,". split drops trailing
			// empty strings, which gives ["P1","P2"]. With no roles, "" splits to one empty
			// element.
			for (AssociateRoleBean arb : roleDetailsList) {
				partitions.append(arb.getPartitionName()).append(COMMA);
			}

			assoRoleCommandObj.setSelectedPartitionList(partitions.toString()
					.split(COMMA));

			List<AssociateRoleBean> lstAllPartitions = assoRoleCommandObj
					.getPartitionList(assoRoleCommandObj.getEntityId(),
							assoRoleCommandObj.getRepId());

			List<AssociateRoleBean> lstNonSelectedPartitions = new ArrayList<AssociateRoleBean>();
			boolean selected = false;

			// Each partition is kept only if its trimmed name matches no assigned name, ignoring
			// case. For example, assigned "P1,P2," and all partitions P1, P2, P3 give [P3].
			for (AssociateRoleBean arb : lstAllPartitions) {

				for (String part : partitions.toString().split(COMMA)) {
					if (part.trim().equalsIgnoreCase(
							arb.getPartitionName().trim())) {
						selected = true;
						break;
					}
				}
				if (!selected)
					lstNonSelectedPartitions.add(arb);
				// The flag is reset for the next partition. Without the reset, every partition
				// after the first match would count as selected.
				selected = false;

			}

			assoRoleCommandObj.setPartitionList(lstNonSelectedPartitions);

			assoRoleCommandObj.setRolesAssigned(roleDetailsList);

			assoRoleCommandObj.setCountRole(roleDetailsList.size());

			assoRoleCommandObj.setSelectedPartitionList(partitions.toString()
					.split(COMMA));

			associateRoleBeanObj.setPartitionName(partitions.toString());

			request.getSession().setAttribute("assoRoleToPartitionCommandObj",
					assoRoleCommandObj);

			ModelAndView mv = new ModelAndView(
					"redirect:/AssociateRoleToPartition.htm");
			return mv;
		}

		// The save branch needs the count parameter. Row fields are numbered 1 to count.
		if (request.getParameter("count") != null
				&& request.getParameter("submitFrom").equalsIgnoreCase(
						"fromRoles")) {
			String strCount = request.getParameter("count");
			int counter;
			int i;
			int j;
			StringBuffer partitions = new StringBuffer();
			int count = 0;
			// A blank count leaves 0, so no rows are processed. The deletion loop below then
			// removes every previously assigned role.
			if (strCount != null && strCount.trim().length() > 0) {
				count = Integer.parseInt(request.getParameter("count"));
			}
			String selectedValues[];

			// Selected partitions are joined without a trailing comma, for example ["P1","P3"]
			// gives "P1,P3". The same string goes onto every updated or inserted row.
			selectedValues = request.getParameterValues("selectedPartitions");
			if (selectedValues != null) {
				for (counter = 0; counter < selectedValues.length; counter++) {
					partitions.append(selectedValues[counter]);
					if (counter < selectedValues.length - 1) {
						partitions.append(COMMA);
					}
				}
			}

			for (i = 1; i <= count; i++) {

				// A row without roleNameN is skipped, so its entity-role id never reaches
				// editEntityRoleIds and it is deleted below.
				if (request.getParameter("roleName" + i) != null) {
					// A positive hiddenEntityRoleIdN marks an existing row, which is kept and gets
					// the new partition string. Anything else inserts a new row for hiddenRoleIdN.
					if (request.getParameter("hiddenEntityRoleId" + i) != null
							&& Integer.parseInt(request
									.getParameter("hiddenEntityRoleId" + i)) > 0) {
						editEntityRoleIds.add(Integer.parseInt(request
								.getParameter("hiddenEntityRoleId" + i)));
						// One bean serves every row. Each call sees the fields set for its row
						// plus whatever earlier rows left on the bean.
						associateRoleBeanObj
								.setEntityRoleId(Integer.parseInt(request
										.getParameter("hiddenEntityRoleId" + i)));
						associateRoleBeanObj.setPartitionName(partitions
								.toString());
						assoRoleCommandObj
								.updatetAssociatedPartitionRole(associateRoleBeanObj);
					} else {
						associatePolicyBeanObj.setEntityId(assoRoleCommandObj
								.getEntityId());
						associateRoleBeanObj.setEntityId(assoRoleCommandObj
								.getEntityId());
						associateRoleBeanObj.setRepId(assoRoleCommandObj
								.getRepId());
						associateRoleBeanObj.setPartitionName(partitions
								.toString());
						associateRoleBeanObj.setRoleId(Integer
								.parseInt(request.getParameter("hiddenRoleId"
										+ i)));
						int roleId = associateRoleBeanObj.getRoleId();
						String roleName = populateRoleName(assoRoleCommandObj,
								roleId);
						assignEntAddRoleBldr.append(roleName);
						assignEntAddRoleBldr.append(", ");
						assoRoleCommandObj
								.insertAssociateRole(associateRoleBeanObj);
					}
				}
			}

			if (assoRoleCommandObj != null) {
				ArrayList<AssociateRoleBean> roleDetailsList = (ArrayList) assoRoleCommandObj
						.getRolesAssigned();
				// Every stored role whose entity-role id was not posted back is deleted. For
				// example, stored 10, 11, 12 with 10 and 12 posted deletes 11.
				for (j = 0; j < roleDetailsList.size(); j++) {
					if (!(editEntityRoleIds.contains(roleDetailsList.get(j)
							.getEntityRoleId()))) {
						assoRoleCommandObj
								.deleteAssociatedPartitionRole(roleDetailsList
										.get(j).getEntityRoleId());
					}
				}
			}
			request.getSession(false).removeAttribute(
					"assoRoleToPartitionCommandObj");
			return new ModelAndView("redirect:/ViewRoles.htm");
		}
		// Any other submitFrom value just stores the command and redisplays the page.
		request.getSession().setAttribute("assoRoleToPartitionCommandObj",
				assoRoleCommandObj);
		return new ModelAndView("redirect:/AssociateRoleToPartition.htm");
	}

	/**
	 * The role is looked up through the "rolesDAO" bean. A null RolesBean from the DAO throws
	 * NullPointerException.
	 */
	public String populateRoleName(AssociateRoleToPartitionCommand assoRoleCommnadObj,int roleId) throws Exception{
		String roleName = null;

		ArchiveWebRolesDAO rolesDao = (ArchiveWebRolesDAO) AMBeanFactory
				.get("rolesDAO");
		RolesBean rolesBean = rolesDao.getRoleDetails(roleId);

		roleName = rolesBean.getRoleName();
		
		
		return roleName;
	}

}

package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociateRoleCommand;
import com.vallaza.archive.dao.ArchiveWebRolesDAO;
import com.vallaza.archive.domain.impl.AssociatePolicyBean;
import com.vallaza.archive.domain.impl.AssociateRoleBean;
import com.vallaza.archive.domain.impl.RolesBean;
import com.vallaza.audit.bean.AuditHeaderBean;
import com.vallaza.audit.dao.AuditDAO;
import com.vallaza.domain.impl.UserLoginBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/** Class is to handle the input entered by the user in Associate Role screen.
 This class calls the service layer and pulls the role details and sets it to the command object
 This class sets the command object to the session and redirects back to the Associate Role screen
 */
public class AssociateRoleController extends SimpleFormController{
	
	private static final Log logger =
		LogFactory.getLog(AssociatePolicyController.class);	
	
	/**
	 * A command left in the session by onSubmit is used once and removed, so a later load of the
	 * screen starts from a new command.
	 */
	protected Object formBackingObject(HttpServletRequest request)
	throws Exception 
	{
		AssociateRoleCommand assoRoleCommnadObj=new AssociateRoleCommand();
		if (request.getSession(false)!=null && request.getSession(false).getAttribute("assoRoleCommnadObj")!=null) 
		{
			assoRoleCommnadObj =(AssociateRoleCommand)request.getSession(true).getAttribute("assoRoleCommnadObj");
			request.getSession(true).removeAttribute("assoRoleCommnadObj");
		} 
		String helpPage = assoRoleCommnadObj.getHelpRecord("Associate Policy");// For Help Button
		if(request.getSession(false)!=null){                                                // Setting HelpPage in session
		     request.getSession(false).setAttribute("HelpPage", helpPage);
		}
		return assoRoleCommnadObj;
	}	
	
	@Override
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res,
			Object command, BindException bindexception) throws Exception{
		
		int createdByAMUID=-1;
		int updatedByAMUID=-1;
		
		//Ids of the existing entity roles that are still checked; the other existing ones get deleted
		ArrayList editEntityRoleIds = new ArrayList();
		
		AssociateRoleCommand assoRoleCommnadObj = (AssociateRoleCommand) command;
		AssociateRoleBean associateRoleBeanObj = new AssociateRoleBean();
		AssociatePolicyBean associatePolicyBeanObj = new AssociatePolicyBean();
		
		StringBuilder assignEntAddRoleBldr = new StringBuilder();
		StringBuilder assignEntDeleteRoleBldr = new StringBuilder();
		
		// Requires an existing session holding VALLAZA_USERID; with no session, or with the
		// attribute missing, this line throws before anything is saved.
		createdByAMUID=				(Integer)request.getSession(false).getAttribute("VALLAZA_USERID");
		updatedByAMUID=				(Integer)request.getSession(false).getAttribute("VALLAZA_USERID");
		
		// Cancel returns before any insert, delete or audit.
		if("cancel".equalsIgnoreCase(assoRoleCommnadObj.getSubmitType())) // If the user cancels the update then redirect him to the ViewRoles screen
		{
			return new ModelAndView("redirect:/ViewRoles.htm");
		}
		
		// A request carrying entityId only reloads the screen for that entity, so saving is
		// skipped even when count is also present.
		if(request.getParameter("count")!=null && request.getParameter("entityId")==null)// If the user saves the role assignments of the entity.
		{
			int count = Integer.parseInt(request.getParameter("count"));
			
			// Rows are numbered from 1 to count inclusive, and a row counts only if its roleName
			// field was submitted.
			for(int i=1;i<=count;i++)
			{
				if(request.getParameter("roleName"+i)!=null )
				{
					// A positive hidden id marks a row that is already stored, so it is kept; a
					// missing or non-positive id makes the row a new assignment to insert.
					if(request.getParameter("hiddenEntityRoleId"+i)!=null && Integer.parseInt(request.getParameter("hiddenEntityRoleId"+i))>0)
					{
						logger.debug("********INFA225409*********** In Edit Associate Policy block hiddenEntityPolicyId="+request.getParameter("hiddenEntityRoleId"+i));
						editEntityRoleIds.add(Integer.parseInt(request.getParameter("hiddenEntityRoleId"+i)));
					}
					else
					{
						logger.debug("********INFA225409*********** In Add Associate Policy block");
						associatePolicyBeanObj.setEntityId(Integer.parseInt(request.getParameter("entityNamesId")));
						
						// One bean instance is refilled for every new row before it is inserted.
						associateRoleBeanObj.setEntityId(Integer.parseInt(request.getParameter("entityNamesId")));
						associateRoleBeanObj.setRoleId(Integer.parseInt(request.getParameter("hiddenRoleId"+i)));
						
						associatePolicyBeanObj.setCreatedByAMUID(createdByAMUID);
						associatePolicyBeanObj.setLastUpdatedByAMUID(updatedByAMUID);
						
						associateRoleBeanObj.setCreatedByAMUID(createdByAMUID);
						associateRoleBeanObj.setLastUpdatedByAMUID(updatedByAMUID);
						
						int roleId = associateRoleBeanObj.getRoleId();
						// One roles DAO lookup per added row, so the role name can go into the
						// audit message.
						String roleName = populateRoleName(assoRoleCommnadObj, roleId);
						assignEntAddRoleBldr.append(roleName);
						assignEntAddRoleBldr.append(", ");
						
						assoRoleCommnadObj.insertAssociateRole(associateRoleBeanObj);
					}
				}
			}
			//If block to check the editEntityRoleIds to decide on deleting the EntityRoleId
			if(assoRoleCommnadObj!=null)
			{
				// Fetch the Role details already assigned to the entity
				ArrayList<AssociateRoleBean> roleDetailsList = (ArrayList<AssociateRoleBean>)assoRoleCommnadObj.getRolesAssigned();
				logger.debug("********INFA225409*********** plicyDetailsList2.size = "+roleDetailsList.size());
				for(int j=0; j<roleDetailsList.size(); j++)
				{
					logger.debug("********INFA225409*********** plicyDetailsList2.getEntityPolicyId["+j+"]="+roleDetailsList.get(j).getEntityRoleId());
					// Every role the entity had when the screen was loaded (the list stored on the
					// command at that time) is deleted unless its row came back with its existing
					// id, so unchecking a row removes that role.
					if(!editEntityRoleIds.contains(roleDetailsList.get(j).getEntityRoleId()))
					{			
						logger.debug("********INFA225409*********** In Delete Associate Policy block");
						
						assoRoleCommnadObj.deleteRoleDetails(roleDetailsList.get(j).getEntityRoleId());
						
						String roleName = roleDetailsList.get(j).getRoleName();
						assignEntDeleteRoleBldr.append(roleName);
						assignEntDeleteRoleBldr.append(", ");
					}
				}
				
				UserLoginBean userLoginBean =		(UserLoginBean)request.getSession().getAttribute("userBeanObj");
				int loggedInUserId =				userLoginBean.getUserID();

				//- generate audit and add audit message.
				AuditDAO auditDAO=				(AuditDAO)AMBeanFactory.get("auditDAO");
				String entityName = assoRoleCommnadObj.getAssociateRoleBeanObj().getEntityName();
				
				AuditHeaderBean auditHeaderBean=new AuditHeaderBean();
				auditHeaderBean.setUserID(loggedInUserId);
				auditHeaderBean.setDestRepName("ILM");
				auditHeaderBean.setObjType("Access Role");
				auditHeaderBean.setObjID(null);
				auditHeaderBean.setObjName("Access Role");
				auditHeaderBean.setComponent("Archive Workbench");
				auditHeaderBean.setSrcRepID(null);
				auditHeaderBean.setSrcRepName(null);
				auditHeaderBean.setAuditLevel("level_assign_entity");
				
			    List<String> messages = new ArrayList<String>();
				
				StringBuilder finalBldr = new StringBuilder();
				// Example message: "Entity Orders :Deleted Roles:A :Added Roles:B, C".
				finalBldr.append("Entity "+entityName);
				String deletedRoles = assignEntDeleteRoleBldr.toString();
				String assignedRoles = assignEntAddRoleBldr.toString();
				if(assignEntDeleteRoleBldr.length()>0)
				{
					// Drops the trailing separator, e.g. "Admin, Viewer, " becomes "Admin,
					// Viewer".
					if(deletedRoles.trim().endsWith(","))
					{
						deletedRoles=deletedRoles.substring(0,deletedRoles.lastIndexOf(","));
					}
					finalBldr.append(" :Deleted Roles:");
					finalBldr.append(deletedRoles);
					auditHeaderBean.setAction("action_remove_role_entity");
				}
				
				if(assignEntAddRoleBldr.length()>0)
				{
					if(assignedRoles.trim().endsWith(","))
					{
						assignedRoles=assignedRoles.substring(0,assignedRoles.lastIndexOf(","));
					}
					finalBldr.append(" :Added Roles:");
					finalBldr.append(assignedRoles);
					// When roles are both added and deleted, this overwrites the remove action, so
					// the single audit entry carries the assign action while its message lists
					// both changes.
					auditHeaderBean.setAction("action_assign_role_entity");
				}
				
				messages.add(finalBldr.toString());				
				
				// The audit level is always set above, so an entry is written only when at least
				// one role was added or deleted.
				if(auditHeaderBean.getAction()!=null && auditHeaderBean.getAuditLevel()!=null)
				{
					auditDAO.addAuditLog(auditHeaderBean, messages, request.getRemoteAddr());
				}
				
				//- below set is used for updating cache for the associated user.
				Set<String> dirtyUserSet= null;
				// The logged-in user's id goes into a session-wide set that is created on first
				// use. The set drops duplicates, and it is written back so the session holds it in
				// both cases.
				if(request.getSession().getAttribute("DirtyUserIdForKSCache")==null){
					dirtyUserSet= new CopyOnWriteArraySet<String>();
					dirtyUserSet.add(loggedInUserId+"");
				} else {
					dirtyUserSet = (Set<String>)(request.getSession().getAttribute("DirtyUserIdForKSCache"));
					dirtyUserSet.add(loggedInUserId+"");
				}
				request.getSession().setAttribute("DirtyUserIdForKSCache", dirtyUserSet);
				// - Audit end for all the role addition & deletion.
			}
			else
			{
				logger.debug("********INFA225409*********** assoRoleCommnadObj is null");
			}
		}
		
		//if block to redirect back to the Associate Role screen with the roles of the selected entity
		if(request.getParameter("entityId")!=null)
		{
			// entityId, hiddenpfvid and metaApplicationId must be integers; a missing or
			// non-numeric value throws NumberFormatException.
			int entityId = Integer.parseInt(request.getParameter("entityId"));
			
			int pfvId = Integer.parseInt(request.getParameter("hiddenpfvid"));
			int metaApplicationId = Integer.parseInt(request.getParameter("metaApplicationId"));
			String pfvName = request.getParameter("pfversion");
			String appName = request.getParameter("appName");
			
			// Restore the special characters that were encoded in the entity name
			String entityName = request.getParameter("entityName");
			// Each marker is replaced across the whole string in the order listed, e.g. "Ax0026B"
			// becomes "A&B".
			entityName = entityName.replace("x0023", "#");
			entityName = entityName.replace("x0025", "%");
			entityName = entityName.replace("x003C", "<");
			entityName = entityName.replace("x003E", ">");
			entityName = entityName.replace("x005C", "\\");
			entityName = entityName.replace("x002B", "+");
			entityName = entityName.replace("x0026", "&");
			
			associatePolicyBeanObj.setPfvId(pfvId);
			associateRoleBeanObj.setPfvId(pfvId);
			associatePolicyBeanObj.setMetaApplicationId(metaApplicationId);
			associateRoleBeanObj.setMetaApplicationId(metaApplicationId);
			associatePolicyBeanObj.setPfvName(pfvName);
			associateRoleBeanObj.setPfvName(pfvName);
			associatePolicyBeanObj.setMetaApplicationName(appName);
			associateRoleBeanObj.setMetaApplicationName(appName);
			associatePolicyBeanObj.setEntityName(entityName);
			associateRoleBeanObj.setEntityName(entityName);
			
			associatePolicyBeanObj.setEntityId(entityId);
			associateRoleBeanObj.setEntityId(entityId);
			
			assoRoleCommnadObj.setAssociateRoleBeanObj(associateRoleBeanObj);
			
			ArrayList<AssociateRoleBean> roleDetailsList = (ArrayList<AssociateRoleBean>)assoRoleCommnadObj.getRolesAssigned(entityId);
			assoRoleCommnadObj.setRolesAssigned(roleDetailsList);
			assoRoleCommnadObj.setCountRole(roleDetailsList.size());
			// The command is stored in the session and the browser is redirected, so
			// formBackingObject picks it up once on the next request.
			request.getSession(false).setAttribute("assoRoleCommnadObj", assoRoleCommnadObj);
			return new ModelAndView("redirect:/AssociateRole.htm");
		}
		// Reached after a save, or after a submit that carries neither count nor entityId.
		return new ModelAndView("RedirectViewRoles");
	}
	
	/**
	 * Looks up the name of the role with the given id.
	 * @param assoRoleCommnadObj
	 * @param roleId
	 * @return the role name
	 * @throws Exception
	 */
	public String populateRoleName(AssociateRoleCommand assoRoleCommnadObj, int roleId) throws Exception {
		String roleName = null;
		ArchiveWebRolesDAO rolesDao = (ArchiveWebRolesDAO) AMBeanFactory.get("rolesDAO");
		RolesBean rolesBean = rolesDao.getRoleDetails(roleId);
		roleName = rolesBean.getRoleName();
		return roleName;
	}
	
	
	
}

/*
 * Drives the form that links entities to a policy. formBackingObject restores a command parked in
 * the session, or builds a new one, stores the help page, loads the entity details of the policy
 * named by a policyId parameter and loads the policy names list. onSubmit handles "cancel" by
 * going to the policy list, and "save" by walking numbered hidden fields and updating, deleting or
 * inserting one entity-policy row per number. After a save, or any other submit type, it redirects
 * to AssociatePolicy.htm for the same policyId, or to the RedirectViewPolicy view.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.AssociatePolicyCommand;
import com.vallaza.archive.domain.impl.AssociatePolicyBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AssociatePolicyController extends SimpleFormController {
    
	//Log
	private static final Log logger = LogFactory.getLog(AssociatePolicyController.class);
	
    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        AssociatePolicyCommand assoPolicyCommnadObj = new AssociatePolicyCommand();
        // The parked command is used only when a session exists and holds it, and it is removed so
        // it applies once.
        if(request.getSession(false) != null && request.getSession(false).getAttribute("assoPolicyCommnadObj") != null)
        {
        	assoPolicyCommnadObj = (AssociatePolicyCommand)request.getSession(true).getAttribute("assoPolicyCommnadObj");
        	request.getSession(true).removeAttribute("assoPolicyCommnadObj");
        }
        // The help record keyed by "Associate Policy" is put in the session as HelpPage, and is
        // skipped when no session exists.
        String helpPage = assoPolicyCommnadObj.getHelpRecord("Associate Policy");
        if(request.getSession(false) != null)
			request.getSession(false).setAttribute("HelpPage",helpPage);
        String policyId = request.getParameter("policyId");
       logger.info("Policy Id " + policyId);
       // Integer.valueOf throws NumberFormatException for a non-numeric policyId.
       if(policyId != null)
       {
        	assoPolicyCommnadObj.setPolicy(Integer.valueOf(policyId));
        	assoPolicyCommnadObj.getEntityDetails(Integer.valueOf(policyId));
        } 
      
        // The policy names are loaded whether or not a policyId was given.
        assoPolicyCommnadObj.getPolicyNamesList();
        return assoPolicyCommnadObj;
    }
   
    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse res, Object command, BindException bindexception) throws Exception {
    	 
		AssociatePolicyCommand assoPolicyCommnadObj = (AssociatePolicyCommand) command;
    	// Needs an existing session holding an Integer VALLAZA_USERID; both the creator and the
    	// updater id come from it.
    	int createdByAMUID = (Integer)request.getSession(false).getAttribute("VALLAZA_USERID");
		int updatedByAMUID = (Integer)request.getSession(false).getAttribute("VALLAZA_USERID");
		// The submit type is compared ignoring case; any other value skips the row work and goes
		// straight to the redirect.
		if("cancel".equalsIgnoreCase(assoPolicyCommnadObj.getSubmitType())){
			return new ModelAndView("redirect:/ViewPolicies.htm");
		}else if("save".equalsIgnoreCase(assoPolicyCommnadObj.getSubmitType())){
			// count is the number of posted rows, numbered from 1: count=3 reads hiddenEntityId1
			// to hiddenEntityId3. A missing or non-numeric count throws NumberFormatException.
			int count = Integer.parseInt(request.getParameter("count"));
			int policyId = assoPolicyCommnadObj.getPolicy().getPolicyId();
			
			for(int i = 1;i<=count;i++){
			AssociatePolicyBean associatePolicyBeanObj = new AssociatePolicyBean();
			associatePolicyBeanObj.setCreatedByAMUID(createdByAMUID);
			associatePolicyBeanObj.setLastUpdatedByAMUID(updatedByAMUID);
			
			// Blank fields leave the bean's defaults, so a row without an entity id keeps 0, and
			// that blocks its insert below.
			if(request.getParameter("hiddenEntityId"+i)!=null && !"".equalsIgnoreCase(request.getParameter("hiddenEntityId"+i)))
			{
				associatePolicyBeanObj.setEntityId(Integer.parseInt(request.getParameter("hiddenEntityId"+i)));
			}
			associatePolicyBeanObj.setPolicyId(policyId);
			if((request.getParameter("hiddenEntityTableId"+i) != null)  && !"".equals(request.getParameter("hiddenEntityTableId"+i).trim()))
			{
				associatePolicyBeanObj.setEntityTableId(Integer.parseInt(request.getParameter("hiddenEntityTableId"+i)));
			}
			if((request.getParameter("hiddenRetenColumnId"+i) != null) && !"".equals(request.getParameter("hiddenRetenColumnId"+i).trim()))
			{
				associatePolicyBeanObj.setRetentionColumnId(Integer.parseInt(request.getParameter("hiddenRetenColumnId"+i)));
			}
			if((request.getParameter("hiddenDeleteEntity"+i)!=null) && !"".equals(request.getParameter("hiddenDeleteEntity"+i).trim()))
			{
				// Boolean.parseBoolean gives true only for "true" in any case; any other text is
				// false.
				associatePolicyBeanObj.setDeleted(Boolean.parseBoolean(request.getParameter("hiddenDeleteEntity"+i)));
				 logger.info("Detelte paramert " + request.getParameter("hiddenDeleteEntity"+i));
			}
			if((request.getParameter("hiddenExpressionText_"+i)!=null) && !"".equals(request.getParameter("hiddenExpressionText_"+i).trim()))
			{
				associatePolicyBeanObj.setExpression(request.getParameter("hiddenExpressionText_"+i).trim());
				logger.debug("Expression Text" + i + " " +  request.getParameter("hiddenExpressionText_"+i)); 
			}
			
			
			// With an entity policy id, the row is updated or deleted by its delete flag. Without
			// one, it is inserted only if it is not deleted and has a non-zero entity id. For
			// example, entityId 5 with no policy id is inserted, while entity policy id 12 with
			// delete "true" calls deletePolicyDetails(12).
			if(request.getParameter("hiddenEntityPolicyId"+i) !=null && !"".equals(request.getParameter("hiddenEntityPolicyId"+i).trim()))
			{
				associatePolicyBeanObj.setEntityPolicyId(Integer.parseInt(request.getParameter("hiddenEntityPolicyId"+i)));
				if(!associatePolicyBeanObj.isDeleted())
					assoPolicyCommnadObj.updateAsoociatePolicy(associatePolicyBeanObj);
				else{
					//Delete operation for a policy detail
					 logger.info("Deleting Entity Policy " + associatePolicyBeanObj.getEntityPolicyId() );
					assoPolicyCommnadObj.deletePolicyDetails(associatePolicyBeanObj.getEntityPolicyId());
				}
			}else if(!associatePolicyBeanObj.isDeleted() && associatePolicyBeanObj.getEntityId() != 0)
				assoPolicyCommnadObj.insertAsoociatePolicy(associatePolicyBeanObj);
			}
		
		}
		// The redirect depends only on whether a policyId parameter was sent.
		if(request.getParameter("policyId")!=null)
		{
			return new ModelAndView("redirect:/AssociatePolicy.htm?policyId="+request.getParameter("policyId"));
		}
		else
			return new ModelAndView("RedirectViewPolicy");
	}

}

/*
 * Checks an ArchivePolicyCommand for a duplicate policy name when a create or an edit is
 * submitted. If the command reports that the policy exists, it rejects the nested policyName
 * field.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchivePolicyCommand;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class PolicyValidator implements Validator{
	
	 public boolean supports(Class clazz) {
	        // The class must match exactly, so subclasses of ArchivePolicyCommand are not
	        // supported.
	        return clazz.equals(ArchivePolicyCommand.class);
	  }

	  public void validate(Object target, Errors errors) {
	    if (target instanceof ArchivePolicyCommand) {
	    	ArchivePolicyCommand policyCommand = (ArchivePolicyCommand) target;
		      // Cancel takes precedence: if cancel is submitted together with create or edit, the
		      // check is skipped.
		      if ((policyCommand.isSubmitCreate() || policyCommand.isSubmitEdit()) && !policyCommand.isSubmitCancel()) {
		    	  int policyId = policyCommand.getArchivePolicyBeanObj().getPolicyId();
		    	  if (policyCommand.isSubmitEdit()){
		    		  policyId = policyCommand.getArchivePolicyBeanObj().getPolicyId();
		    	  }
		    	  else{
		    		  // A create passes -1 to isPolicyExists, while an edit passes the bean's own
		    		  // id, for example 42 for policy 42.
		    		  policyId = -1;
		    	  }
		        if (policyCommand.isPolicyExists(policyId)) {
		          errors.rejectValue("archivePolicyBeanObj.policyName", "error.policy.duplicatename", "Policy with similar name exists");
		        }
		      }
	    }
	  }

}

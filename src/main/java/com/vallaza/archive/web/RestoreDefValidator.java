/*
 * Rejects a restore whose destination connection is the same as its source, checked separately for
 * the cycle, full and transaction sections. A section is checked only when its schedule-type field
 * is the string "true" and its source id is nonzero. RestoreCommand.isSourceAndDestSame decides
 * whether the two connections are the same. On a match, the section's name is recorded in
 * restoreFlag and a field error is registered on its destination id. Several sections can fail in
 * one call, and the last one to fail sets the flag.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.RestoreCommand;
import com.vallaza.archive.domain.impl.RestoreBean;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class RestoreDefValidator implements Validator{

	@Override
	public boolean supports(Class clazz) {
		// This is an exact class match, so a subclass of RestoreCommand is not supported.
		return clazz.equals(RestoreCommand.class);

	}
	
	@Override
	public void validate(Object obj, Errors errors) {
		RestoreCommand restoreCommand = (RestoreCommand) obj;
		RestoreBean restoreBeanObj=restoreCommand.getRestoreBeanObj();
		
		// A source id of 0 means nothing is selected, and the comparison is skipped.
		if(("true".equals(restoreBeanObj.getCycleScheduleType()))
				&& (restoreBeanObj.getSelectedSrcRepId()!=0)
				&& restoreCommand.isSourceAndDestSame(restoreBeanObj.getSelectedSrcRepId(), restoreBeanObj.getSelectedDestRepId())){
			// RestoreStepsController reads the same "Cycle", "Fully" and "Transaction" values from
			// restoreFlag.
			restoreBeanObj.setRestoreFlag("Cycle");
			// The field path runs from the command into the nested bean's property. The last
			// argument is the default message, used when the code is not in the message source.
			errors.rejectValue("restoreBeanObj.selectedDestRepId", "error.restoreBeanObj.dest.repId", null, "Source and Target connection information is same");
		}

		if(("true".equals(restoreBeanObj.getFullScheduleType()))
				&& (restoreBeanObj.getSelectedFullSrcRepId()!=0)
				&& restoreCommand.isSourceAndDestSame(restoreBeanObj.getSelectedFullSrcRepId(), restoreBeanObj.getSelectedFullDestRepId())){
			restoreBeanObj.setRestoreFlag("Fully");
			errors.rejectValue("restoreBeanObj.selectedFullDestRepId", "error.restoreBeanObj.dest.repId", null, "Source and Target connection information is same");
		}

		if(("true".equals(restoreBeanObj.getTransScheduleType()))
				&& (restoreBeanObj.getSelectedTransSrcRepId()!=0)
				&& restoreCommand.isSourceAndDestSame(restoreBeanObj.getSelectedTransSrcRepId(), restoreBeanObj.getSelectedTransDestRepId())){
			restoreBeanObj.setRestoreFlag("Transaction");
			errors.rejectValue("restoreBeanObj.selectedTransDestRepId", "error.restoreBeanObj.dest.repId", null, "Source and Target connection information is same");
		}

	}
}

/*
 * Validates the archive definition form, backed by ArchiveDefinitionCommand. It requires a
 * non-blank name. It rejects a name that already exists unless both edit and view submit types are
 * set. It requires a source repository. Unless the process id is 2, it also requires a destination
 * that differs from the source. Every check runs and adds its own error, so one submit can report
 * several problems.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;
import com.vallaza.archive.domain.impl.ArchiveDefinitionBean;

import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

/**
 * @description provides the validations for archive definition page
 * 
 */
public class ArchiveDefValidator implements Validator
{
	/*
	 * 
	 * @description Validate class compatibility  
	 * 
	 * @param object which is of type Class
	   @return Boolean
	 * */
	public boolean supports(Class clazz)
	{
		// An exact class match, so subclasses of ArchiveDefinitionCommand are not supported.
		return clazz.equals(ArchiveDefinitionCommand.class);
	}
	
	/* 
	 * 
	 * @description Validate Archive definition Page  
	 * 
	 * @param object & error
	 * @return NA
	 * */
	public void validate(Object obj, Errors errors)
	{		
		ArchiveDefinitionCommand archiveDefinitionCommandObj =(ArchiveDefinitionCommand)obj;		
		ArchiveDefinitionBean archiveDefinitionBeanObj =archiveDefinitionCommandObj.getArchiveDefinition();
		String submitTypeEdit = archiveDefinitionBeanObj.getSubmitTypeEdit();
		String submitTypeView = archiveDefinitionBeanObj.getSubmitTypeView();
		// Rejects on the nested path "archiveDefinition.arcDefName". Validation continues, so a
		// blank name can also hit the duplicate check below.
		ValidationUtils.rejectIfEmptyOrWhitespace(errors,"archiveDefinition.arcDefName","error.archive.defination.name","Enter Name");
		// A false status is treated as the name already existing.
		boolean status = archiveDefinitionCommandObj.getArcDefName(archiveDefinitionBeanObj.getArcDefName());
		// The duplicate check is skipped only when both submit types are non-null. With the edit
		// type set and the view type null, the condition is still true and a duplicate is
		// rejected.
		if(!status && (submitTypeEdit == null || submitTypeView == null)){
			errors.rejectValue("archiveDefinition.arcDefName","error.archive.defination.name.exit",null,"Archive Definition Name already exist.");  
		} 
		// Zero is taken as no source repository being selected.
		if(
				(archiveDefinitionBeanObj.getSelectedSrcRepId()== 0))
		{
			errors.rejectValue("archiveDefinition.selectedSrcRepId","error.archive.defination.source.repId",null,"Select Source Id");
		}
		// process id 2 is not checked against a destination repository
		if(
				(archiveDefinitionBeanObj.getSelectedProcessId()!= 2)&&
				(archiveDefinitionBeanObj.getSelectedDestRepId()==0))
		{
			errors.rejectValue("archiveDefinition.selectedDestRepId","error.archive.defination.dest.repId",null,"Select Dest Id");
		}
		// This can add a second error to the same destination field that the empty-destination
		// check above may already have rejected.
		if(
		(archiveDefinitionBeanObj.getSelectedProcessId()!= 2)&&
		(archiveDefinitionCommandObj.isSourceAndDestSame(archiveDefinitionBeanObj.getSelectedSrcRepId(),archiveDefinitionBeanObj.getSelectedDestRepId())))
		
		{
			errors.rejectValue("archiveDefinition.selectedDestRepId","error.archive.defination.dest.repId",null,"Source and Target connection information is same");
		}
		
	}		
}

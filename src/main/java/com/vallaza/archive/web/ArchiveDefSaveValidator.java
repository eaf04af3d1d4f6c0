package com.vallaza.archive.web;

import com.vallaza.archive.command.ArchiveDefinitionCommand;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.validation.Errors;

/**
 * Checks a definition with ArchiveDefValidator on the submits of a wizard page that save it or
 * lead on to the page that saves it, not on the other moves through the wizard or a cancel.
 */
public class ArchiveDefSaveValidator extends ArchiveDefValidator {

	private String[] moves;

	public void validate(Object obj, Errors errors) {
		ArchiveDefinitionCommand command = (ArchiveDefinitionCommand) obj;
		BeanWrapper definition = new BeanWrapperImpl(command.getArchiveDefinition());
		for (String move : moves) {
			if ("true".equalsIgnoreCase((String) definition.getPropertyValue(move))) {
				return;
			}
		}
		if (!"cancel".equalsIgnoreCase(command.getSubmitTypeCancel())) {
			super.validate(obj, errors);
		}
	}

	/** @param moves the page's submit flags of the definition that only move through the wizard */
	public void setMoves(String[] moves) {
		this.moves = moves;
	}
}

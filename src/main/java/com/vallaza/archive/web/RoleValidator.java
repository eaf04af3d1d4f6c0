/*
 * Flags a duplicate role name on a RolesCommand only when a role is being created: isSubmitCreate
 * true, isSubmitEdit false, and isRoleExists true. It then rejects rolesRecord.roleName with a
 * default message.
 */
package com.vallaza.archive.web;

import com.vallaza.archive.command.RolesCommand;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class RoleValidator implements Validator  {

	@Override
	public boolean supports(Class clazz) {
		return clazz.equals(RolesCommand.class);
	}

	@Override
	public void validate(Object target, Errors errors) {
		if( target instanceof RolesCommand){
			RolesCommand roleCommand = (RolesCommand)target;
			
			// duplicate name check is made only when a new record is created
			if(roleCommand.isSubmitCreate() && !roleCommand.isSubmitEdit() ) {
				if(roleCommand.isRoleExists()){
					errors.rejectValue("rolesRecord.roleName", "error.role.duplicatename", "Role with similar name exists");
				}
			}
		}
	}
}

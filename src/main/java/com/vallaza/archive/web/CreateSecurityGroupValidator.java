package com.vallaza.archive.web;

import com.vallaza.archive.command.CreateSecGroupCommand;
import com.vallaza.dao.UserDAO;
import com.vallaza.domain.impl.UserBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

/**
 * <p>
 * Implementation of the org.springframework.validation.Validator that watches the creation and
 * update of security groups.
 * </p>
 * 
 * 
 * <p>
 * Only supports a single command class, CreateSecGroupCommand, which it also depends on for
 * looking up users and checking group names and conflicts.
 * </p>
 * 
 * 
 */
public class CreateSecurityGroupValidator implements Validator
{
	// Logger
	static Log log = LogFactory.getLog(CreateSecurityGroupValidator.class);

	/**
	 * Checks if the validator supports the given command class.
	 * 
	 * <p>
	 * CreateSecurityGroupValidator only supports a single command class,
	 * {@link com.vallaza.archive.command.CreateSecGroupCommand}.
	 * </p>
	 * 
	 * Sub types of {@link com.vallaza.archive.command.CreateSecGroupCommand} are not supported.
	 * 
	 * @param clazz {@inheritDoc}
	 */
	public boolean supports(Class clazz)
	{
		// returns true if and only if the parameter passed equals
		// com.vallaza.archive.command.CreateSecGroupCommand
		return clazz.equals(CreateSecGroupCommand.class);
	}

	/**
	 * Validate the bean/command and populate the errors object.
	 * 
	 * <p>
	 * On update the start and end dates of the group's users are checked against the actual users;
	 * on save the name, repository, name uniqueness and conflicting security groups are checked.
	 * </p>
	 * 
	 * @param obj {@inheritDoc}
	 * @param errors {@inheritDoc}
	 */
	public void validate(Object obj, Errors errors)
	{
		// cast obj to CreateSecGroupCommand createSecGroupCommand
		CreateSecGroupCommand createSecGroupCommand = (CreateSecGroupCommand) obj;

		String submitType = createSecGroupCommand.getSubmitType();
		if ("updateSecurityGrp".equalsIgnoreCase(submitType))
		{
			try
			{
				// A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from
				// being shared. Month abbreviations are parsed in the default locale.
				DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
				// A null list or a user that getUser cannot find makes this throw. The catch below
				// turns that into one generic error.
				List<UserBean> lstUserSecurityBeans = createSecGroupCommand
						.getSecGrpBean().getLstUserBean();
				for (UserBean securityUserBean : lstUserSecurityBeans)
				{
					UserDAO userDao = createSecGroupCommand.getUserDAO();
					UserBean userBean = userDao.getUser(securityUserBean.getUserId());
					if (securityUserBean.getUserId() == userBean.getUserId())
					{
						log.info("userBean.getEndDateActive()-------->" + userBean.getEndDateActive());
						log.info("userRoleBean.getEndDateActive()-------->"
								+ securityUserBean.getEndDateActive());
						log.info("userBean.getStartDateActive()-------->" + userBean.getStartDateActive());
						log.info("userRoleBean.getStartDateActive()-------->"
								+ securityUserBean.getStartDateActive());
						// A blank security date is not checked against the actual user's date.
						if (userBean.getEndDateActive() != null)
						{
							if (securityUserBean.getEndDateActive() != null
									&& !"".equals(securityUserBean.getEndDateActive()))
							{
								Date actualUserEndDate = df.parse(userBean.getEndDateActive());
								Date securityUserEndDate = df.parse(securityUserBean.getEndDateActive());
								// Equal end dates pass; only a security end date later than the
								// actual one is rejected.
								if (actualUserEndDate.before(securityUserEndDate))
								{
									errors.rejectValue("secGrpBean.lstUserBean",
											"securitygroup.users.enddate.invalid", null,
											"Security User end date should be before Actual User end date.");
								}
							}
						}
						if (userBean.getStartDateActive() != null)
						{
							if (securityUserBean.getStartDateActive() != null
									&& !"".equals(securityUserBean.getStartDateActive()))
							{
								Date actualUserStartDate = df.parse(userBean.getStartDateActive());
								Date securityUserStartDate = df.parse(securityUserBean
										.getStartDateActive());
								// Equal start dates pass; only a security start date earlier than
								// the actual one is rejected.
								if (actualUserStartDate.after(securityUserStartDate))
								{
									errors.rejectValue("secGrpBean.lstUserBean",
											"securitygroup.users.startdate.invalid", null,
											"Security User start date should be before Actual User start date.");
								}
							}
						}
						if (securityUserBean.getStartDateActive() != null
								&& securityUserBean.getEndDateActive() != null)
						{
							// Blank dates are skipped here too.
							if (!"".equals(securityUserBean.getStartDateActive())
									&& !"".equals(securityUserBean.getEndDateActive()))
							{
								Date securityUserStartDate = df.parse(securityUserBean.getStartDateActive());
								Date securityUserEndDate = df.parse(securityUserBean.getEndDateActive());
								if (securityUserStartDate.after(securityUserEndDate))
								{
									errors.rejectValue("secGrpBean.lstUserBean",
											"securitygroup.users.startdate.enddateinvalid", null,
											"Security User start date should be before Security User end date.");
								}
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// The first failure stops checking the remaining users, while errors already
				// rejected for earlier users remain.
				errors.rejectValue("secGrpBean.lstUserBean", "securitygroup.users.validate.exception",
						null, "Exceptions validating dates specified for Users.");
				e.printStackTrace();
			}
		}
		// This is an independent if, not an else. A null or unmatched submitType runs no
		// validation at all.
		if ("saveSecurityGrp".equalsIgnoreCase(submitType))
		{
			// {1} validate if name is not empty or is entirely whitespace
			ValidationUtils.rejectIfEmptyOrWhitespace(errors, "secGrpBean.name",
					"error.archive.securityGrp.name", "Enter Name For Security Group");

			// {2} validate if repository name is not empty or is entirely whitespace
			ValidationUtils.rejectIfEmptyOrWhitespace(errors, "secGrpBean.repositoryName",
					"error.archive.securityGrp.repositoryName", "Select Repository Name");
			// validate for duplicate security group names
				boolean status = createSecGroupCommand.validateSecGrpName(createSecGroupCommand
						.getSecGrpBean().getName());
				// The uniqueness lookup runs even when the name was already rejected as blank.
				if (!status)
				{
					errors.rejectValue("secGrpBean.name", "error.archive.securityGrp.name.exit", null,
							"Security Group Name already exist.");
				}
			
			
			String invalidMsg = createSecGroupCommand.validateConflictingSecurityGroups();
			
			// An empty string means no conflict, and the returned text itself is used as the error
			// code. A null result would throw, since only the update branch catches exceptions.
			if(!"".equals(invalidMsg))
			{
				if(invalidMsg.contains("users"))
				{
					errors.rejectValue("secGrpBean.lstUserBean",invalidMsg);
				}
				else
				{
					errors.rejectValue("secGrpBean.lstPermissionsBean",invalidMsg);
				}
			}
			
		}
	}
}

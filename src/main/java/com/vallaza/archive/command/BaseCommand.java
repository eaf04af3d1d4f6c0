package com.vallaza.archive.command;

import com.vallaza.domain.impl.UserRoleBean;
import com.vallaza.factory.AMBeanFactory;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.util.List;

/**
 * What the workbench's commands share: the help page of a screen and the signed-in user's roles.
 */
public class BaseCommand {

	private List<UserRoleBean> userRoleBean;

	/**
	 * @param pageName the screen's name in the help table
	 * @return the screen's help page, or "" when the table has none for it
	 */
	public String getHelpRecord(String pageName) {
		AMJdbcTemplate jdbcTemplate = (AMJdbcTemplate) AMBeanFactory.get("jdbcTemplate");
		List<String> pages = jdbcTemplate.queryForList("SELECT help_page FROM am_help WHERE page_name = ?",
				String.class, pageName);
		return pages.isEmpty() ? "" : pages.get(0);
	}

	public List<UserRoleBean> getUserRoleBean() {
		return userRoleBean;
	}

	public void setUserRoleBean(List<UserRoleBean> userRoleBean) {
		this.userRoleBean = userRoleBean;
	}
}

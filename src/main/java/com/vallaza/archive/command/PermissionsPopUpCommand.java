package com.vallaza.archive.command;

import com.vallaza.archive.dao.SecurityGroupDAO;
import com.vallaza.archive.domain.impl.PermissionsBean;
import com.vallaza.factory.AMBeanFactory;

import java.util.List;

/**
 * The permissions pop-up of a security group: the security element types of its repository.
 */
public class PermissionsPopUpCommand {

	private List<PermissionsBean> lstObj;

	public List<PermissionsBean> getPermissions(int repId) {
		return ((SecurityGroupDAO) AMBeanFactory.get("securityGroupDAO")).getPermissionTypes(repId);
	}

	public List<PermissionsBean> getLstObj() {
		return lstObj;
	}

	public void setLstObj(List<PermissionsBean> lstObj) {
		this.lstObj = lstObj;
	}
}

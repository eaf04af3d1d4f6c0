/*
 * Wraps a single list of EntityBean objects; the setter stores the list as given and the getter
 * returns that same list.
 */
package com.vallaza.archive.domain.impl;

import java.io.Serializable;
import java.util.List;

/**
 * The entities that the entity pop-up offers.
 */
public class EntityListBean implements Serializable {

	private List<EntityBean> entityList;

	public List<EntityBean> getEntityList() {
		return entityList;
	}

	public void setEntityList(List<EntityBean> entityList) {
		this.entityList = entityList;
	}
}

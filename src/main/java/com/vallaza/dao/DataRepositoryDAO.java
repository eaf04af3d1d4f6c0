package com.vallaza.dao;

import com.vallaza.domain.impl.DataRepositoryBean;
import com.vallaza.domain.impl.DataRepositoryDefBean;
import com.vallaza.domain.impl.PlatformBean;
import com.vallaza.domain.impl.RepositoryAttributeBean;

import java.util.List;

/**
 * Connections (repositories), their platforms and attributes.
 */
public interface DataRepositoryDAO {

	/** @param repTypeId 1 source, 2 destination */
	List<DataRepositoryBean> getRepositories(int repTypeId);

	/** @return the connection's type and platform, neither set when there is no such connection */
	DataRepositoryDefBean getRepositoryDetails(int repId);

	/** @return the connection's platform, one with no name when there is no such connection */
	PlatformBean getPlatformDetailsOfRepository(int repId);

	/** @return the connection's value of the attribute, or null when it has none */
	RepositoryAttributeBean getRepositoryAttributeValue(String attributeName, int repId);

	/**
	 * @return the attributes of the platform and connection type (for all processes or this one),
	 *         with the values the definition gives them on the connection, or the connection's own
	 *         values when defId is 0
	 */
	List<RepositoryAttributeBean> getRepositoryAttributes(int platformId, int repTypeId, int processId, int defId, int repId);
}

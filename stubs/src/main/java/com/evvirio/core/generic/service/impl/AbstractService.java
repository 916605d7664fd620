/*
 * Stand-in for the maker's platform library (core.generic): the generic service, delegating to its dao.
 */
package com.evvirio.core.generic.service.impl;

import com.evvirio.core.generic.dao.impl.HibernateGenericDao;
import com.evvirio.core.generic.service.IBaseService;

import java.util.List;

public abstract class AbstractService<K, T> implements IBaseService<K, T> {

	private HibernateGenericDao<K, T> dao;

	public void setDao(HibernateGenericDao<K, T> dao) {
		this.dao = dao;
	}

	@Override
	public T create(T entity) {
		return dao.create(entity);
	}

	@Override
	public List<T> searchWithLimitAndOrderBy(String query, Integer upperLimit, Integer lowerLimit, String orderBy,
			String orderType) {
		return dao.search(query, upperLimit, lowerLimit, orderBy, orderType);
	}

	@Override
	public Integer searchRecordsCount(String query) {
		return dao.getSearchRecordsCount(query);
	}
}

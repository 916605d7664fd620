/*
 * Stand-in for the maker's platform library (core.generic): the generic service contract.
 */
package com.evvirio.core.generic.service;

import java.util.List;

public interface IBaseService<K, T> {

	T create(T entity);

	List<T> searchWithLimitAndOrderBy(String query, Integer upperLimit, Integer lowerLimit, String orderBy,
			String orderType);

	Integer searchRecordsCount(String query);
}

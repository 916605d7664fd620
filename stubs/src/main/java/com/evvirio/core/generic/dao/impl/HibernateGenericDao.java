/*
 * Stand-in for the maker's platform library (core.generic): the generic JPA dao that the
 * repositories extend. Search syntax of "_s": empty for all rows, else "field=value" conditions
 * joined by ";", all of which must hold; each value is converted to the field's type.
 */
package com.evvirio.core.generic.dao.impl;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Path;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.transaction.annotation.Transactional;

public class HibernateGenericDao<K, T> {

	private final Class<T> entityClass;

	private final EntityManager entityManager;

	public HibernateGenericDao(Class<T> entityClass, EntityManager entityManager) {
		this.entityClass = entityClass;
		this.entityManager = entityManager;
	}

	public EntityManager getEntityManager() {
		return entityManager;
	}

	/**
	 * Saves the entity with what it refers to, new or already saved, and returns the saved entity.
	 */
	@Transactional
	public T create(T entity) {
		return entityManager.merge(entity);
	}

	@Transactional
	public T update(T entity) {
		return entityManager.merge(entity);
	}

	public T findByPk(K id) {
		return entityManager.find(entityClass, id);
	}

	public List<T> search(String query, Integer maxResults, Integer offset, String orderBy, String orderType) {
		CriteriaBuilder cb = entityManager.getCriteriaBuilder();
		CriteriaQuery<T> cq = cb.createQuery(entityClass);
		Root<T> root = cq.from(entityClass);
		cq.where(conditions(query, cb, root));
		if (orderBy != null && !orderBy.isBlank()) {
			Path<?> order = root.get(orderBy);
			cq.orderBy("desc".equalsIgnoreCase(orderType) ? cb.desc(order) : cb.asc(order));
		}
		TypedQuery<T> typedQuery = entityManager.createQuery(cq);
		if (offset != null) {
			typedQuery.setFirstResult(offset);
		}
		if (maxResults != null) {
			typedQuery.setMaxResults(maxResults);
		}
		return typedQuery.getResultList();
	}

	public Integer getSearchRecordsCount(String query) {
		CriteriaBuilder cb = entityManager.getCriteriaBuilder();
		CriteriaQuery<Long> cq = cb.createQuery(Long.class);
		Root<T> root = cq.from(entityClass);
		cq.select(cb.count(root)).where(conditions(query, cb, root));
		return entityManager.createQuery(cq).getSingleResult().intValue();
	}

	private Predicate[] conditions(String query, CriteriaBuilder cb, Root<T> root) {
		List<Predicate> predicates = new ArrayList<>();
		if (query != null && !query.isBlank()) {
			for (String condition : query.split(";")) {
				String[] pair = condition.split("=", 2);
				Path<Object> field = root.get(pair[0].trim());
				Object value = DefaultConversionService.getSharedInstance().convert(pair[1].trim(),
						field.getJavaType());
				predicates.add(cb.equal(field, value));
			}
		}
		return predicates.toArray(new Predicate[0]);
	}
}

/*
 * Exposes NotificationDetail rows with Integer keys through the generic HibernateGenericDao, under
 * a class-level read-only transaction setting.
 */
package com.evvirio.orchestrator.utility.repository;

import com.evvirio.core.generic.dao.impl.HibernateGenericDao;
import com.evvirio.orchestrator.utility.model.NotificationDetail;

import jakarta.persistence.EntityManager;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(readOnly = true)
public class NotificationDetailRepository extends HibernateGenericDao<Integer, NotificationDetail>{

	/**
	 * Spring injects the EntityManager here, and it is passed to the parent DAO together with the
	 * entity class.
	 */
	public NotificationDetailRepository(EntityManager entityManager) {

		super(NotificationDetail.class, entityManager);
	}

}

/*
 * Runs two named JPA queries on Comment rows: a bulk delete matched on reference ID and primary
 * entity, and a single-row lookup by reference ID. Generic create, update and search come from
 * HibernateGenericDao, which the constructor binds to the Comment class and the injected
 * EntityManager. Each query logs the full stack trace on failure and rethrows it as a
 * BusinessException that carries only the message.
 */
package com.evvirio.orchestrator.utility.repository.impl;

import com.evvirio.core.generic.dao.impl.HibernateGenericDao;
import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.orchestrator.utility.model.Comment;
import com.evvirio.orchestrator.utility.utils.CommentConstants;
import com.evvirio.utils.Utils;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
public class CommentDaoImpl extends HibernateGenericDao<Integer, Comment> {

	private static final Logger logger = LogManager.getLogger(CommentDaoImpl.class);
	private static final String INSIDE_METHOD = "Inside @Class CommentDaoImpl @method";

	public CommentDaoImpl(EntityManager entityManager) {
		super(Comment.class, entityManager);
	}
	
	/**
	 * This method is used to Delete Comment from database by using Reference ID
	 * and primary entity.
	 * 
	 * @param referenceId
	 * @param primaryEntity
	 */
	public void deleteCommentByReferenceId(String referenceId, Integer primaryEntity) {
		logger.info(INSIDE_METHOD, "deleteCommentByReferenceId");
		try {

			final Query query = getEntityManager().createNamedQuery("deleteCommentByRefenceId")
					.setParameter("referenceId", referenceId).setParameter("primaryEntity", primaryEntity);

			// The affected-row count is discarded, so a reference ID that matches nothing
			// completes silently; executeUpdate needs an active transaction, which the
			// transactional service method calling this supplies.
			query.executeUpdate();

		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}", "deleteCommentByReferenceId",
					Utils.getStackTrace(ex));
			throw new BusinessException(ex.getMessage());
		}
	}
	
	/**
	 * This method is used to get Comments from database by using its referenceId.
	 * 
	 * @param referenceId
	 * @return Comment
	 */
	public Comment getCommentByReferenceId(String referenceId) {
		logger.info(CommentConstants.INSIDE_METHOD, "getCommentByReferenceId");
		logger.debug(INSIDE_METHOD, "getCommentByReferenceId : referenceId {} {}", referenceId);
		try {

			final Query query = getEntityManager().createNamedQuery("getCommentByReferenceId")
					.setParameter("referenceId", referenceId);
			// getSingleResult demands exactly one match: no row or several rows throw, and the
			// catch below turns either into a BusinessException.
			return (Comment) query.getSingleResult();

		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}",
					"getCommentByReferenceId", Utils.getStackTrace(ex));
			throw new BusinessException(ex.getMessage());
		}
	}

}

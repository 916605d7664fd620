/*
 * REST endpoints under /Comments returning JSON that hand each request straight to the comment
 * service. Every method wraps the call the same way: any exception is logged with its full stack
 * trace and replaced by a BusinessException carrying a single generic message, so callers never
 * see the underlying cause. Create, delete and update are also marked @Auditable with their action
 * type; the count and search reads are not.
 */
package com.evvirio.orchestrator.utility.controller.impl;

import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.orchestrator.utility.controller.ICommentController;
import com.evvirio.orchestrator.utility.model.Comment;
import com.evvirio.orchestrator.utility.service.ICommentService;
import com.evvirio.orchestrator.utility.utils.CommentConstants;
import com.evvirio.product.audit.utils.ActionType;
import com.evvirio.product.audit.utils.Auditable;
import com.evvirio.utils.Utils;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("CommentControllerImpl")
@RequestMapping(path = "/Comments", produces = MediaType.APPLICATION_JSON_VALUE)
@Primary
public class CommentControllerImpl implements ICommentController {

	private static final String INSIDE_METHOD = "Inside @Class CommentControllerImpl @method";

	@Autowired
	private ICommentService commentService;

	private static final Logger logger = LogManager.getLogger(CommentControllerImpl.class);

	/**
	 * Audited as a CREATE action named "create comment"; the returned Comment is whatever the
	 * service produced, not the request object.
	 */
	@Override
	@Auditable(actionName = "create comment", actionType = ActionType.CREATE)
	public Comment createComment(Comment comment) {
		logger.info(INSIDE_METHOD, "createComment");
		// Catching Exception also covers runtime errors from the service, so every failure reaches
		// the client as the same BusinessException.
		try {
			return commentService.createComment(comment);
		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}", "create comment exception", Utils.getStackTrace(ex));
			throw new BusinessException(CommentConstants.SOMETHING_WENT_WRONG);
		}
	}

	@Override
	@Auditable(actionName = "delete comment", actionType = ActionType.DELETE)
	public void deleteCommentByReferenceId(String referenceId) {
		logger.info(INSIDE_METHOD, "deleteCommentByReferenceId");
		try {
			commentService.deleteCommentByReferenceId(referenceId);
		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}", "deleteCommentByReferenceId exception",
					Utils.getStackTrace(ex));
			throw new BusinessException(CommentConstants.SOMETHING_WENT_WRONG);
		}
	}

	/**
	 * Read-only, so not audited; the query string is forwarded unchanged and its meaning is
	 * defined by the service.
	 */
	@Override
	public Integer getSearchRecordsCount(String query) {
		logger.info(INSIDE_METHOD, "getSearchRecordsCount");
		try {
			return commentService.getSearchRecordsCount(query);
		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}", "getSearchRecordsCount exception", Utils.getStackTrace(ex));
			throw new BusinessException(CommentConstants.SOMETHING_WENT_WRONG);
		}
	}

	@Override
	public List<Comment> search(String query, Integer lowerLimit, Integer upperLimit, String orderBy,
			String orderType) {
		logger.info(INSIDE_METHOD, "search");
		try {
			// The service receives upperLimit before lowerLimit, the reverse of this method's
			// parameter order, so keep both orders in step when changing either signature.
			return commentService.searchWithLimitAndOrderBy(query, upperLimit, lowerLimit, orderBy, orderType);
		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}", "search exception", Utils.getStackTrace(ex));
			throw new BusinessException(CommentConstants.SOMETHING_WENT_WRONG);
		}
	}

	/**
	 * Takes the new comment text as a plain string rather than a Comment, and returns the
	 * service's updated Comment.
	 */
	@Override
	@Auditable(actionName = "update", actionType = ActionType.UPDATE)
	public Comment updateComment(String referenceId, String comment) {
		logger.info(INSIDE_METHOD, "updateComment");
		try {
			return commentService.updateComment(referenceId, comment);
		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}", "updateComment exception", Utils.getStackTrace(ex));
			throw new BusinessException(CommentConstants.SOMETHING_WENT_WRONG);
		}

	}

}

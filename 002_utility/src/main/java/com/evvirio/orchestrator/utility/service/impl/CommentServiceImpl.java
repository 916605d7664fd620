package com.evvirio.orchestrator.utility.service.impl;

import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.core.generic.service.impl.AbstractService;
import com.evvirio.orchestrator.utility.model.Comment;
import com.evvirio.orchestrator.utility.repository.impl.CommentDaoImpl;
import com.evvirio.orchestrator.utility.service.ICommentService;
import com.evvirio.orchestrator.utility.utils.CommentConstants;
import com.evvirio.orchestrator.utils.Reference;
import com.evvirio.product.security.spring.userdetails.CustomerInfo;
import com.evvirio.utils.Utils;

import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * This class provides the function to make the CRUD operation over the comment.
 */
@Service
public class CommentServiceImpl extends AbstractService<Integer, Comment> implements ICommentService {

	private static final Logger logger = LogManager.getLogger(CommentServiceImpl.class);

	public static final String INSIDE_METHOD_ONE_PARAMETER = "Inside @method {} {}";
	public static final String INSIDE_METHOD_TWO_PARAMETER = "Inside @method {} {} {}";

	@Autowired
	private CommentDaoImpl commentDao;

	@Autowired
	private CustomerInfo customerInfo;

	/**
	 * Registers the DAO with the base service and also keeps it in commentDao, so inherited
	 * operations and the comment queries share one DAO instance.
	 */
	@Autowired
	public void setDao(CommentDaoImpl dao) {
		super.setDao(dao);
		commentDao = dao;
	}

	/**
	 * This method is used to save Comment to Database.
	 * 
	 * @param comment
	 * @return Comment
	 */
	@Override
	@Transactional
	public Comment createComment(Comment comment) {
		logger.info(CommentConstants.INSIDE_METHOD, "create comment");
		logger.debug(INSIDE_METHOD_ONE_PARAMETER, "createComment", "comment",
				comment.getComment());
		try {
			// Creator name and ID come from the injected CustomerInfo. Created and modified times
			// come from separate new Date() calls, so they can differ by a few milliseconds.
			comment = setCreatorData(comment);
			comment = setModifiedData(comment);
			
			// Overwrites any reference ID the caller set. Later updates and deletes find the
			// comment by this value.
			comment.setReferenceId(Reference.getReferenceId());

			return this.commentDao.create(comment);

		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}",
					"create comment exception",
					Utils.getStackTrace(ex));
			// BusinessException is unchecked here, since the method declares no throws, so under
			// @Transactional it rolls the insert back.
			throw new BusinessException(ex.getMessage());
		}
	}

	@Override
	@Transactional
	public Comment updateComment(String referenceId , String comment) {
		logger.info(CommentConstants.INSIDE_METHOD, "update");
		logger.debug(INSIDE_METHOD_TWO_PARAMETER, "updateComment", "comment", "referenceId:{}",
				comment,referenceId);
		try {
			// Throws unless exactly one comment has this reference ID, so nothing is modified for
			// an unknown ID. Creator fields are left as stored; only the text and modified time
			// change.
			Comment storedComment = commentDao.getCommentByReferenceId(referenceId);
			storedComment.setComment(comment);
			storedComment = setModifiedData(storedComment);

			return this.commentDao.update(storedComment);

		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}",
					"update comment exception", Utils.getStackTrace(ex));
			throw new BusinessException(ex.getMessage());
		}
	}
	
	/**
	 * This method is used to Delete Comment from database by using Reference ID.
	 * 
	 * @param referenceId
	 */
	@Override
	@Transactional
	public void deleteCommentByReferenceId(String referenceId) {
		logger.info(CommentConstants.INSIDE_METHOD, "deleteCommentByReferenceId");
		logger.debug("deleteCommentByReferenceId  referenceId:{}", referenceId);
		try {
			// The comment is loaded first to obtain its ID, which is passed as primaryEntity. An
			// unknown reference ID fails here, before any delete runs.
			Comment storedComment = commentDao.getCommentByReferenceId(referenceId);
			this.commentDao.deleteCommentByReferenceId(referenceId, storedComment.getId());

		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}",
					"deleteCommentByReferenceId", Utils.getStackTrace(ex));
			throw new BusinessException(ex.getMessage());
		}
	}
	
	/**
	 * Sets the modification time of the comment.
	 * 
	 * @param comment
	 * @return Comment
	 */
	private Comment setModifiedData(Comment comment) {

		// Mutates and returns the same instance.
		logger.info(CommentConstants.INSIDE_METHOD, "setModifiedData");

		logger.debug(INSIDE_METHOD_ONE_PARAMETER, "setModifiedData comment {} {}",
				comment.getComment());
		
		comment.setModifiedTime(new Date());
		

		return comment;
	}

	/**
	 * Sets the creator name, creator id and creation time of the comment from the
	 * current user.
	 */
	private Comment setCreatorData(Comment comment) {

		logger.info(CommentConstants.INSIDE_METHOD, "setCreatorData");

		logger.debug(INSIDE_METHOD_ONE_PARAMETER, "setCreatorData comment {} {}",
				comment.getComment());
		
		comment.setCreator(customerInfo.getUserFullname());
		comment.setCreatorId(customerInfo.getUserId());
		comment.setCreatedTime(new Date());

		return comment;
	}

	@Override
	public Integer getSearchRecordsCount(String search) {
		logger.info(CommentConstants.INSIDE_METHOD, "getSearchRecordsCount");

		logger.debug(INSIDE_METHOD_ONE_PARAMETER, "getSearchRecordsCount search {}", search);
		try {
			return this.commentDao.getSearchRecordsCount(search);
		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}",
					"getSearchRecordsCount", Utils.getStackTrace(ex));
			throw new BusinessException(ex.getMessage());
		}

	}

	/**
	 * This method searches for comments based on the provided search criteria.
	 *
	 * The comments are filtered according to the search query and sorted
	 * in a specified order, within the given limits.
	 * 
	 * @param search     the search query used to filter comments.
	 * @param upperLimit the upper limit of the results.
	 * @param lowerLimit the lower limit of the results.
	 * @param order      the ordering passed to the search.
	 * @param direction  the order type passed to the search.
	 * @return a list of comments that match the search criteria.
	 */
	@Override
	public List<Comment> searchWithLimitAndOrderBy(String search, Integer upperLimit, Integer lowerLimit, String order,
			String direction) {
		logger.info(CommentConstants.INSIDE_METHOD, "searchWithLimitAndOrderBy");

		logger.debug(INSIDE_METHOD_ONE_PARAMETER, "searchWithLimitAndOrderBy search {}", search);
		try {
			// upperLimit and lowerLimit are passed on in the positions the interface calls
			// resultSize and startingOffset.
			return this.commentDao.search(search, upperLimit, lowerLimit, order, direction);
		} catch (Exception ex) {
			logger.error("Error occurred @method {} {}",
					"searchWithLimitAndOrderBy",
					Utils.getStackTrace(ex));
			throw new BusinessException(ex.getMessage());
		}

	}
}

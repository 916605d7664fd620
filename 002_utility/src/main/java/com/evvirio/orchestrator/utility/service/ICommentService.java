/*
 * Declares the comment operations: create, replace the text by reference ID, delete by reference
 * ID, and paged, ordered search with a matching record count.
 */
package com.evvirio.orchestrator.utility.service;

import com.evvirio.orchestrator.utility.model.Comment;

import java.util.List;

public interface ICommentService {
	
	Comment createComment(Comment comment);
	
	Comment updateComment(String referenceId , String  comment);
	
	void deleteCommentByReferenceId(String referenceId);
	
	Integer getSearchRecordsCount(String searchConfig);

	List<Comment> searchWithLimitAndOrderBy(String searchConfig, Integer resultSize, Integer startingOffset, String orderBy, String orderType);

}

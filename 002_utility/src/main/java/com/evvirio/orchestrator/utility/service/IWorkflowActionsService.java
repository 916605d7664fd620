package com.evvirio.orchestrator.utility.service;

import com.evvirio.core.generic.service.IBaseService;
import com.evvirio.orchestrator.utility.model.WorkflowActions;

import java.util.List;
import java.util.Map;

public interface IWorkflowActionsService extends IBaseService<Integer, WorkflowActions> {

	/**
	 * This method serves the purpose of getting all triggered actions based on the
	 * execution time.
	 * @param workflowId - Unique ID
	 * @param executionTime
	 * @return the list
	 */
	List<WorkflowActions> getWorkflowActions(Integer workflowId, String executionTime);

	/**
	 * This method updates the action identified by the actionId.
	 * @param actionId
	 * @param withData
	 * @param json
	 * @param workflowId
	 * @return the Action Details
	 */
	String updateAction(String actionId, String withData, Map<String, Object> json, Integer workflowId);
	
	public Class<?> getClassName(String entityName);
	
	public Object checkDroolObjectExecution(String className, Integer entityId, String droolKie);

	void notifyActions(String notificationEntity);

}

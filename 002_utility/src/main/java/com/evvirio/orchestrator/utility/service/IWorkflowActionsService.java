package com.evvirio.orchestrator.utility.service;

import com.evvirio.core.generic.service.IBaseService;
import com.evvirio.orchestrator.utility.model.WorkflowActions;

import java.util.List;
import java.util.Map;

/**
 * Base CRUD operations come from IBaseService with Integer IDs; the methods below add action
 * lookup and updates scoped to an entity.
 */
public interface IWorkflowActionsService extends IBaseService<Integer, WorkflowActions> {

	/**
	 * This method serves the purpose of getting the active actions of an entity
	 * that the current user may take.
	 * @param entityId - Unique ID
	 * @param entityName
	 * @return the list
	 */
	List<WorkflowActions> getWorkflowActions(Integer entityId, String entityName);

	/**
	 * This method updates the action identified by the actionId.
	 * @param processInstanceId
	 * @param taskDefId
	 * @param contextJson
	 * @param actionId
	 * @return the Action Details
	 */
	String updateAction(String processInstanceId, String taskDefId, Map<String, Object> contextJson, Integer actionId);
	
	public Class<?> getClassName(String entityName);
	
	public Object checkDroolObjectExecution(String entityName, Integer entityId, String obj);

	void notifyActions(String processInstanceId);

}

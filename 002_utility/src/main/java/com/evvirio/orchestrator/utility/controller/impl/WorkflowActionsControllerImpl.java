/*
 * REST endpoints under /WorkflowActions returning JSON, each a one-line delegation to the workflow
 * actions service. Unlike the comment controller there is no try/catch or logging, so service
 * exceptions propagate unchanged to the caller.
 */
package com.evvirio.orchestrator.utility.controller.impl;

import com.evvirio.orchestrator.utility.controller.WorkflowActionsController;
import com.evvirio.orchestrator.utility.model.WorkflowActions;
import com.evvirio.orchestrator.utility.service.IWorkflowActionsService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/WorkflowActions", produces = MediaType.APPLICATION_JSON_VALUE)
@Primary
public class WorkflowActionsControllerImpl implements WorkflowActionsController {

	@Autowired
	private IWorkflowActionsService workflowActionsService;

	@Override
	public List<WorkflowActions> search(String query, Integer lowerLimit, Integer upperLimit, String orderBy,
			String orderType) {
		// upperLimit is passed before lowerLimit, reversing this method's own parameter order.
		return workflowActionsService.searchWithLimitAndOrderBy(query, upperLimit, lowerLimit, orderBy, orderType);
	}

	@Override
	public Integer searchRecordsCount(String query) {
		return workflowActionsService.searchRecordsCount(query);
	}

	@Override
	public WorkflowActions create(WorkflowActions workflowactionsObject) {
		// The cast assumes the service returns a WorkflowActions; any other type fails with
		// ClassCastException here.
		return (WorkflowActions) workflowActionsService.create(workflowactionsObject);
	}

	@Override
	public List<WorkflowActions> getWorkflowActions(Integer entityId, String entityName) {
		return workflowActionsService.getWorkflowActions(entityId, entityName);
	}

	@Override
	public String updateActionTask(String processInstanceId, String taskDefId, Map<String, Object> contextJson,
			Integer actionId) {
		// Delegates to the service's updateAction, passing the context map and action id through
		// unchanged; the returned String comes from the service.
		return workflowActionsService.updateAction(processInstanceId, taskDefId, contextJson, actionId);
	}

	/**
	 * Overload of getWorkflowActions that resolves an entity name to a Class instead of returning
	 * action records.
	 */
	@Override
	public Class<?> getWorkflowActions(String entityName) {
		return workflowActionsService.getClassName(entityName);
	}

	@Override
	public Object checkDroolObjectExecution(String entityName, Integer entityId, String obj) {
		return workflowActionsService.checkDroolObjectExecution(entityName, entityId, obj);
	}

	@Override
	public void notifyActions(String procInstanceId) {
		workflowActionsService.notifyActions(procInstanceId); 
	}

	
}

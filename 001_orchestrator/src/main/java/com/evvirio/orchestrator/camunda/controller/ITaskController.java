/*
 * Feign client for the Task endpoints of the workflow service, grouped into finding, assigning and
 * completing user tasks. Lookups go by process instance, assignee, candidate group, role or users;
 * a separate call returns historic task entries for an instance. The older assign and complete
 * calls name the task by instance id plus a task definition key or task id in the path or query.
 * The v1 assign and completeByName calls instead carry that data in a JSON DTO. Each call is one
 * independent HTTP request.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.CompleteTaskDto;
import com.evvirio.orchestrator.dto.HistoricTaskInstanceDto;
import com.evvirio.orchestrator.dto.TaskDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Shares workflow-service.url with the other clients and prefixes each path below with Task.
 */
@FeignClient(name = "ITaskController", url = "${workflow-service.url}", path = "Task", primary = false)
public interface ITaskController {
	/**
	 * Completes a task named by its definition key, and the variables map becomes the JSON body.
	 * The query parameter is spelled taskDefkey with a lower-case k, unlike taskDefKey in assign
	 * and getAssignee, and each spelling must match what the service expects.
	 */
	@Operation(summary = "Complete user task by name and process instance id and process variables", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_complete"))
    @PostMapping(value = "complete", produces = "application/json")
    String complete(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @RequestParam(name = "processInstanceId", required = true) String processInstanceId, @Parameter(description = "The taskdefinitionkey of Task", required = true, name = "taskDefkey") @RequestParam(name = "taskDefkey", required = true) String taskDefkey, @Parameter(description = "The ProcessVariable Map that will provide while complete Task", required = true, name = "processVariables") @RequestBody Map<String, Object> processVariables);

    /**
     * Decodes TaskDto entries for the given instance. findAllTaskByProcessInstanceId uses the same
     * kind of id but returns HistoricTaskInstanceDto entries.
     */
    @Operation(summary = "Get user tasks by process instance id", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_search"))
    @GetMapping(value = "findByProcessInstanceId/{processInstanceId}", produces = "application/json")
    List<TaskDto> findByProcessInstanceId(@Parameter(description = "Process instance ID", required = true, name = "processInstanceId") @PathVariable(value = "processInstanceId") String processInstanceId);

    /**
     * assignee is a required query parameter; the matching user tasks come back as TaskDto
     * entries.
     */
    @Operation(summary = "Get active user task by assignee", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_search"))
    @GetMapping(value = "findByAssignee", produces = "application/json")
    List<TaskDto> findByAssignee(@Parameter(description = "The value of assignee", name = "assignee") @RequestParam(name = "assignee", required = true) String assignee);

    /**
     * Sends one candidateGroup string as a required query parameter and returns the TaskDto
     * entries the service finds for it.
     */
    @Operation(summary = "Get active user task by candidate group", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_search"))
    @GetMapping(value = "findByWorkGroups", produces = "application/json")
    List<TaskDto> findByWorkGroups(@Parameter(description = "The value of candidateGroup", required = true, name = "candidateGroup") @RequestParam(value = "candidateGroup") String candidateGroup);

    /**
     * Same shape as findByWorkGroups, but the single string goes in the candidateRoles query
     * parameter.
     */
    @Operation(summary = "Get active user task by candidate roles", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_search"))
    @GetMapping(value = "findByRoles", produces = "application/json")
    List<TaskDto> findByRoles(@Parameter(description = "The value of candidateRoles", required = true, name = "candidateRoles") @RequestParam(value = "candidateRoles") String candidateRoles);

    /**
     * Uses POST so the list of users can travel as a JSON array body, for example ["u1","u2"],
     * instead of in the query string.
     */
    @Operation(summary = "Get active user task by candidate users", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_search"))
    @PostMapping(value = "findByCandidateUsers")
    List<TaskDto> findByCandidateUsers(@Parameter(description = "The value of CandidateUsers", required = true, name = "CandidateUsers") @RequestBody List<String> candidateUsers);

    /**
     * All three values go into the URL path, so each must form a single path segment. The reply is
     * returned as a String.
     */
    @Operation(summary = "Set assignee to user task", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_assign"))
    @PostMapping(value = "assign/{processInstanceId}/{taskDefKey}/{assignee}")
    String assign(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @PathVariable(value = "processInstanceId") String processInstanceId, @Parameter(description = "Task Definition Key", required = true, name = "taskDefKey") @PathVariable(value = "taskDefKey") String taskDefKey, @Parameter(description = "The value of Assignee", required = true, name = "assignee") @PathVariable(value = "assignee") String assignee);

    /**
     * Only reads the assignee but declares the same scope as assign. Both the instance id and
     * taskDefKey are required query parameters.
     */
    @Operation(summary = "Get assignee of active user task", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_assign"))
    @GetMapping(value = "getAssignee", produces = "application/json")
    String getAssignee(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @RequestParam(value = "processInstanceId") String processInstanceId, @Parameter(description = "The value of taskDefKey", required = true, name = "taskDefKey") @RequestParam(value = "taskDefKey") String taskDefKey);

    /**
     * Completes a task named by its task id rather than its definition key. completeTask sends the
     * same three parameters to v1/completeTask.
     */
    @Operation(summary = "Complete user task by Task Id and ProcessInstance Id", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_BPMN_Complete"))
    @PostMapping(value = "completeTaskByTaskId", produces = "application/json")
    String completeTaskByTaskId(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @RequestParam(name = "processInstanceId", required = true) String processInstanceId, @Parameter(description = "The id of Task", required = true, name = "taskId") @RequestParam(name = "taskId", required = true) String taskId, @Parameter(description = "The ProcessVariable Map that will provide while complete Task", required = true, name = "processVariables") @RequestBody Map<String, Object> processVariables);

    /**
     * Returns HistoricTaskInstanceDto entries, which per the summary cover completed as well as
     * running tasks of the instance.
     */
    @Operation(summary = "Get completed/running user tasks by process instance id", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_Complete_Running"))
    @GetMapping(value = "findAllTaskByProcessInstanceId/{processInstanceId}", produces = "application/json")
    List<HistoricTaskInstanceDto> findAllTaskByProcessInstanceId(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @PathVariable(value = "processInstanceId") String processInstanceId);

    /**
     * Overload of assign chosen by its single TaskDto argument. The task and assignee data travel
     * in the JSON body instead of the path, and it is posted to v1/assign.
     */
    @Operation(summary = "Set assignee to user task", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_assign"))
    @PostMapping(value = "v1/assign")
    String assign(@RequestBody @Valid TaskDto taskDto);

    /**
     * The whole completion request, including how the task is named, is carried in a
     * CompleteTaskDto posted as JSON. This is the only method here that declares consumes as well
     * as produces.
     */
    @Operation(summary = "Complete by name", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_completeByName"))
    @PostMapping(value = "v1/completeByName", consumes = "application/json", produces = "application/json")
    String completeByName(@RequestBody @Valid CompleteTaskDto completeTaskDto);

    /**
     * Same Java parameters and scope as completeTaskByTaskId, but posted to v1/completeTask.
     * processVariables is documented as not required, yet it is still bound as the request body.
     */
    @Operation(summary = "Complete user task by Task Id and ProcessInstance Id", tags = "Task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Task_BPMN_Complete"))
    @PostMapping(value = "v1/completeTask", produces = "application/json")
    String completeTask(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @RequestParam(name = "processInstanceId", required = true) String processInstanceId, @Parameter(description = "The id of Task", required = true, name = "taskId") @RequestParam(name = "taskId", required = true) String taskId, @Parameter(description = "The ProcessVariable Map that will provide while complete Task", required = false, name = "processVariables") @RequestBody Map<String, Object> processVariables);

}

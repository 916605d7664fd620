/*
 * Declares the OpenFeign client for work order tasks, which Spring turns into a proxy calling the
 * workflow-service.url base under the OrchestratorProjectTask prefix. The methods fall into
 * lookups (search, counts, name and number lists, finds by workorder or process instance) and
 * actions on tasks (complete, updateStatus, activate, claim, reassign). Each method is a single
 * independent HTTP call with no shared state. Tasks are identified in different ways depending on
 * the call: a numeric id, a process instance id plus a task definition key, or a workorder number
 * plus a task definition key.
 */
package com.evvirio.orchestrator.controller;

import com.evvirio.orchestrator.dto.GenericResponse;
import com.evvirio.orchestrator.model.OrchestratorProjectTask;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Unlike the other clients here, primary is left at its default of true, so this proxy is
 * registered as the primary bean for the interface.
 */
@FeignClient(name = "IOrchestratorProjectTaskController", url = "${workflow-service.url}", path = "OrchestratorProjectTask")
public interface IOrchestratorProjectTaskController {
	/**
	 * Picks the task by process instance id and task definition key, both in the path, and sends
	 * variableMap as the JSON request body.
	 */
	@PostMapping(path = "complete/{processInstanceId}/{taskDefKey}", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Complete task by process instance id and task definition key", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_completeTask"), tags = "WorkorderTask")
	public String complete(@Parameter(description = "the id of process instance") @PathVariable(value = "processInstanceId") String processInstanceId,
			@Parameter(description = "the task definition key") @PathVariable(value = "taskDefKey") @Valid String taskDefKey, @Parameter(description = "variable Map ") @Valid @RequestBody Map<String, Object> variableMap);

	/**
	 * Besides the usual search, sort and range parameters, this search accepts filterBy. The sort
	 * direction goes out as lowercase ordertype, as in the project search.
	 */
	@GetMapping(path = "search")
	@Operation(summary = "Get filter list of workorder task using query parameter", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_search"), tags = "WorkorderTask")
	public GenericResponse searchWorkflowWorkorderTask(@Parameter(description = "search", required = false) @RequestParam(value = "search", required = false) @Valid String search,
			@Parameter(description = "the order ", required = false) @RequestParam(value = "orderBy", required = false) @Valid String orderBy,
			@Parameter(description = " the type of order", required = false) @RequestParam(value = "ordertype", required = false) @Valid String ordertype,
			@Parameter(description = " Llimit ", required = false) @RequestParam(value = "llimit", required = false) @Valid Integer llimit,
			@Parameter(description = " Ulimit", required = false) @RequestParam(value = "ulimit", required = false) @Valid Integer ulimit,
			@Parameter(description = " filter By", required = false) @RequestParam(value = "filterBy", required = false) @Valid String filterBy);

	/**
	 * Takes the same search and filterBy pair as searchWorkflowWorkorderTask, so identical values
	 * can be passed to both to get a total for a paged listing.
	 */
	@GetMapping(path = "getCount")
	@Operation(summary = "Get count of workorder task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_count"), tags = "WorkorderTask")

	public Long getCount(@Parameter(description = "search") @RequestParam(value = "search", required = false) @Valid String search,
			@Parameter(description = "filter by ") @RequestParam(value = "filterBy", required = false) @Valid String filterBy);

	/**
	 * The task's numeric id goes in the path and the new status as a required query parameter;
	 * nothing is sent in the body.
	 */
	@PostMapping(path = "updateStatus/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Update workorder task status", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_update"), tags = "WorkorderTask")

	public String updateStatus(@Parameter(description = "ID of workorder task", name = "id", required = true) @PathVariable(value = "id", required = true) @Valid Integer id,
			@Parameter(description = "Status to be update", name = "status") @RequestParam(value = "status", required = true) @Valid String status);

	/**
	 * Both query parameters are optional, and the reply is a list of task name strings rather than
	 * task objects.
	 */
	@GetMapping(path = "getNames")
	@Operation(summary = "Get workorder task names", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_getNames"), tags = "WorkorderTask")
	public List<String> getNames(@Parameter(description = "Name of workorder task", name = "taskName", required = false) @RequestParam(value = "taskName", required = false) @Valid String taskName,
			@Parameter(description = "Name of the application", name = "applicationName", required = false) @RequestParam(value = "applicationName", required = false) @Valid String applicationName);

	/**
	 * Same request shape as getNames, with taskNumber in place of taskName.
	 */
	@GetMapping(path = "getTaskNumber")
	@Operation(summary = "Get workorder task numbers", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_getNumbers"), tags = "WorkorderTask")
	public List<String> getTaskNumber(@Parameter(description = "Workorder task number", name = "taskNumber", required = false) @RequestParam(value = "taskNumber", required = false) @Valid String taskNumber,
			@Parameter(description = "Name of the application", name = "applicationName", required = false) @RequestParam(value = "applicationName", required = false) @Valid String applicationName);

	/**
	 * Unlike the project client's lookup, the workorder number is a required query parameter here
	 * rather than a path segment, and a list of tasks comes back.
	 */
	@GetMapping(path = "findByWorkorderNo", produces = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Get tasks by workorder no", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_getTask"), tags = "WorkorderTask")
	public List<OrchestratorProjectTask> findByWorkorderNo(@Parameter(description = "Workorder no", name = "workorderNo", required = true) @RequestParam(value = "workorderNo", required = true) @Valid String workorderNo);

	/**
	 * Only the process instance id is sent, in the path; unlike complete and claim, no task
	 * definition key is given.
	 */
	@PostMapping(path = "activate/{processInstanceId}")
	@Operation(summary = "Update workorder task status", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_update"), tags = "WorkorderTask")
	public String activate(@Parameter(description = "the id of process instance") @PathVariable(value = "processInstanceId") @Valid String processInstanceId);

	/**
	 * All three values, including the assignee, travel as required query parameters, so no request
	 * body is built.
	 */
	@PostMapping(path = "claim", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Claim workorder task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_claim"), tags = "WorkorderTask")
	public String claim(@Parameter(description = "teh id of process instance ", required = true) @RequestParam(value = "processInstanceId", required = true) @Valid String processInstanceId,
			@Parameter(description = "the task definition key ", required = true) @RequestParam(value = "taskDefKey", required = true) @Valid String taskDefKey,
			@Parameter(description = "the assignee", required = true) @RequestParam(value = "assignee", required = true) @Valid String assignee);

	/**
	 * The statuses go out as a JSON array in the POST body, while the workorder reference id stays
	 * in the query string; the reply lists the tasks.
	 */
	@PostMapping(path = "findByWorkorderReferenceIdAndStatus", produces = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Get workorder referenceId and status", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_search"), tags = "WorkorderTask")
	public List<OrchestratorProjectTask> findByWorkorderReferenceIdAndStatus(@Parameter(description = " workorder reference Id", name = "workorderReferenceId", required = true) @RequestParam(value = "workorderReferenceId", required = true) @Valid String workorderReferenceId,
			@Parameter(description = "status", name = "status") @Valid @RequestBody Collection<String> status);

	/**
	 * Mapped under the v1/ sub-path. The task is named by workorder number plus task definition
	 * key, and the new assignee is sent with them as query parameters.
	 */
	@PostMapping(value = "v1/reassign", produces = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Reassign workorder task", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_reassign"), tags = "WorkorderTask")
	public String reassign(@Parameter(description = "workorderNo", name = "workorderNo", required = true) @RequestParam(value = "workorderNo", required = true) @Valid String workorderNo,
			@Parameter(description = "taskDefKey", name = "taskDefKey", required = true) @RequestParam(value = "taskDefKey", required = true) @Valid String taskDefKey,
			@Parameter(description = "assignee", name = "assignee", required = true) @RequestParam(value = "assignee", required = true) @Valid String assignee);

	/**
	 * Same pattern as findByWorkorderReferenceIdAndStatus but keyed on the process instance id.
	 * The route text findByProcInstaceIdAndStatus must match the server's path exactly, spelling
	 * included.
	 */
	@PostMapping(value = "findByProcInstaceIdAndStatus", produces = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Get workorder task by processinstanceid and status", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_WorkorderTask_search"), tags = "WorkorderTask")
	public List<OrchestratorProjectTask> findByProcInstaceIdAndStatus(@Parameter(description = " workorder reference Id", name = "processInstanceId", required = true) @RequestParam(value = "processInstanceId", required = true) String processInstanceId,
			@Parameter(description = "status", name = "status") @Valid @RequestBody Collection<String> status);
}

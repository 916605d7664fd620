/*
 * Declares a Spring Cloud OpenFeign client for the remote work order (project) service. At startup
 * Spring builds a proxy whose methods become HTTP calls against the base URL in the
 * workflow-service.url property, under the OrchestratorProject prefix. Each method's mapping
 * annotation fixes the HTTP verb and sub-path. @PathVariable, @RequestParam and @RequestBody
 * decide where each argument goes, and the return type tells the decoder what to build from the
 * reply. The @Operation and @Parameter annotations only carry OpenAPI documentation and scope
 * names; they do not shape the request Feign sends. Calls share no state, so they can be made in
 * any order.
 */
package com.evvirio.orchestrator.controller;

import com.evvirio.orchestrator.dto.GenericResponse;
import com.evvirio.orchestrator.dto.ProcessInstanceDto;
import com.evvirio.orchestrator.dto.WorkflowWorkorderWrapper;
import com.evvirio.orchestrator.model.OrchestratorProject;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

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
 * primary = false keeps this proxy from being registered as the primary bean of its type, so
 * another implementation of the same interface, if present, is the one injected by default. The
 * url placeholder has to resolve for the client to be built.
 */
@FeignClient(name = "IOrchestratorProjectController", url = "${workflow-service.url}", path = "OrchestratorProject", primary = false)
public interface IOrchestratorProjectController {
	/**
	 * The wrapper goes out as the JSON request body (consumes), and the JSON reply (produces) is
	 * decoded into the created OrchestratorProject.
	 */
	@PostMapping(path = "create", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Create Project", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_create"), tags = "OrchestratorProject")

	public OrchestratorProject create(@Parameter(description = "The binary data file to create the deployment resource", required = true) @RequestBody WorkflowWorkorderWrapper wrapper);

	@GetMapping(path = "search")
	@Operation(summary = "Search workorders", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_search"), tags = "OrchestratorProject")

	public GenericResponse search(@Parameter(description = "Search condition ", name = "search", required = false) @RequestParam(value = "search", required = false) String search,
			@Parameter(description = "Order by", name = "orderBy", example = "orderBy=modifiedTime", required = false) @RequestParam(value = "orderBy", required = false) @Valid String orderBy,
			@Parameter(description = "Order type", name = "ordertype", example = "ordertype=asc", required = false) @RequestParam(value = "ordertype", required = false) @Valid String orderType,
			@Parameter(description = "minimum limit of records to be fetched", name = "llimit", required = false) @RequestParam(value = "llimit", required = false) @Valid Integer llimit,
			@Parameter(description = "maximum limit of records to be fetched", name = "ulimit", required = false) @RequestParam(value = "ulimit", required = false) @Valid Integer ulimit);

	/**
	 * The route text findByWorkorderByNo/{workorderNumber} differs from the Java method name.
	 * Callers use the method and the server matches the path, so renaming one does not change the
	 * other.
	 */
	@GetMapping(path = "findByWorkorderByNo/{workorderNumber}")
	@Operation(summary = "Get single list of workflow workorder using workorder number", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_search"), tags = "OrchestratorProject")

	public OrchestratorProject findByWorkorderNo(@Parameter(description = "number of workflow workorder ") @PathVariable(value = "workorderNumber") @Valid String workorderNumber);

	/**
	 * Takes the same optional search condition as search, so one string can be passed to both
	 * calls to pair a total with a paged listing.
	 */
	@GetMapping(value = "getCount")
	@Operation(summary = "Get workorders count", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_count"), tags = "OrchestratorProject")

	public Long getCount(@Parameter(description = "Search condition ", name = "search", required = false) @RequestParam(value = "search", required = false) @Valid String search);

	/**
	 * Both filters are optional query parameters, and the reply is a list of plain name strings
	 * rather than project objects.
	 */
	@GetMapping(path = "getNames")
	@Operation(summary = "Get names from workorders", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_getNames"), tags = "OrchestratorProject")

	public List<String> getNames(@Parameter(description = "Name of the workorder", name = "workflowWorkorderName", required = false) @RequestParam(value = "workflowWorkorderName", required = false) @Valid String workflowWorkorderName,
			@Parameter(description = "Name of the application", name = "applicationName", required = false) @RequestParam(value = "applicationName", required = false) @Valid String applicationName);

	/**
	 * Same request shape as getNames, with workorderNo in place of the name filter; both query
	 * parameters may be left null.
	 */
	@GetMapping(path = "findWorkorderNo")
	@Operation(summary = "Get workorder no from workorders", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_getWorkorderNo"), tags = "OrchestratorProject")

	public List<String> findWorkorderNo(@Parameter(description = "Workorder no of the workflow workorder", name = "workorderNo", required = false) @RequestParam(value = "workorderNo", required = false) @Valid String workorderNo,
			@Parameter(description = "Name of the application", name = "applicationName", required = false) @RequestParam(value = "applicationName", required = false) @Valid String applicationName);

	/**
	 * Issued as a POST with no body: the required workorderNo travels in the query string, and the
	 * reply is read into a String.
	 */
	@PostMapping(value = "suspend")
	@Operation(summary = "Suspend workorder", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_suspend"), tags = "OrchestratorProject")
	public String suspend(@Parameter(description = "Workorder no of the workflow workorder", name = "workorderNo", required = true) @RequestParam(value = "workorderNo", required = true) @Valid String workorderNo);

	/**
	 * Counterpart of suspend with the same request shape, posting only the workorder number as a
	 * query parameter.
	 */
	@PostMapping(value = "resume")
	@Operation(summary = "Resume workorder", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_resume"), tags = "OrchestratorProject")
	public String resume(@Parameter(description = "Workorder no of the workflow workorder", name = "workorderNo", required = true) @RequestParam(value = "workorderNo", required = true) @Valid String workorderNo);

	/**
	 * Declared to return Object, so the decoder builds a generic structure from the JSON reply
	 * (with Jackson, maps and lists), and callers must inspect or cast it themselves.
	 */
	@GetMapping(value = "getCountByStatus")
	@Operation(summary = "Get workorder count by status", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_count"), tags = "OrchestratorProject")
	public Object getCountByStatus();

	/**
	 * processDefinitionId goes in the query string, and the map of process variables is the JSON
	 * body. The body is marked not required, so the map may be null.
	 */
	@PostMapping(value = "startTemplate", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Start template by process definition id and process variable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_invoke"), tags = {"OrchestratorProject"})
	public ProcessInstanceDto startTemplate(@Parameter(description = "The id of ProcessDefnition", name = "processDefinitionId", required = true) @RequestParam(value = "processDefinitionId", required = true) @Valid String processDefinitionId,
			@Parameter(description = "The ProcessVariable Map that will provide at the time of start process", name = "map", required = false) @Valid @RequestBody(required = false) Map<String, Object> map);

	/**
	 * The process instance id is placed in the path; no body is sent, and the outcome comes back
	 * as a String.
	 */
	@PostMapping(value = "migrate/{processInstanceId}")
	@Operation(summary = "Migrate workorders by process instance id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_migrate"), tags = "OrchestratorProject")
	public String migrate(@Parameter(description = "the id of process Instance") @PathVariable(value = "processInstanceId") @Valid String processInstanceId);

	/**
	 * Keys the lookup on the process instance id in the path, whereas findByWorkorderNo keys on
	 * the workorder number.
	 */
	@GetMapping(value = "findByProcessInstanceId/{processInstanceId}")
	@Operation(summary = "Get workorder by process instance id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_search"), tags = "OrchestratorProject")
	public OrchestratorProject findByProcessInstanceId(@Parameter(description = "The id of Process Instance", name = "processInstanceId", required = true) @PathVariable(value = "processInstanceId", required = true) @Valid String processInstanceId);

	/**
	 * Uses a GET request carrying the required referenceId as a query parameter, and returns the
	 * String reply as received.
	 */
	@GetMapping(value = "deleteWorkorder")
	@Operation(summary = "Delete workorder by reference id/workorder id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_delete"), tags = "OrchestratorProject")
	public String deleteWorkorder(@Parameter(description = "The reference id of workorder", name = "referenceId", required = true) @RequestParam(value = "referenceId", required = true) @Valid String referenceId);

	/**
	 * Same request shape as startTemplate, except that the required message query parameter takes
	 * the place of a process definition id.
	 */
	@PostMapping(value = "startTemplateByMessage", produces = MediaType.APPLICATION_JSON_VALUE, consumes = MediaType.APPLICATION_JSON_VALUE)
	@Operation(summary = "Start template by message and process variable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_invokeByMessage"), tags = {"OrchestratorProject"})
	public ProcessInstanceDto startTemplateByMessage(@Parameter(description = "The value of Message", name = "message", required = true) @RequestParam(value = "message", required = true) @Valid String message,
			@Parameter(description = "The ProcessVariable Map that will provide at the time of start process", name = "map", required = false) @Valid @RequestBody(required = false) Map<String, Object> map);

	/**
	 * Takes the workorder's numeric primary key in the path, not its workorder number or reference
	 * id.
	 */
	@GetMapping(value = "createFolderForWorkOrder/{workorderPk}")
	@Operation(summary = "Create folder for  workorders by reference id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_search"), tags = "OrchestratorProject")
	public String createFolderForWorkOrder(@Parameter(description = "primaryKey of workorder ") @PathVariable(value = "workorderPk") @Valid Integer workorderPk);

	/**
	 * Returns a list, so several workorders can come back for one parent reference id given in the
	 * path.
	 */
	@GetMapping(value = "findByParentReferenceId/{parentReferenceId}")
	@Operation(summary = "Get workorders by parent reference id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_search"), tags = "OrchestratorProject")
	public List<OrchestratorProject> findByParentReferenceId(@Parameter(description = "The parentReference id of workorder", name = "parentReferenceId", required = true) @PathVariable(value = "parentReferenceId", required = true) @Valid String parentReferenceId);

	/**
	 * Combines a path variable (workorderNo) and a required query parameter (stage) in one POST
	 * that has no body.
	 */
	@PostMapping(value = "updateStage/{workorderNo}")
	@Operation(summary = "Update workorder stage by workorder no", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_updateStage"), tags = "OrchestratorProject")
	public String updateStage(@Parameter(description = "Workorder no of the workflow workorder", name = "workorderNo", required = true) @PathVariable(value = "workorderNo", required = true) @Valid String workorderNo,
			@Parameter(description = "The value of Stage", name = "stage", required = true) @RequestParam(value = "stage", required = true) @Valid String stage);

	/**
	 * Like getCountByStatus, but the required application query parameter is added, and the reply
	 * is likewise decoded as an untyped Object.
	 */
	@GetMapping(value = "getCountByStatusAndApplication")
	@Operation(summary = "Get workorder count by status and application", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_count"), tags = "OrchestratorProject")
	public Object getCountByStatusAndApplication(@Parameter(description = "The value of Application", name = "application", required = true) @RequestParam(value = "application", required = true) @Valid String application);
}

/*
 * Declares the OpenFeign client for workflow template tasks, resolved against workflow-service.url
 * under the OrchestratorTask prefix. Most lookups are keyed on a process definition id and differ
 * in what they return. getTask and getTaskByCategory give OrchestratorTask models, while
 * findByProcessDefinitionId and getServiceTaskByProcDefId give TemplateTaskDto objects. search
 * offers the generic filtered, sorted and ranged listing, and isActionNameExist answers a yes/no
 * check for an action name within an application.
 */
package com.evvirio.orchestrator.controller;

import com.evvirio.orchestrator.dto.GenericResponse;
import com.evvirio.orchestrator.dto.TemplateTaskDto;
import com.evvirio.orchestrator.model.OrchestratorTask;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * primary = false, so this proxy is not the preferred bean when another implementation of the
 * interface is present.
 */
@FeignClient(name = "IOrchestratorTaskController", url = "${workflow-service.url}", path = "OrchestratorTask", primary = false)
public interface IOrchestratorTaskController {
	/**
	 * processDefinitionId is a required query parameter, and the reply is decoded into a list of
	 * OrchestratorTask.
	 */
	@GetMapping(value = "getTask")
	@Operation(summary = "Get workflow task by process definition id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_TemplateTask_getTask"), tags = "Template Task")
	public List<OrchestratorTask> getTask(@Parameter(description = "The id of the process definition.", name = "processDefinitionId") @RequestParam(required = true, value = "processDefinitionId") @Valid String processDefinitionId);

	/**
	 * Takes the same five optional parameters as the project search, with the sort direction under
	 * the lowercase query name ordertype.
	 */
	@GetMapping(path = "search")
	@Operation(summary = "Get filter list of workflow task template using query parameter", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_TemplateTask_search"), tags = "Template Task")
	public GenericResponse search(@Parameter(description = "attribute on behalf off you want to apply filter on data ", name = "search", required = false) @RequestParam(value = "search", required = false) String search,
			@Parameter(description = "To get data based on ordering ", name = "orderBy", example = "orderBy=modifiedTime", required = false) @RequestParam(value = "orderBy", required = false) String orderBy,
			@Parameter(description = "To get data bases on asending or desc ", name = "ordertype", example = "ordertype=asc", required = false) @RequestParam(value = "ordertype", required = false) String orderType,
			@Parameter(description = "minimum limit of records ", name = "llimit", required = false) @RequestParam(value = "llimit", required = false) @Valid Integer llimit,
			@Parameter(description = "maximum limit of records ", name = "ulimit", required = false) @RequestParam(value = "ulimit", required = false) @Valid Integer ulimit);

	/**
	 * The category is an OrchestratorTask.Category enum. It is converted to its constant name for
	 * the query string, so the server must accept that form.
	 */
	@GetMapping(value = "getTaskByCategory")
	@Operation(summary = "Get workflow task by process definition id and category", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_TemplateTask_getTask"), tags = "Template Task")
	public List<OrchestratorTask> getTaskByCategory(@Parameter(description = "the id of process definition ", required = true) @RequestParam(required = true, value = "processDefinitionId") @Valid String processDefinitionId,
			@Parameter(description = " the category ", required = true) @RequestParam(required = true, value = "category") @Valid OrchestratorTask.Category category);

	@GetMapping(value = "isActionNameExist")
	@Operation(summary = "Check whether an action name(ticket status in case of Ticket Management) is being used in any workflow template or not", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_TemplateTask_isActionNameExist"), tags = "Template Task")
	public Boolean isActionNameExist(@Parameter(description = "The action name of task", name = "actionName") @RequestParam(value = "actionName") @Valid String actionName,
			@Parameter(description = "The name of application", name = "applicationName", example = "Site Management,Ticket Management") @RequestParam(value = "applicationName") @Valid String applicationName);

	/**
	 * Same request as getTask, but the reply is decoded into TemplateTaskDto objects rather than
	 * OrchestratorTask models.
	 */
	@GetMapping(value = "findByProcessDefinitionId")
	@Operation(summary = "Get workflow task by process definition id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_TemplateTask_getTask"), tags = "Template Task")
	public List<TemplateTaskDto> findByProcessDefinitionId(@Parameter(description = "The id of the process definition.", name = "processDefinitionId", required = true) @RequestParam(required = true, value = "processDefinitionId") @Valid String processDefinitionId);

	/**
	 * Same request shape as findByProcessDefinitionId, on the getServiceTaskByProcDefId route; the
	 * result is also a TemplateTaskDto list.
	 */
	@GetMapping(value = "getServiceTaskByProcDefId")
	@Operation(summary = "Get External task by process definition id", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_TemplateTask_getTask"), tags = "Template Task")
	public List<TemplateTaskDto> getServiceTaskByProcDefId(@Parameter(description = "The id of the process definition.", name = "processDefinitionId", required = true) @RequestParam(required = true, value = "processDefinitionId") @Valid String processDefinitionId);

}

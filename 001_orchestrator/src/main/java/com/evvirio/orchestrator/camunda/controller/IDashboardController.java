/*
 * Declares a Feign client for the workflow service's Dashboard endpoints, which fall into three
 * groups. Most calls are no-argument GETs that return a single long count, such as active,
 * assigned, running, completed or total items. Others look up statistics by application name,
 * template name or process definition id and return either a typed DTO or an untyped Object. A
 * further group starts suspension or resumption of process definitions, either one at a time by
 * query parameter or in bulk through a POST body. Each method maps to one remote endpoint and
 * keeps no state between calls.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.DashboardWrapper;
import com.evvirio.orchestrator.dto.HeatMapDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Paths are appended after Dashboard on the workflow-service.url base.
 */
@FeignClient(path = "Dashboard", name = "IDashboardController", url = "${workflow-service.url}", primary = false)
public interface IDashboardController {
	

	/**
	 * The return type is a primitive long, so the response body must decode into a number.
	 */
	@GetMapping(path = "getActiveTaskCount")
	@Operation(summary = "Get active user task counts", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_count" }),
	tags= {"Dashboard"}
			)
	long getActiveTaskCount();

	/**
	 * Takes the process definition id as a required query parameter. The String returned is the
	 * server's response body, which is what the caller receives once the request has been
	 * accepted.
	 */
	@GetMapping(path = "suspendProcess")
	@Operation(summary = "Suspend process instance asynchronously", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_suspend" }),
	tags= {"Dashboard"}
	)
	String suspendProcess(
			@Parameter(description = "The id of the process definition", name = "procDefId", required = true)
			@RequestParam(required = true, name = "procDefId") String procDefId);

	/**
	 * The application name is sent as the applicationname query parameter, so the lowercase
	 * spelling must match the server. The declared return type is Object, so the caller gets
	 * whatever generic structure the decoder builds from the JSON, such as a map or a list.
	 */
	@GetMapping(path = "getMostExecutedTemplate")
	@Operation(summary = "Get most executed template by application name", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_search" }) , 
	tags= {"Dashboard"}
	)
	Object getMostExecutedTemplate(
			@Parameter(name = "applicationname", description = "The name of application", required = true, example = "Site Development")
			@RequestParam(required = true, name = "applicationname") String applicationName);


	/**
	 * Uses the same applicationname query parameter as the previous call, but the reply is decoded
	 * into the typed DashboardWrapper.
	 */
	@GetMapping(path = "getTemplateStatusCount")
	@Operation(summary = "Get count status template by application", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_count" }),
	tags = {"Dashboard"}
			)
	DashboardWrapper getTemplateStatusCount(
			@Parameter(name = "applicationname", description = "The name of application", required = true, example = "Site Development")
			@RequestParam(required = true, name = "applicationname") String applicationName);

	/**
	 * This is the counterpart of suspendProcess. It takes the same required procDefId query
	 * parameter and returns the response body as a String.
	 */
	@GetMapping(path = "resumeSuspendProcessAsync")
	@Operation(summary = "Resume process instance asynchronously", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_resume" }),
	tags= {"Dashboard"}
			)
	String resumeSuspendProcessAsync(
			@Parameter(description = "The id of the process definition", name = "procDefId", required = true)
			@RequestParam(required = true, name = "procDefId") String procDefId);

	/**
	 * Another no-argument count returned as a primitive long. It is documented under the
	 * Dashboard_AssignTask scope.
	 */
	@GetMapping(path = "getAssignedTaskCount")
	@Operation(summary = "Get assigned task count", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_AssignTask" }),
	tags = {"Dashboard"}
			)
	long getAssignedTaskCount();

	/**
	 * The ids are sent as a JSON array in the POST body, for example ["a:1","b:2"]. The body is
	 * marked required, and the result is the raw response body.
	 */
	@PostMapping(path = "bulkSuspendRunningAsync")
	@Operation(summary = "Suspend ProcessDefinitions by process definition ids", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_BulkProcessDefSuspend" }),
	tags= {"Dashboard"}
			)
	String bulkSuspendRunningAsync(
			@Parameter(description = "List of process definition id", name = "templateIds", required = true)
			@RequestBody(required = true) List<String> templateIds);

	/**
	 * Takes no parameters and returns an untyped Object decoded from the JSON reply.
	 */
	@GetMapping(path = "getExecutedInstance")
	@Operation(summary = "Get all executed Instances", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_count" }),
	tags= {"Dashboard"}
			)
	Object getExecutedInstance();

	/**
	 * Returns the count as a primitive long.
	 */
	@GetMapping(path = "runningInstance")
	@Operation(summary = "Get count of running process instance ", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_count" }),
	tags= {"Dashboard"}
		)
	long runningInstance();

	/**
	 * Returns the count as a primitive long.
	 */
	@GetMapping(path = "completedInstance")
	@Operation(summary = "Get count of completed process instance", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_count" }),
	tags= {"Dashboard"}
		)
	long completedInstance();

	/**
	 * Returns a primitive long. It is documented under the AssignTask scope rather than the count
	 * scope used by the neighbouring instance counts.
	 */
	@GetMapping(path = "totalInstances")
	@Operation(summary = "Get total instances", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_AssignTask" }),
	tags= {"Dashboard"}
		)
	long totalInstances();

	/**
	 * Returns a primitive long under the AssignTask scope.
	 */
	@GetMapping(path = "allUserTask")
	@Operation(summary = "Get all user Task", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_AssignTask" }),
	tags= {"Dashboard"}
		)
	long allUserTask();

	/**
	 * Returns a primitive long under the AssignTask scope.
	 */
	@GetMapping(path = "executedTask")
	@Operation(summary = "Get all Executed Task", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_AssignTask" }),
	tags= {"Dashboard"}
		)
	long executedTask();

	/**
	 * The request goes to getTop5TemplateWithOpenTask even though the Java method is named
	 * getTop5Template. The reply is untyped.
	 */
	@GetMapping(path = "getTop5TemplateWithOpenTask")
	@Operation(summary = "Get Top 5 template with open user task", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_AssignTask" }),
	tags= {"Dashboard"}
		)
	Object getTop5Template();

	/**
	 * Sends processDefId as a required query parameter and decodes the reply into HeatMapDto.
	 */
	@GetMapping(path = "getMostTimeConsumingProcess")
	@Operation(summary = "Get Most time consuming template", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_AssignTask" }),
	tags= {"Dashboard"}
		)
	HeatMapDto getMostTimeConsumingProcess(
			@Parameter(description = "The id of the process definition", name = "processDefId", required = true)
			@RequestParam(required = true, name = "processDefId") String processDefId);

	/**
	 * Both the template name and the application name are required query parameters, for example
	 * ?name=x&applicationName=y. The reply is returned as an untyped Object.
	 */
	@GetMapping(path = "getExecutedInstanceByName")
	@Operation(summary = "Get executed Instances app wise", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Dashboard_count" }),
	tags= {"Dashboard"}
		)
	Object getExecutedInstanceByName(
			@Parameter(description = "The name of the template", name = "name", required = true)
			@RequestParam(required = true, name = "name") String name,
			@Parameter(description = "The name of the application", name = "applicationName", required = true)
			@RequestParam(required = true, name = "applicationName") String applicationName);

	
}

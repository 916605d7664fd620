/*
 * Declares a Spring Cloud OpenFeign client whose generated implementation sends HTTP GET requests
 * to the workflow service under the CamundaActiviti path. One call asks whether a process instance
 * with a given id exists. The other changes the retry count of that instance's jobs.
 */
package com.evvirio.orchestrator.camunda.controller;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * The base URL is resolved from the workflow-service.url property at startup. Setting primary =
 * false keeps the generated bean from being marked primary.
 */
@FeignClient(path = "CamundaActiviti", name = "ICamundaActivitiController", url = "${workflow-service.url}", primary = false)
public interface ICamundaActivitiController {
	
	/**
	 * The Boolean is decoded from the response body. The id is placed into the URL path, so it
	 * must be a value that can appear as a path segment.
	 */
	@GetMapping(path = "isProcessInstanceExist/{processInstanceId}")
	@Operation(summary = "Check process instance exist or not", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_ProcessInstance_search" }),
			tags= {"ProcessInstance"})
	public Boolean isProcessInstanceExist(
			@Parameter(description = "The id of ProcessInstance", name = "processInstanceId", required = true) 
			@PathVariable(name = "processInstanceId", required = true) String processInstanceId);
	
	/**
	 * Both values travel as path segments; for example, id abc with retries 3 produces GET
	 * updateJobRetriesByProcessInstanceId/abc/3. The String result is the raw response body.
	 */
	@GetMapping(path = "updateJobRetriesByProcessInstanceId/{processInstanceId}/{retries}")
	@Operation(summary = "Update job reties", 
	security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Job_update" }),
	tags = {"Job"}
	)
	public String updateJobRetriesByProcessInstanceId(
			@Parameter(description = "The id of ProcessInstance", name = "processInstanceId", required = true) 
			@PathVariable(name = "processInstanceId", required = true) String processInstanceId,
			@Parameter(description = "Retry count", name = "retries", required = true) 
			@PathVariable(name = "retries", required = true) int retries);
}

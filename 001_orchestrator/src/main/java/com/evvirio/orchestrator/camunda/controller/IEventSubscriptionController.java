/*
 * Declares a Feign client for the workflow service's EventSubscription endpoint, sharing the
 * workflow-service.url base URL. Its single call takes a process definition id and returns
 * intermediate catch events as a string-to-string map decoded from the JSON response.
 */
package com.evvirio.orchestrator.camunda.controller;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@ResponseBody
@Tag(name = "IEventSubscriptionController")
@FeignClient(path = "EventSubscription", name = "IEventSubscriptionController", url = "${workflow-service.url}", primary = false)
public interface IEventSubscriptionController {
	
	/**
	 * processDefinitionId is required, so every call sends it as a query parameter.
	 */
	@GetMapping(path = "findIntMdCatEventsByProcId", produces = { "application/json" })
	@Operation(
			summary = "find InterMediate Catch Events from Process Definition Id",
			tags= {"Migration"},
			security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_EventSubscription_search" })
			)
	public Map<String, String>  findIntMdCatEventsByProcId(
			@Parameter(description = "Process Definition id", name = "processDefinitionId", required = true) 
		@RequestParam("processDefinitionId") String processDefinitionId);
}

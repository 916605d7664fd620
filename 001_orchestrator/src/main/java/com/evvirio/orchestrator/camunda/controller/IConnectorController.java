/*
 * Declares a Feign client with a single search call against the workflow service's Connector path.
 * It passes optional filter, sort and limit query parameters and decodes the reply into a
 * GenericResponse.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.GenericResponse;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL is resolved from workflow-service.url, and the bean is not registered as primary.
 */
@FeignClient(path = "Connector", name = "IConnectorController", url = "${workflow-service.url}", primary = false)
public interface IConnectorController {

	/**
	 * Null arguments are dropped from the query string, so calling it with all nulls sends a plain
	 * GET to Connector/search.
	 */
	@GetMapping(path = "search")
	@Operation(summary = "Get workflow connectors ", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Connector_search" }),
			tags = {"Connector"}
			)
	GenericResponse search(
			@Parameter(description = "search ") 
			@RequestParam(required = false, name = "search") String search,
			@Parameter(description = "order by ") 
			@RequestParam(required = false, name = "orderBy") String orderBy, 
			@Parameter(description = "order type ")
			@RequestParam(required = false, name = "ordertype") String ordertype,
			@Parameter(description = "llimit ") 
			@RequestParam(required = false, name = "llimit") Integer llimit,
			@Parameter(description = "ulimit") 
			@RequestParam(required = false, name = "ulimit") Integer ulimit);
}

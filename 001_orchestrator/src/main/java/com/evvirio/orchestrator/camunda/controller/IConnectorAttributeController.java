/*
 * Declares a Feign client for the workflow service's ConnectorAttribute endpoints. One call
 * fetches the attributes of one application by its numeric id, decoded as a list of
 * ConnectorAttribute. The other runs the same optional search, sort and limit query as the other
 * connector clients and returns a GenericResponse.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.camunda.model.ConnectorAttribute;
import com.evvirio.orchestrator.dto.GenericResponse;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Shares the workflow-service.url base with the other clients in this package; its paths are
 * prefixed with ConnectorAttribute.
 */
@FeignClient(path = "ConnectorAttribute", name = "IConnectorAttributeController", url = "${workflow-service.url}", primary = false)
public interface IConnectorAttributeController {

	/**
	 * The Integer id is written into the path as its decimal text, for example getAttributes/12.
	 * The JSON array in the reply is decoded into ConnectorAttribute objects.
	 */
	@GetMapping(path = "getAttributes/{applicationId}")
	@Operation(summary = "Get work flow connector attribute by application id", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_ConnectorAttribute_search" }),
	tags = {"ConnectorAttribute"}
			)
	List<ConnectorAttribute> getAttributes(
			@PathVariable(name = "applicationId", required = true) Integer applicationId);

	/**
	 * Every parameter is optional and is omitted from the query string when null. Unlike the
	 * ConnectorApplication search, no produces value is declared here.
	 */
	@GetMapping(path = "search")
	@Operation(summary = "Get filter list of connector attributes using query parameter", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_ConnectorAttribute_search" }),
	tags = {"ConnectorAttribute"}
			)
	GenericResponse search(
			@Parameter(description = "search") 
			@RequestParam(required = false, name = "search")  String search,
			@Parameter(description = "order by") 
			@RequestParam(required = false, name = "orderBy") String orderBy, 
			@Parameter(description = "the type of order")
			@RequestParam(required = false, name = "ordertype") String ordertype,
			@Parameter(description = "llimit") 
			@RequestParam(required = false, name = "llimit") Integer llimit,
			@Parameter(description = "ulimit") 
			@RequestParam(required = false, name = "ulimit") Integer ulimit);

	
}

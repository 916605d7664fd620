/*
 * Declares a Feign client for the workflow service's ConnectorApplication endpoints. It offers a
 * paged, filtered and sorted search of connector applications that returns a GenericResponse. It
 * also offers a map call that posts a list of connector names for one application name. Spring
 * Cloud OpenFeign builds the HTTP requests from the Spring MVC annotations. The Swagger
 * annotations carry the endpoint descriptions and the security scope each call is documented to
 * need.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.GenericResponse;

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
 * The base URL comes from the workflow-service.url property, and every path below is appended
 * after ConnectorApplication.
 */
@FeignClient(path = "ConnectorApplication", name = "IConnectorApplicationController", url = "${workflow-service.url}", primary = false)
public interface IConnectorApplicationController {

	/**
	 * All five query parameters are optional, and Feign leaves a parameter out of the query string
	 * when its value is null. The search text, the sort field, the sort direction and the
	 * llimit/ulimit range are all passed through to the server, which interprets them. The JSON
	 * reply is decoded into GenericResponse.
	 */
	@GetMapping(path = "search", produces = { "application/json" })
	@Operation(summary = "Get filter list of connectors using query parameter", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_ConnectorApplication_search" }),
			tags= {"ConnectorApplication"})
	GenericResponse search(
			@Parameter(description = "attribute on behalf off you want to apply filter on data ", name = "search", required = false) 
			@RequestParam(required = false, name = "search") String search,
			@Parameter(description = "To get data based on ordering ", name = "orderBy", required = false, example = "orderBy=modifiedTime") 
			@RequestParam(required = false, name = "orderBy") String orderBy, 
			@Parameter(description = "To get data bases on asending or desc ", name = "ordertype", required = false, example = "ordertype=asc")
			@RequestParam(required = false, name = "ordertype") String ordertype,
			@Parameter(description = "minimum limit of records ", name = "llimit", required = false) 
			@RequestParam(required = false, name = "llimit") Integer llimit,
			@Parameter(description = "maximum limit of records ", name = "ulimit", required = false) 
			@RequestParam(required = false, name = "ulimit") Integer ulimit);

    /**
     * The application name goes into the query string. The connector names are serialized as a
     * JSON array in the request body, for example ["a","b"]. The String result is the raw response
     * body.
     */
    @PostMapping(path = "map")
	@Operation(summary = "map", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Map" }), tags={ "ConnectorApplication", })
    String map(@Parameter(description = "Name of Application" , name = "applicationName" )@RequestParam(required = true, name = "applicationName")  String applicationName,
			@Parameter(description = "Name of Connector" , name = "ConnectorName")@RequestBody  List<String> connectorNames);
}

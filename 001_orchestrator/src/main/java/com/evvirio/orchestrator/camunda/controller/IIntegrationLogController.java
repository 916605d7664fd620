/*
 * Declares a Feign client for reading integration log data from the workflow service. Two calls
 * look up IntegrationLog entries by process instance id, one of them also narrowing by connector
 * definition key. A third call returns recent errors as RecentErrorDto items. All three are GET
 * requests documented under the same IntegrationLog search scope.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.camunda.model.IntegrationLog;
import com.evvirio.orchestrator.dto.RecentErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL is resolved from workflow-service.url, and paths are prefixed with IntegrationLog.
 */
@FeignClient(path = "IntegrationLog", name = "IIntegrationLogController", url = "${workflow-service.url}", primary = false)
public interface IIntegrationLogController {

	/**
	 * Both values are required query parameters, and the parameter name connectorDefinationKey,
	 * with its spelling, must match the server exactly. The JSON array in the reply is decoded
	 * into IntegrationLog objects.
	 */
	@GetMapping(path = "findByProcessInstanceIdAndConnectorDefinationKey")
	@Operation(summary = "Get IntegrationLog", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_IntegrationLog_search" }),
	tags = {"IntegrationLog"})
	List<IntegrationLog> findByProcessInstanceIdAndConnectorDefinationKey(
			@Parameter(description = "Process Insatnce Id", name = "processInstanceId") 
			@RequestParam(required = true, name = "processInstanceId") String processInstanceId,
			@Parameter(description = "Connector Definition Id", name = "connectorDefinationKey")
			@RequestParam(required = true, name = "connectorDefinationKey") String connectorDefinationKey);


	/**
	 * This is the broader lookup: it passes only the process instance id, so it is not narrowed by
	 * a connector key.
	 */
	@GetMapping(path = "findByProcessInstanceId")
	@Operation(summary = "Get IntegrationLog", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_IntegrationLog_search" }),
	tags = {"IntegrationLog"})
	List<IntegrationLog> findByProcessInstanceId(
			@Parameter(description = "Process Insatnce Id", name = "processInstanceId") 
			@RequestParam(required = true, name = "processInstanceId") String processInstanceId);

	/**
	 * Takes no parameters and decodes the reply into a list of RecentErrorDto.
	 */
	@GetMapping(path = "getRecentError")
	@Operation(summary = "getRecentError", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_IntegrationLog_search" }),
	tags = {"IntegrationLog"})
	List<RecentErrorDto> getRecentError();
}

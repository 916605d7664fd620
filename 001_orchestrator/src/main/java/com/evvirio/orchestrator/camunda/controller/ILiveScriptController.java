/*
 * Declares a Feign client for the workflow service's LiveScript endpoints, both keyed by a process
 * instance id placed in the URL path. One call returns the execution status as a
 * CoreConstant.CamundaStatus. The other returns the execution variables as a string-to-string map.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.utils.CoreConstant;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Paths are appended after LiveScript on the workflow-service.url base.
 */
@FeignClient(path = "LiveScript", name = "ILiveScriptController", url = "${workflow-service.url}", primary = false)
public interface ILiveScriptController {

	/**
	 * The path variable is named instance-id, with a hyphen, so the explicit name binds it to the
	 * instanceId argument. The JSON reply is decoded into CoreConstant.CamundaStatus.
	 */
	@GetMapping(path = { "status/{instance-id}" }, produces = { "application/json" })
	@Operation(summary = "Gets the execution status on Camunda", security = @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_SCRIPT_EXECUTION_STATUS" }), tags = {
					"LiveScript" })
	CoreConstant.CamundaStatus getStatus(@Parameter(description = " the id of process instance") @PathVariable(name = "instance-id", required = true) String instanceId);
	
	/**
	 * The reply must be a JSON object. Its values are decoded as strings into the returned map.
	 */
	@GetMapping(path = { "results/{instance-id}" }, produces = { "application/json" })
	@Operation(summary = "Gets the execution variables from Camunda", security = @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_SCRIPT_EXECUTION_RESULT" }), tags = {
					"LiveScript" })
	Map<String, String> getResults(@Parameter(description = " the id of process instance") @PathVariable(name = "instance-id", required = true) String instanceId);
}

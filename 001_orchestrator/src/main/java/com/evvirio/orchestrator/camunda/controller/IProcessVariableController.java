/*
 * Feign client for the ProcessVariable endpoints of the workflow service. Read calls fetch
 * variables either by process definition id (start event, one user task, or all of them) or by
 * process instance id with a field id, and return ProcessVariableDto lists or single values. The
 * two write calls set variables on an instance: setVariableValue takes a JSON map body, and
 * setVariableValues takes one name and value as query parameters. Each method is an independent
 * HTTP request; nothing is cached or shared between them.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.ProcessVariableDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Registered under its own client name and base path, but uses the same workflow-service.url as
 * the other clients.
 */
@FeignClient(name = "IProcessVariableController", url = "${workflow-service.url}", path = "ProcessVariable", primary = false)
public interface IProcessVariableController {
	/**
	 * Sends only the process definition id, as a required query parameter, and decodes a list of
	 * ProcessVariableDto.
	 */
	@Operation(summary = "Get process variables of start event", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariable_search"))
    @GetMapping(value = "getStartEventVariables", produces = "application/json")
    List<ProcessVariableDto> getStartEventVariables(@Parameter(description = "The id of ProcessDefnition", required = true, name = "processDefinitionId") @RequestParam(name = "processDefinitionId", required = true) String processDefinitionId);

    /**
     * Two-argument overload of getUserTaskVariables. Per its description, taskId carries the user
     * task's definition key rather than a task instance id.
     */
    @Operation(summary = "Get process variables of user task", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariable_search"))
    @GetMapping(value = "getUserTaskVariables", produces = "application/json")
    List<ProcessVariableDto> getUserTaskVariables(@Parameter(description = "The id of ProcessDefnition", required = true, name = "processDefinitionId") @RequestParam(value = "processDefinitionId") String processDefinitionId, @Parameter(description = "The TaskDefinitionKey of UserTask", required = true, name = "taskId") @RequestParam(value = "taskId") String taskId);

    /**
     * Three-argument overload that shares its Java name with the one above but calls a different
     * path, getUserTaskVariablesValue, and declares a different scope. The extra argument,
     * processInstanceId, is a third required query parameter.
     */
    @Operation(summary = "Get process variables of user task", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariableValue_search"))
    @GetMapping(value = "getUserTaskVariablesValue", produces = "application/json")
    List<ProcessVariableDto> getUserTaskVariables(@Parameter(description = "The id of ProcessDefnition", required = true, name = "processDefinitionId") @RequestParam(value = "processDefinitionId") String processDefinitionId, @Parameter(description = "The TaskDefinitionKey of UserTask", required = true, name = "taskId") @RequestParam(value = "taskId") String taskId, @Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @RequestParam(value = "processInstanceId") String processInstanceId);

    /**
     * Takes the same single required query parameter as getStartEventVariables but is not limited
     * to the start event, per its summary.
     */
    @Operation(summary = "Get all process variables of a process definition", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariable_search"))
    @GetMapping(value = "get", produces = "application/json")
    List<ProcessVariableDto> get(@Parameter(description = "The id of ProcessDefnition", required = true, name = "processDefinitionId") @RequestParam(name = "processDefinitionId", required = true) String processDefinitionId);

    /**
     * Both ids go into the URL path. The return type is Object, so the value is decoded without a
     * fixed type; getVariableValueByProcId has the same path parameters but decodes a String.
     */
    @Operation(summary = "Get value of a variable", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariable_search"))
    @GetMapping(value = "getVariableValue/{processInstanceId}/{fieldId}", produces = "application/json")
    Object getVariableValue(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @PathVariable(value = "processInstanceId") String processInstanceId, @Parameter(description = "The value of fieldId", required = true, name = "fieldId") @PathVariable(value = "fieldId") String fieldId);

    /**
     * The whole map is serialized as the JSON body, so several variables can be set in one call.
     * The instance id travels as a required query parameter.
     */
    @Operation(summary = "Set process variable by processinstanceid", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariable_update"))
    @PostMapping(value = "setVariableValue", produces = "application/json")
    String setVariableValue(@Parameter(description = "The id of process instance", required = true, name = "processInstanceId") @RequestParam(name = "processInstanceId", required = true) String processInstanceId, @Parameter(description = "The ProcessVariable Map that will provide while complete Task", required = true, name = "variables") @RequestBody Map<String, Object> variables);

    /**
     * Sets one variable, with its name and value both in the query string, so variableValue is
     * sent as converted text rather than as a JSON body.
     */
    @Operation(summary = "Set process variable name and object by processinstanceid", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariable_update"))
    @PostMapping(value = "setVariableValues", produces = "application/json")
    String setVariableValues(@Parameter(description = "The id of process instance", required = true, name = "processInstanceId") @RequestParam(name = "processInstanceId", required = true) String processInstanceId, @Parameter(description = "The variable name", required = true, name = "variableName") @RequestParam(name = "variableName") String variableName, @Parameter(description = "The value of variable", required = true, name = "variableValue") @RequestParam(name = "variableValue") Object variableValue);

    /**
     * Same two path parameters as getVariableValue but a different path, and the reply is returned
     * as a String.
     */
    @Operation(summary = "Get value of a variable", tags = "ProcessVariable", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessVariable_search"))
    @GetMapping(value = "getVariableValueByProcId/{processInstanceId}/{fieldId}", produces = "application/json")
    String getVariableValueByProcId(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @PathVariable(value = "processInstanceId") String processInstanceId, @Parameter(description = "The value of fieldId", required = true, name = "fieldId") @PathVariable(value = "fieldId") String fieldId);

}

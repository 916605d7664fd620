/*
 * Feign client for the ProcessInstance endpoints of the workflow service, where each method is one
 * HTTP call under that base path. The calls list the instances below a parent instance, delete an
 * instance, read its status, look an instance up by a form variable's key and value, and restart
 * it from an instruction body. No state is shared between calls, so they can be made in any order.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.HistoricProcessInstanceDto;
import com.evvirio.orchestrator.dto.ProcessInstanceDto;
import com.evvirio.orchestrator.dto.ProcessInstanceModificationInstructionDto;
import com.evvirio.orchestrator.utils.CoreConstant;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The name string is the key Spring uses to register this client and to find its per-client Feign
 * settings, so changing it changes that bean and configuration name.
 */
@FeignClient(name = "IProcessInsatnceController", url = "${workflow-service.url}", path = "ProcessInstance", primary = false)
public interface IProcessInstanceController {
	/**
	 * Returns a list rather than one instance: the path id is sent as the super (parent) instance
	 * id, and every ProcessInstanceDto in the reply is decoded.
	 */
	@Operation(summary = "Get process instance by id", tags = "ProcessInstance", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessInstance_search"))
    @GetMapping(value = "findBySuperProcessInstanceId/{processInstanceId}", produces = "application/json")
    List<ProcessInstanceDto> findBySuperProcessInstanceId(@Parameter(description = " the id of process instance") @PathVariable(value = "processInstanceId") String processInstanceId);

    /**
     * Deletion goes through a POST. The instance id is required in the path, while reason is an
     * optional query parameter that may be null.
     */
    @Operation(summary = "Delete process instance", tags = "ProcessInstance", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessInstance_delete"))
    @PostMapping(value = "delete/{processInstanceId}", produces = "application/json")
    String delete(@Parameter(description = "Id of process instance", required = true, name = "processInstanceId") @PathVariable(value = "processInstanceId") String processInstanceId, @Parameter(description = "Reason for delete", required = false, name = "reason") @RequestParam(required = false, name = "reason") String reason);

    /**
     * The reply must decode into one of the CamundaStatus constants in CoreConstant, so a status
     * name the enum lacks cannot be mapped.
     */
    @Operation(summary = "Get status of instance", tags = "ProcessInstance", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_GET_STATUS"))
    @GetMapping(value = "getStatus/{processInstanceId}", produces = "application/json")
    CoreConstant.CamundaStatus getStatus(@Parameter(description = " the id of process instance") @PathVariable(required = true, name = "processInstanceId") String processInstanceId);

    /**
     * key and value are both required query parameters, because RequestParam defaults to required.
     * The matching instance id comes back as a String.
     */
    @Operation(summary = "Get process instance id by from variable and value", tags = "ProcessInstance", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessInstance_GetInstance_Key_Value"))
    @GetMapping(value = "getProcessInstanceByVariableKeyValue")
    String getProcessInstanceByVariableKeyValue(@Parameter(description = "Name of form variable", required = true, name = "key") @RequestParam(value = "key") String key, @Parameter(description = "value of form variable", required = true, name = "value") @RequestParam(value = "value") String value);

    /**
     * Same signature and scope as restart on the Migration client, but sent to
     * ProcessInstance/restart instead.
     */
    @Operation(summary = "Restart process instance by process instance id", tags = "ProcessInstance", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessInstance_start"))
    @PostMapping(value = "restart/{processInstanceId}")
    HistoricProcessInstanceDto restart(@Parameter(description = "Process instance id", required = true, name = "processInstanceId") @PathVariable(name = "processInstanceId") String processInstanceId, @Parameter(description = "Restart instruction details", required = true) @RequestBody @Valid ProcessInstanceModificationInstructionDto processInstanceModificationInstructionDto);

}

/*
 * Declares a one-method OpenFeign client for work order history, resolved against the
 * workflow-service.url base under the OrchestratorProjectHistory prefix. Its search call has the
 * same shape as the project search in IOrchestratorProjectController and returns a GenericResponse
 * for an optional filter, sort and record range.
 */
package com.evvirio.orchestrator.controller;

import com.evvirio.orchestrator.dto.GenericResponse;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Not the primary bean of its type, so another implementation of this interface, if present, wins
 * plain injection.
 */
@FeignClient(name = "IOrchestratorProjectHistoryController", url = "${workflow-service.url}", path = "OrchestratorProjectHistory", primary = false)
public interface IOrchestratorProjectHistoryController {
	@GetMapping(path = "search")
	@Operation(summary = "Search workorders", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Workorder_History_search"), tags = "OrchestratorProjectHistory")
	public GenericResponse search(@Parameter(description = "Search condition ", name = "search", required = false) @RequestParam(value = "search", required = false) String search,
			@Parameter(description = "Order by", name = "orderBy", example = "orderBy=modifiedTime", required = false) @RequestParam(value = "orderBy", required = false) @Valid String orderBy,
			@Parameter(description = "Order type", name = "orderType", example = "orderType=asc", required = false) @RequestParam(value = "orderType", required = false) @Valid String orderType,
			@Parameter(description = "minimum limit of records to be fetched", name = "llimit", required = false) @RequestParam(value = "llimit", required = false) @Valid Integer llimit,
			@Parameter(description = "maximum limit of records to be fetched", name = "ulimit", required = false) @RequestParam(value = "ulimit", required = false) @Valid Integer ulimit);
}

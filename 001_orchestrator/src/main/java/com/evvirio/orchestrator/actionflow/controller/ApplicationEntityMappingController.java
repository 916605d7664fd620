/*
 * Declares a Spring Cloud OpenFeign client for the workflow service's /ApplicationEntityMapping
 * endpoints. The generated proxy turns each method call into an HTTP request sent to the base URL
 * from the workflow-service.url property plus the method's mapped sub-path. Query parameters and
 * JSON bodies come from the RequestParam and RequestBody annotations, and replies are decoded into
 * the declared return types. The Swagger annotations only document the endpoints and role scopes.
 * The client holds no state, so its calls can be made in any order.
 */
package com.evvirio.orchestrator.actionflow.controller;

import com.evvirio.orchestrator.actionflow.model.ApplicationEntityMapping;
import com.evvirio.orchestrator.actionflow.model.GenericActionMapping;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Tag(name = "ApplicationEntityMappingController")

@FeignClient(name = "applicationEntityMappingController", url = "${workflow-service.url}", path = "/ApplicationEntityMapping", primary = false)
public interface ApplicationEntityMappingController {

	/**
	 * All five arguments travel as optional query parameters named as shown, so a null argument is
	 * simply left out of the request URL.
	 */
	@GetMapping(path = "search")
	@Operation(summary = "search", description = "This api is used to search entities", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_applicationEntityMapping_list" }), tags = { "search" })
	public List<ApplicationEntityMapping> search(
			@Parameter(description = "the query") @RequestParam(name = "_s", required = false) String _s,
			@Parameter(description = "llimit ", required = false) @RequestParam(name = "llimit", required = false) @Valid Integer llimit,
			@Parameter(description = "ulimit ", required = false) @RequestParam(name = "ulimit", required = false) @Valid Integer ulimit,
			@Parameter(description = "order by ", required = false) @RequestParam(name = "orderBy", required = false) @Valid String orderBy,
			@Parameter(description = " order by", required = false) @RequestParam(name = "orderType", required = false) @Valid String orderType);

	/**
	 * Sends only the _s filter, with no paging or ordering, and decodes the reply as a single
	 * Integer.
	 */
	@GetMapping(path = "searchRecordCount")
	@Operation(summary = "search records count ", description = "This api is used to search entities count", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_applicationEntityMapping_list" }), tags = { "search" })
	public Integer searchRecordsCount(
			@Parameter(description = "the query", required = false) @RequestParam(name = "_s", required = false) @Valid String _s);

	@PostMapping(path = "create")
	@Operation(summary = "create applicationentitymapping", description = "This api is used to create applicationentitymapping", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_applicationEntityMapping_create" }), tags = { "create" })
	public ApplicationEntityMapping create(
			@Parameter(description = "the application entity mapping object", required = false) @Valid @RequestBody(required = false) ApplicationEntityMapping applicationentitymapping);

	/**
	 * Removal is a POST that carries the whole mapping as its JSON body rather than an id, and the
	 * server's reply comes back as a String.
	 */
	@PostMapping(path = "remove")
	@Operation(summary = "remove applicationentitymapping", description = "This api is used to remove applicationentitymapping", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_remove" }), tags = { "remove" })
	public String remove(@Valid @RequestBody(required = false) ApplicationEntityMapping applicationentitymapping);
	
	/**
	 * The reply is decoded into a Set, so GenericActionMapping entries that are equal by its
	 * equals method collapse into one.
	 */
	@GetMapping(path = "getActionByApplicationAndEntity")
	@Operation(summary = "getActionByApplicationAndEntity", description = "This api is used to get entities", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_BPMNCONFIGURATION_applicationEntityMapping_list" }), tags = { "getActionByApplicationAndEntity" })
	public Set<GenericActionMapping> getGenericActionByApplicationAndEntity(
			@Parameter(description = "the application name", required = false) @RequestParam(name = "applicationName", required = false) @Valid String applicationName,
			@Parameter(description = "the entity name ") @RequestParam(name = "entityName", required = false) @Valid String entityName);
	


}

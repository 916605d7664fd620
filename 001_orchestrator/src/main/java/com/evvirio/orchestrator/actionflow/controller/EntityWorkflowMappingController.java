/*
 * Declares a Spring Cloud OpenFeign client for the workflow service's /EntityWorkflowMapping
 * endpoints. The generated proxy sends each call to the base URL in the workflow-service.url
 * property plus the sub-path of the method's GetMapping or PostMapping. It covers searching and
 * counting, creating and removing mappings, and lookups by entity, application or identifier. It
 * also lists workflow entities and their fields and updates status in bulk by id. Every operation
 * is a single HTTP call whose JSON reply is decoded into the declared type. The client keeps no
 * state between calls, and the Swagger annotations document role scopes without taking part in
 * building requests.
 */
package com.evvirio.orchestrator.actionflow.controller;

import com.evvirio.orchestrator.actionflow.model.EntityWorkflowMapping;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Tag(name = "EntityWorkflowMappingController")

@FeignClient(name = "entityworkflowmappingController", url = "${workflow-service.url}", path = "/EntityWorkflowMapping", primary = false)
public interface EntityWorkflowMappingController {

	/**
	 * Each filter, paging and ordering argument is an optional query parameter, so a null value is
	 * left out of the URL and the request carries no constraint for it.
	 */
	@GetMapping(path = "search")
	@Operation(summary = "search", description = "This api is used to search entities", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_list" }), tags = { "search" })
	public List<EntityWorkflowMapping> search(
			@Parameter(description = "the query") @RequestParam(name = "_s", required = false) @Valid String _s,
			@Parameter(description = "llimit", required = false) @RequestParam(name = "llimit", required = false) @Valid Integer llimit,
			@Parameter(description = "ulimit", required = false) @RequestParam(name = "ulimit", required = false) @Valid Integer ulimit,
			@Parameter(description = "order by ", required = false) @RequestParam(name = "orderBy", required = false) @Valid String orderBy,
			@Parameter(description = " order type", required = false) @RequestParam(name = "orderType", required = false) @Valid String orderType);

	/**
	 * Sends only the _s filter, without llimit, ulimit or ordering, and decodes the reply as one
	 * Integer count.
	 */
	@GetMapping(path = "searchRecordCount")
	@Operation(summary = "search records count ", description = "This api is used to search entities count", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_list" }), tags = { "search" })
	public Integer searchRecordsCount(
			@Parameter(description = "the query", required = false) @RequestParam(name = "_s", required = false) @Valid String _s);

	/**
	 * The mapping is serialised as the JSON body of a POST, and the reply is decoded back into an
	 * EntityWorkflowMapping.
	 */
	@PostMapping(path = "create")
	@Operation(summary = "create entityworkflowmapping", description = "This api is used to create entityworkflowmapping", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_create" }), tags = { "create" })
	public EntityWorkflowMapping create(
			@Parameter(description = " the entity workflow mapping object", required = false) @Valid @RequestBody(required = false) EntityWorkflowMapping entityworkflowmapping);

	/**
	 * Takes no arguments, and the server's list of workflow entities is returned as plain strings.
	 */
	@GetMapping(path = "getAllWorkflowEntitites")
	@Operation(summary = "getAllWorkflowEntitites", description = "This api is used to search get all workflow enabled entities", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_getAllWorkflowEntitites" }), tags = {
					"getAllWorkflowEntitites" })
	public List<String> getAllWorkflowEntitites();

	/**
	 * The entity goes in an optional query parameter named entity, and the fields come back as a
	 * list of strings.
	 */
	@GetMapping(path = "getAllFieldsOfEntity")
	@Operation(summary = "getAllWorkflowEntitites", description = "This api is used to search get all feilds of entity", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_getAllFieldsOfEntity" }), tags = {
					"getAllFieldsOfEntity" })
	public List<String> getAllFieldsOfEntity(
			@Parameter(description = "the entity ", required = false) @RequestParam(name = "entity", required = false) @Valid String entity);

	/**
	 * Although the Java method name mentions the application, the request goes to
	 * getEntityMappingByEntityName, carrying the entity as entityName and the application as
	 * appName, and the reply is a list.
	 */
	@GetMapping(path = "getEntityMappingByEntityName")
	@Operation(summary = "getEntityMappingByEntityName", description = "This api is used to search get entity", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_getEntityMappingByEntityName" }), tags = {
					"getAllFieldsOfEntity" })
	public List<EntityWorkflowMapping> getEntityMappingByEntityNameAndApplication(
			@Parameter(description = " the entity name", required = false) @RequestParam(name = "entityName", required = false) @Valid String entityName,
			@Parameter(description = " the application name ", required = false) @Valid @RequestParam(name = "appName", required = false) String appName);

	/**
	 * Like creation, removal is a POST with the whole mapping as the JSON body, and the server's
	 * reply is handed back as a String.
	 */
	@PostMapping(path = "remove")
	@Operation(summary = "remove entityworkflowmapping", description = "This api is used to remove entityworkflowmapping", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_remove" }), tags = { "remove" })
	public String remove(
			@Parameter(description = "the entity workflow mapping object", required = false) @Valid @RequestBody(required = false) EntityWorkflowMapping entityworkflowmapping);

	/**
	 * The status is a required query parameter and templateIds a required JSON array body, so one
	 * call sets the same Boolean for every listed id. The reply is declared as JSON yet returned
	 * as a String.
	 */
	@Operation(summary = "Update entity workflow status by ids", tags = { "Template" }, security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Template_update" }))
	@PostMapping(path = "updateStatus", produces = MediaType.APPLICATION_JSON_VALUE)
	public String updateStatus(
			@Parameter(description = "The status for update workflow template", name = "status", required = true) @RequestParam(name = "status") @Valid Boolean status,
			@Parameter(description = "The template ids to be update", name = "templateIds", required = true) @RequestBody(required = true) @Valid List<Integer> templateIds);


	/**
	 * appName is optional, so passing null sends the request without any application filter.
	 */
	@GetMapping(path = "getByApplicationName")
	@Operation(summary = "getByApplicationName", description = "This api is used to get list of Application ", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_getByApplicationName" }), tags = { "getAllFieldsOfEntity" })
	public List<EntityWorkflowMapping> getByApplicationName(@RequestParam(name = "appName",required = false) String appName) ;

	/**
	 * Unlike the other query parameters, identifier is not marked optional, and the reply is
	 * decoded into a single mapping rather than a list.
	 */
	@GetMapping(path = "getByidentifier")
	@Operation(summary = "getByidentifier", description = "This api is used to get Action flow mapping", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_getByidentifier" }), tags = { "getByidentifier" })
	public EntityWorkflowMapping getByidentifier(@RequestParam(name = "identifier") String identifier);


}

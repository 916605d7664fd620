/*
 * Declares the Feign client for the utility service's workflow action endpoints under
 * /WorkflowActions, sharing its base URL property with the comment client. It covers searching and
 * counting actions, creating one, listing actions for an entity, and several calls tied to running
 * processes, identified by process instance id and task definition id. Each method maps to one
 * HTTP call, and its reply is decoded into the declared return type.
 */
package com.evvirio.orchestrator.utility.controller;

import com.evvirio.orchestrator.utility.model.WorkflowActions;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The client name differs from the comment client's, so Spring registers the two as separate Feign
 * clients even though they point at the same service URL.
 */
@FeignClient(path = "/WorkflowActions", primary = false, name = "workflowactionsController", url = "${utility-service.url}")
@Tag(name = "WorkflowActionsController")
public interface WorkflowActionsController {

	/**
	 * Every parameter is optional, and a null value is left out of the request. _s carries the
	 * search context, while llimit and ulimit carry the paging bounds.
	 */
	@GetMapping(path = "search")
	@Operation(summary = "search workflow actions", description = "This api is used to search workflow actions", security = {
			@SecurityRequirement(name = "default", scopes = {
					"ROLE_API_workflowActions_List" }) }, tags = { "search" })
	List<WorkflowActions> search(@RequestParam(name = "_s", required = false) String query,
								 @RequestParam(name = "llimit", required = false) Integer lowerLimit,
								 @RequestParam(name = "ulimit", required = false) Integer upperLimit,
								 @RequestParam(name = "orderBy", required = false) String orderBy,
								 @RequestParam(name = "orderType", required = false) String orderType);

	/**
	 * Pairs with search by taking the same _s context, so a caller can get the total matching
	 * count for paging.
	 */
	@GetMapping(path = "searchRecordCount")
	@Operation(summary = "search records count ", description = "This api is used to search workflow actions count", security = {
			@SecurityRequirement(name = "default", scopes = {
					"ROLE_API_workflowActions_List" }) }, tags = { "search" })
	Integer searchRecordsCount(@RequestParam(name = "_s", required = false) String query);

	/**
	 * The request body is declared optional, so calling this with null sends no body, while a
	 * non-null object is validated before it is sent.
	 */
	@PostMapping(path = "create")
	@Operation(summary = "create workflow actions ", description = "This api is used to create workflow actions", security = {
			@SecurityRequirement(name = "default", scopes = {
					"ROLE_API_workflowActions_create" }) }, tags = { "create" })
	WorkflowActions create(@Valid @RequestBody(required = false) WorkflowActions workflowactionsObject);

	/**
	 * Looks up actions by an entity id together with an entity name; either may be null, in which
	 * case it is left out of the query.
	 */
	@GetMapping(path = "getWorkflowActions")
	@Operation(summary = "get workflow actions ", description = "This api is used to create workflow actions", security = {
			@SecurityRequirement(name = "default", scopes = {
					"ROLE_API_workflowActions_getWorkflowActions" }) }, tags = { "create" })
	List<WorkflowActions> getWorkflowActions(@RequestParam(name = "entityId", required = false) Integer entityId,
			@RequestParam(name = "entityName", required = false) String entityName);

	/**
	 * Combines three query parameters with a map that is serialised to JSON as the request body,
	 * and returns the service's reply as a plain string.
	 */
	@PostMapping(path = "updateActionTask")
	@Operation(summary = "get workflow actions ", description = "This api is used to update action", security = {
			@SecurityRequirement(name = "default", scopes = {
					"ROLE_API_workflowActions_updateActionTask" }) }, tags = { "create" })
	String updateActionTask(@RequestParam(name = "processInstanceId", required = false) String processInstanceId,
			@RequestParam(name = "taskDefId", required = false) String taskDefId,
			@RequestBody(required = false) Map<String, Object> contextJson,
			@RequestParam(name = "actionId", required = false) Integer actionId);

	/**
	 * Overloads the Java name getWorkflowActions with a single String parameter but calls a
	 * different path, getClassName. The server's reply must then be decoded into a Class value.
	 */
	@GetMapping(path = "getClassName")
    @Operation(summary = "get workflow actions ", description = "This api is used to create workflow actions", security = {
        @SecurityRequirement(name = "default", scopes = { "ROLE_API_workflowActions_getWorkflowActions" }) }, tags = { "create" })
    Class<?> getWorkflowActions(@RequestParam(name = "entityName", required = false)  String entityName);
    
    /**
     * The object is passed as a string query parameter, so it must already be serialised by the
     * caller and is URL-encoded into the request line.
     */
    @GetMapping(path = "checkObject")
    @Operation(summary = "checkObject execution", description = "This api is used to create workflow actions", security = {
        @SecurityRequirement(name = "default", scopes = { "ROLE_API_workflowActions_getWorkflowActions" }) }, tags = { "create" })
    Object checkDroolObjectExecution(@RequestParam(name = "entityName", required = false)  String entityName,@RequestParam(name = "entityId", required = false)  Integer entityId,@RequestParam(name = "obj", required = false)  String obj);
       
    /**
     * processInstanceId is the only parameter in this client marked required, and the call returns
     * nothing, so success is shown only by the absence of an error.
     */
    @GetMapping(path = "notifyActions")
    @Operation(summary = "notify Actions", description = "This api is used to sync actions with bpmn", security = {
        @SecurityRequirement(name = "default", scopes = { "ROLE_API_workflowActions_getWorkflowActions" }) }, tags = { "update" })
    void notifyActions(@RequestParam(name = "processInstanceId", required = true) String processInstanceId);
}

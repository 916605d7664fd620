/*
 * Declares a Feign HTTP client that forwards action-flow export and import requests to the
 * workflow service, using the base URL from the workflow-service.url property and the
 * /ActionFlowImportExport path. Each method maps to one remote endpoint, and callers receive the
 * remote response instead of running the logic locally.
 */
package com.evvirio.orchestrator.actionflow.controller;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@Tag(name = "ActionFlowImportExportController")

@FeignClient(name = "actionFlowImportExportController", url = "${workflow-service.url}", path = "/ActionFlowImportExport", primary = false)
public interface ActionFlowImportExportController {

	/**
	 * Sends the required id as a query parameter on a POST. The reply body is typed only as
	 * Object, so callers must inspect it themselves.
	 */
	@PostMapping(path = "export")
	@Operation(summary = "export actionflow", description = "This api is used to export actionflow ActionFlowImportExport", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_export" }), tags = { "export" })
	public ResponseEntity<Object> exportActionFlow(@RequestParam(name = "id", required = true) Integer id);

	/**
	 * appName is optional, and when it is null no appName parameter is sent.
	 */
	@PostMapping(path = "exportXMLToZip")
	@Operation(summary = "exportXMLToZip", description = "zip file", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_BPMNCONFIGURATION_entityWorkflowMapping_exportXMLToZip" }))
	public ResponseEntity<Object> exportXMLToZip(@RequestParam(name = "appName",required = false) String appName) ;
	
	/**
	 * Uploads the file as the multipart part named file, with type filling the path segment, and
	 * returns the service's reply as a plain string. Unlike the two export methods, it declares no
	 * Operation security scope.
	 */
	@PostMapping(path = "importEntityWorkflowMapping/{type}", consumes = "multipart/form-data")
	public String importEntityWorkflowMapping(@PathVariable(name = "type") @Valid String type,
			@RequestPart(name = "file") MultipartFile file);


}

/*
 * Declares a Feign HTTP client for the workflow service's Application endpoints. Each method call
 * becomes a request to the base URL from the workflow-service.url property, under the Application
 * path, and the response body is mapped to the method's return type. The Swagger annotations name
 * each operation and the role scope it requires.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.camunda.model.ApplicationCamunda;
import com.evvirio.orchestrator.dto.ApplicationConnectorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * primary = false keeps this proxy from being marked as the primary bean, so another bean of the
 * same interface type can win injection by type.
 */
@FeignClient(path = "Application", name = "IApplicationController", url = "${workflow-service.url}", primary = false)
public interface IApplicationController{

	@GetMapping(path = "findAll")
    @Operation(summary = "Get all applications", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Application_search" }), tags={ "Application", })
    List<ApplicationCamunda> findAll();

	/**
	 * Sends the connector DTO as the request body and returns the response body as a plain String.
	 */
	@PostMapping(path = "create")
	@Operation(summary = "Create application", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Application_create" }), tags={ "Application", })
	String create(@Parameter(description = "the application connector DTO " )@Valid @RequestBody ApplicationConnectorDto applicationConnectorDto);
	
	/**
	 * appName may be omitted; ResponseEntity exposes the status and headers along with the zip
	 * body.
	 */
	@GetMapping(path = "exportWorkflowXMLToZip")
	@Operation(summary ="exportWorkflowXMLToZip", description = "zip file", security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Application_exportWorkflowXMLToZip" }))
	public ResponseEntity<Object> exportWorkflowXMLToZip(@RequestParam(name = "appName", required = false) String appName) ;
	
    /**
     * Uploads the file as the multipart part named file, with appName as an optional request
     * parameter.
     */
    @PostMapping(path = "importWorkflow", consumes = { "multipart/form-data" })
	String importWorkflow(@RequestParam(name = "appName", required = false) String appName,
			@RequestPart(name = "file") MultipartFile file);	
}

/*
 * Declares a Feign client that sends an uploaded file as multipart form data to the workflow
 * service's Dmn/create endpoint and hands back the JSON reply as an untyped Object.
 */
package com.evvirio.orchestrator.controller;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import java.io.IOException;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * The base URL comes from the workflow-service.url property, and path prefixes each mapping, so
 * create resolves to Dmn/create; primary = false keeps this proxy from being marked the primary
 * bean.
 */
@FeignClient(name = "IDmnTemplateController", url = "${workflow-service.url}", path = "Dmn", primary = false)
public interface IDmnTemplateController {

	/**
	 * The OpenAPI annotations only document the call and its required scope; the file travels as
	 * the multipart part named "file".
	 */
	@Operation(summary = "Create dmn table", tags = "dmn", security = @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_getWorkflowXml" }))
	@PostMapping(path = "create", produces = { MediaType.APPLICATION_JSON_VALUE }, consumes = {
			MediaType.MULTIPART_FORM_DATA_VALUE })
	public Object create(
			@Parameter(description = "The binary data file to create the deployment resource", required = true, name = "file") @RequestPart(value = "file") @Valid MultipartFile file)
			throws IOException;

}

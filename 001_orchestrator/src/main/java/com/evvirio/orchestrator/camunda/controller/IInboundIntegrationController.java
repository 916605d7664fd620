/*
 * Declares a Feign client for the workflow service's InboundIntegration endpoints. It offers a
 * liveness probe and a submit call that posts a MessageIntegrationWrapper as JSON and returns the
 * response body as a String.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.MessageIntegrationWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(path = "InboundIntegration", name = "InboundIntegrationController", url = "${workflow-service.url}", primary = false)

public interface IInboundIntegrationController {
	
	/**
	 * Has no Operation annotation, so no security scope is documented for this probe; it returns
	 * the plain response body.
	 */
	@GetMapping(path = "isAlive")
	String checkIsAlive();

	/**
	 * Declaring consumes as JSON sets that content type on the outgoing request. The wrapper is
	 * serialized as the request body.
	 */
	@PostMapping(path = "submit",
			consumes = MediaType.APPLICATION_JSON_VALUE
			)
	@Operation(summary = "Receive integration request from other services",
			security = @SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Integration_receive" }),
			tags = {"InboundIntegration"})
	String receiveIntegrationRequest(
			@Parameter(description = "Request payload", name = "messageIntegrationWrapper")
			@Valid @RequestBody @NotNull MessageIntegrationWrapper messageIntegrationWrapper);
}

/*
 * Declares the Feign client for the utility service's comment endpoints, which Spring turns into
 * HTTP calls against the base URL from the utility-service.url property plus the /Comments prefix.
 * Every method is one remote call: the comment body or query parameters are sent, and the JSON
 * reply is decoded into a Comment, a list of them or a count. The OpenAPI annotations describe
 * each call and the role scope it needs, but do nothing on the client side.
 */
package com.evvirio.orchestrator.utility.controller;

import com.evvirio.orchestrator.utility.model.Comment;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * With primary set to false, Spring does not mark this proxy as the preferred bean, so another
 * bean implementing this interface can be injected by type instead.
 */
@FeignClient(primary = false, name = "ICommentController", path = "/Comments", url = "${utility-service.url}")
@Tag(name = "ICommentController")
public interface ICommentController {

	/**
	 * Sends the whole Comment as the JSON request body; the Valid annotation applies bean
	 * validation to the argument.
	 */
	@Operation(summary = "create Comment", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_CMT_Comment_create" }) })
	@PostMapping(path = { "createComment" })
	public Comment createComment(
			@Parameter(name = "comment", description = "comment", required = true) @RequestBody(required = true) @Valid Comment comment);

	/**
	 * Updates by reference id, not by primary key, and sends the new text as a query parameter on
	 * a GET request rather than as a body, so the text is URL-encoded into the request line.
	 */
	@Operation(summary = "update Comment by reference id", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_CMT_Comment_update" }) })
	@GetMapping(path = { "updateComment" })
	public Comment updateComment(
			@Parameter(name = "referenceId", description = "referenceId", required = true) @RequestParam(name = "referenceId", required = true) @Valid String referenceId,
			@Parameter(name = "comment", description = "comment", required = true) @RequestParam(name = "comment", required = true) @Valid String comment);

	/**
	 * Returns nothing, so the caller learns about a failed delete only through the exception Feign
	 * raises for an error status.
	 */
	@Operation(summary = "delete comment by reference id", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_CMT_Comment_deleteCommentByReferenceId" }) })
	@DeleteMapping(path = { "deleteCommentByReferenceId" })
	public void deleteCommentByReferenceId(
			@Parameter(name = "referenceId", description = "referenceId", required = true) @RequestParam(name = "referenceId", required = true) @Valid String referenceId);

	/**
	 * The search context travels as the _s query parameter; because it is declared not required, a
	 * null value leaves the parameter out of the request.
	 */
	@Operation(summary = "Get Comment Search Record Count", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_CMT_Comment_getSearchRecordsCount" }) })
	@GetMapping(path = { "getSearchRecordCount" })
	public Integer getSearchRecordsCount(
			@Parameter(name = "query", description = "search context of count api", required = true) @RequestParam(name = "_s", required = false) @Valid String query);

	/**
	 * Sends the same _s context that the count call uses, so both calls can be made with one query
	 * string to fetch a page and its total; the limits and ordering are each optional and are left
	 * out when null.
	 */
	@GetMapping(path = { "search" })
	@Operation(summary = "Search comments", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_CMT_Comment_search" }) })
	public List<Comment> search(
			@Parameter(description = "search context of search call", name = "query", required = true) @RequestParam(name = "_s", required = false) @Valid String query,
			@Parameter(description = "lowerlimit value", name = "llimit", required = true) @RequestParam(name = "llimit", required = false) @Valid Integer lowerLimit,
			@Parameter(description = "upperlimit value", name = "ulimit", required = true) @RequestParam(name = "ulimit", required = false) @Valid Integer upperLimit,
			@Parameter(description = "orderBy value", name = "orderBy", required = true) @RequestParam(name = "orderBy", required = false) @Valid String orderBy,
			@Parameter(description = "orderType value", name = "orderType", required = true) @RequestParam(name = "orderType", required = false) @Valid String orderType);

}

/*
 * Declares a Spring Cloud OpenFeign client for a remote workflow template service. Spring builds a
 * proxy for it, and each method call becomes an HTTP request to the base URL in the
 * workflow-service.url property, under the Orchestrator path. The response body is decoded into
 * the method's declared return type. The calls create, import, clone, update and delete templates,
 * run lookups and searches, fetch process XML and diagrams, and edit BPMN through endpoints that
 * take and return raw strings. The interface keeps no state and imposes no order on calls, and its
 * OpenAPI annotations document operations and role scopes without adding headers or checks to
 * outgoing requests.
 */
package com.evvirio.orchestrator.controller;

import com.evvirio.orchestrator.dto.GenericResponse;
import com.evvirio.orchestrator.dto.ProcessDefinitionDiagramTrackingDto;
import com.evvirio.orchestrator.dto.WorkflowTemplateDto;
import com.evvirio.orchestrator.model.Orchestrator;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * The path attribute prefixes every mapping below. For example, create with application 1 and
 * status "draft" is sent to the configured URL followed by /Orchestrator/create/1/draft. Because
 * primary is false, the generated proxy is not marked as the primary bean, so injecting this type
 * does not prefer it over another bean of the same type. The name is the identifier Feign uses for
 * this client's bean and its per-client configuration.
 */
@FeignClient(name = "IOrchestratorController", url = "${workflow-service.url}", path = "Orchestrator", primary = false)
public interface IOrchestratorController {
	/**
	 * Sends the file as the multipart part named "file", puts the application id and status in the
	 * path, and puts type in the query string. A call with (file, 3, "active", "x") therefore
	 * targets create/3/active?type=x. The reply is declared as Object, so the caller must check
	 * its runtime type.
	 */
	@Operation(summary = "Create new workflow template", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_create" }) }, tags = { "Template" })
	@PostMapping(path = "create/{application}/{status}", produces = { "application/json" }, consumes = {
			"multipart/form-data" })
	public Object create(@Parameter(description = "The binary data file to create the deployment resource", required = true, name = "file") @Valid @RequestPart(name = "file") MultipartFile  file,
						 @Parameter(description = "Id of application type for you are going to create template", name="application",required=true) @Valid @PathVariable(name="application",required=true)Integer application,
						 @Parameter(description="Status of the workflow template",required=true,name="status") @Valid @PathVariable(name="status",required=true)String status,
						 @Parameter(description="Type of the workflow template",required=true,name="type") @Valid @RequestParam(name="type")String type);

	/**
	 * Takes no arguments and decodes the whole reply into a list of Orchestrator models in one
	 * response, with no paging parameters.
	 */
	@Operation(summary = "Get workflow xml by resource name and deployement id", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_getWorkflowXml" }) }, tags = { "Template" })
	@GetMapping(value = "findAll", produces = {
			"application/json" })
	public List<com.evvirio.orchestrator.model.Orchestrator> findAll();

	/**
	 * Places deploymentId and then name into the path and asks for text/xml. The body comes back
	 * as a plain String, so any XML parsing is left to the caller.
	 */
	@Operation(summary = "Get workflow xml by resource name and deployement id", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_getWorkflowXml" }) }, tags = { "Template" })
	@GetMapping(value = "getXMLResource/{deploymentId}/{name}", produces = {
			"text/xml" })
	public String getXMLResource(@Parameter(description = "The id of the deployment to retrieve othe deployment resources for", name="deploymentId",required=true) @Valid @PathVariable(name="deploymentId",required=true)String deploymentId,
								 @Parameter(description = "The name of the deployment resource", name="name",required=true) @Valid @NotNull @PathVariable(name="name",required=true)String name);

	/**
	 * Sends the template id and new status as query parameters and the file as the multipart part
	 * "file". The result is an untyped Object.
	 */
	@Operation(summary = "Update workflow", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_update" }) }, tags = { "Template" })
	@PostMapping(path = "update", consumes = "multipart/form-data", produces={"application/json"})
	public Object update(@Parameter(description = "The id of the workflow template.", name="workflowTemplateId",required=true) @Valid @RequestParam(name="workflowTemplateId",required=true)Integer workflowTemplateId,
										 @Parameter(description = "The binary data file to create the deployment resource", name="file",required=true) @Valid @RequestPart(name="file")MultipartFile file,
										 @Parameter(description = "The status of the workflow template", required = true, name = "status") @Valid @RequestParam(name = "status", required = true) String status);

	/**
	 * Every argument is optional, and Feign leaves a query parameter out of the URL when its value
	 * is null, so a call with only search set sends just search. The allowable values, examples
	 * and llimit and ulimit bounds in the schema are documentation only. The client forwards
	 * whatever strings and integers it is given.
	 */
	@Operation(summary = "Get filter list of workflow template using query parameter", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "search", produces = {
			"application/json" })
	public GenericResponse searchWorkFlowTemplate(@Parameter(description = "attribute on behalf off you want to apply filter on data ", name="search",required=false, schema = @Schema(allowableValues = {
					"id",
					"name",
					"processDefinitionId",
					"status",
					"cloneFrom",
					"application",
					"version" }, requiredProperties = {
					"id!=0" }), in = ParameterIn.QUERY)
												  @Valid @RequestParam(required = false, name = "search")String search,
												  @Parameter(description = "To get data based on ordering ", name="orderBy",required=false, schema = @Schema(allowableValues = {
														  "modifierName",
														  "activationTime",
														  "createdTime" }), in = ParameterIn.QUERY, example = "orderBy=modifiedTime")
												  @Valid @RequestParam(required = false, name = "orderBy") String orderBy,
												  @Parameter(description = "To get data bases on asending or desc ", name="ordertype",required=false, schema = @Schema(allowableValues = {
														  "desc",
														  "asc" }), in = ParameterIn.QUERY, example = "ordertype=asc")
												  @Valid @RequestParam(required = false, name = "ordertype") String ordertype,
												  @Parameter(description = "minimum limit of records ", name="llimit",required=false,schema = @Schema(minLength = 0, type = "integer"), in = ParameterIn.QUERY)
												  @RequestParam(required = false, name = "llimit") Integer llimit,
												  @Parameter(description = "maximum limit of records ", name="ulimit",required=false,schema = @Schema(minLength = 1, maxLength = 500, type = "integer"), in = ParameterIn.QUERY)
												  @RequestParam(required = false, name = "ulimit") Integer ulimit);

	/**
	 * The id list is serialized as the JSON request body, for example [1,2,3,4], so all ids travel
	 * in one POST. A String reply is returned.
	 */
	@Operation(summary = "Delete multiple workflow by templateId", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_delete" }) }, tags = { "Template" })
	@PostMapping(path = "deleteTemplatesById", produces = {
			"application/json" })
	public String deleteTemplatesById(@Parameter(description = "The List of workflow ids to delete", required = true, name = "workflowpk", example = "[1,2,3,4]") @Valid @RequestBody (required = true) List<Integer> workflowpk);

	/**
	 * Sends the optional searchcount filter as a query parameter, omitted when null, and decodes
	 * the count as a Long.
	 */
	@Operation(summary = "Get workflow template count", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_count" }) }, tags = { "Template" })
	@GetMapping(path = "getCount", produces = {
			"application/json" })
	public Long getCount(@Valid @ RequestParam(required = false, name = "searchcount") String searchcount);

	/**
	 * Splits its inputs between two channels: status goes in the query string and the template ids
	 * form the JSON body. One request therefore carries one status together with all the listed
	 * ids.
	 */
	@Operation(summary = "Update workflowTemplate status by ids", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_update" }) }, tags = { "Template" })
	@PostMapping(path = "updateStatus", produces = {
			"application/json" })
	public String updateStatus(@Parameter(description = "The status for update workflow template", name="status",required=true) @RequestParam(name = "status")@Valid String status,
							   @Parameter(description = "The template ids to be update", name="templateIds",required=true) @RequestBody (required = true) @Valid List<Integer> templateIds);

	/**
	 * Sends the source process definition id and the name for the copy as query parameters of a
	 * bodyless POST. The reply is decoded into a WorkflowTemplateDto.
	 */
	@Operation(summary = "Clone workflow template", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_clone" }) }, tags = { "Template" })
	@PostMapping(path = "clone", produces = {
			"application/json" })
	public WorkflowTemplateDto clone(@Parameter(description = "The id of the process definition", required = true, name = "processDefId") @Valid @RequestParam("processDefId")  String processDefId,
									 @Parameter(description = "The name of workflow template which you want to create for clone template", required = true, name = "workflowTemplateName") @Valid @RequestParam("workflowTemplateName") String workflowTemplateName);

	/**
	 * Works like create, except that it returns a String and puts only the application id in the
	 * path. Type is a query parameter and the file is the multipart part "file".
	 */
	@Operation(summary = "Import workflow template by xml", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_import" }) }, tags = { "Template" })
	@PostMapping(path = "importTemplate/{application}", produces = {
			"application/json" }, consumes = {
			"multipart/form-data" })
	public String importTemplate(@Parameter(description = "The binary data file to create the deployment resource", required = true, name = "file") @Valid @RequestPart(name = "file", required = true) MultipartFile file,
								 @Parameter(description = "Id of application type for you are going to import template", name="application",required=true) @Valid @PathVariable(name="application",required=false) Integer application,
								 @Parameter(description = "Type of the workflow template", required = true, name = "type") @Valid @RequestParam("type") String type);

	/**
	 * Has no produces attribute, so the contract adds no Accept header of its own. The XML is
	 * returned as a String for the processDefinitionId query parameter.
	 */
	@Operation(summary = "Get workflow xml by process definition id", tags = {
			"Template" }, security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_getWorkflowXml" }) })
	@GetMapping(value = "getWorkFlowXmlByProcDefId")
	public String getWorkFlowXmlByProcDefId(@Parameter(description = "The id of the process definition", required = true, name = "processDefinitionId") @Valid @RequestParam("processDefinitionId")String processDefinitionId);

	/**
	 * Inserts both the new name and the template key into the URL path rather than a body, so the
	 * name travels as a path segment of the POST.
	 */
	@Operation(summary = "Update workflow template name", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_update" }) }, tags = { "Template" })
	@PostMapping(path = "updateWorkflowTemplateName/{name}/{workflowpk}", produces = {
			"application/json" })
	public String updateWorkflowTemplateName(@PathVariable(name = "name") String name, @Valid @PathVariable(name = "workflowpk") Integer workflowpk) ;

	/**
	 * Sends the keyword as an optional query parameter, omitted when null. The matching template
	 * names come back as a list of strings.
	 */
	@Operation(summary = "Get list of template name based on related keywords", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "getNames", produces = {
			"application/json" })
	public List<String> getNames(@Parameter(description = "Name of workflow template", name="workflowTemplate",required=true) @RequestParam(required = false, name = "workflowTemplate") @Valid String workflowTemplate);

	/**
	 * Takes no parameters and decodes the reply into a list of integers, the deployed versions.
	 */
	@Operation(summary = "Get distinct list of all deployed version", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "getVersions", produces = {
			"application/json" })
	public List<Integer> getVersions();

	@Operation(summary = "Get list of all processId from workflow template", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "getProcessId", produces = {
			"application/json" })
	public List<String> getProcessId(@Parameter(description = "relevent keyword of processId", name="processId",required=false) @Valid @RequestParam(required = false, name = "processId") String processId);

	/**
	 * Puts both the application name and the status in the path, so a call with ("app", "ita")
	 * targets getTemplatesByApplication/app/ita. The reply is decoded as a list of templates.
	 */
	@Operation(summary = "Get workflow template list by application name and status", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "getTemplatesByApplication/{applicationName}/{status}", produces = {
			"application/json" })
	public List<com.evvirio.orchestrator.model.Orchestrator> getTemplatesByApplication(@Parameter(description = "The name of application", name="applicationName",required=true) @Valid @PathVariable(name="applicationName",required=true)String applicationName,
			@Parameter(description = "status name based on that for geting list of template", example = "status=ita", name="status",required=true) @Valid @PathVariable(name="status",required=true)String status);

	/**
	 * Sends the name argument as a required query parameter. The return type is a list, so several
	 * records can come back for one name.
	 */
	@Operation(summary = "Get workflow template by name", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Template_search" }) }, tags = {
					"Template" })
	@GetMapping(path = "findByName", produces = {
			"application/json" })
	public List<com.evvirio.orchestrator.model.Orchestrator> findByName(@Parameter(description = "name of workflow template", name = "name", required = true) @RequestParam(required = true, name = "name") @Valid String name);

	/**
	 * Looks up templates by the processDefId query parameter. Like findByName, it decodes the
	 * reply into a list of Orchestrator records rather than a single one.
	 */
	@Operation(summary = "Get workflow template by process definition id", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Template_search" }) }, tags = {
					"Template" })
	@GetMapping(path = "findByProcessDefinition", produces = {
			"application/json" })
	public List<com.evvirio.orchestrator.model.Orchestrator> findByProcessDefinition(
			@Parameter(description = "The id of the process definition.", required = true, name = "processDefId") @Valid @RequestParam(name="processDefId")String processDefId);
	
	/**
	 * Puts the diagram type in the path and the process instance id in the query string, so (id
	 * "42", type "execution") becomes getDiagram/execution?processInstanceId=42. The reply is
	 * mapped onto ProcessDefinitionDiagramTrackingDto.
	 */
	@Operation(summary="Get diagram by process instance id",tags={"Template"},security = {@SecurityRequirement(name="default",scopes={"ROLE_API_WFM_Template_search"})})
	@GetMapping(value="getDiagram/{type}",produces={"application/json"})
	public ProcessDefinitionDiagramTrackingDto getDiagram(@Parameter(description = "The id of the process instance", name="processInstanceId",required=true) @Valid @RequestParam(name="processInstanceId",required=true)String processInstanceId,
														  @Parameter(description = "type of daigram you want configuration or execution",required=true, name = "type") @Valid @PathVariable(name="type",required=true)String type);

	/**
	 * Is sent as a GET, unlike updateStatus, with status and processDefId both in the query
	 * string. A String reply is returned.
	 */
	@Operation(summary = "Update workflow template status", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_update" }) }, tags = { "Template" })
	@GetMapping(path = "updateWorkflowTemplateStatusByProcessDefId", produces = {
			"application/json" })
	public String updateWorkflowTemplateStatusByProcessDefId(@Parameter(description = "status values which you want to update for template", name="status",required=true) @RequestParam(name = "status", required = true) @Valid String status,
															 @Parameter(description = "The id of the process definition.", name="processDefId",required=true) @RequestParam(name = "processDefId", required = true) @Valid String processDefId);
	
	/**
	 * Sends only a deploymentId query parameter on a bodyless POST, so the value passed here is
	 * the deployment id.
	 */
	@Operation(summary="Delete workflow template by process definition id",security = {@SecurityRequirement(name="default",scopes={"ROLE_API_WFM_Template_delete"})},tags={"Template"})
	@PostMapping(path = "deleteTemplate", produces = {
			"application/json" })
	public String deleteTemplate(@Parameter(description = "The id of Deployment", name="deploymentId",required=true) @Valid @RequestParam(name = "deploymentId")String deploymentId);

	/**
	 * Returns a single Orchestrator for the workflowTemplateId query parameter. The mapping
	 * declares no produces attribute, so the contract sets no Accept header.
	 */
	@Operation(summary="Get workflow template by id",security = {@SecurityRequirement(name="default",scopes={"ROLE_API_WFM_Template_search"})},tags={"Template"})
	@GetMapping(path="findById")
	public com.evvirio.orchestrator.model.Orchestrator findById(
			@Parameter(description = "The id of the workflow template", required = true, name = "workflowTemplateId") @RequestParam(name = "workflowTemplateId") @Valid Integer workflowTemplateId);

	/**
	 * Takes both process definition ids as required query parameters, new first and old second.
	 * The difference comes back as an untyped Object, so the caller must know the reply's shape to
	 * use it.
	 */
	@Operation(summary = "Get difference between two versions of workflow", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_versionComparison" }) }, tags = { "Template" })
	@GetMapping(path="processDefinitionComparison")
	public Object processDefinitionComparison(@Parameter(description = "the processdefinition id of new version of workflow", name="processDefinitionNew",required=true) @Valid @RequestParam(name="processDefinitionNew",required=true) String processDefinitionNew,
			@Parameter(description = "the processdefinition id of old version of workflow", name="processDefinitionOld",required=true) @Valid @RequestParam(name="processDefinitionOld",required=true)String processDefinitionOld);

	/**
	 * Takes only the processDefinitionId query parameter on a POST, so it identifies the template
	 * by process definition id. deleteTemplate, by contrast, takes a deployment id.
	 */
	@Operation(summary = "Delete workflow template by deployment id", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_delete" }) }, tags = { "Template" })
	@PostMapping(path = "deleteByProcessDefinitionId")
	public String deleteByProcessDefinitionId(@Parameter(description = "The processDefinitionId of WorkflowTemplate", name="processDefinitionId", required=true) @Valid @RequestParam(name="processDefinitionId") String processDefinitionId);

	/**
	 * Looks up one Orchestrator by name alone. The client holds no versioning logic, so which
	 * version counts as latest is decided by the service.
	 */
	@Operation(summary = "Get latest workflow template by name", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_getLatestTemplate" }) }, tags = { "Template" })
	@GetMapping(path="getLatestWorkflowTemplateByName")
	public Orchestrator getLatestWorkflowTemplateByName(@Parameter(description = "Name of WorkflowTemplate", name="name", required=true) @Valid @RequestParam(name="name")String name);

	/**
	 * Returns the prefix as a String for the given template name. It is documented under the
	 * create scope rather than the search scope that the other lookups use.
	 */
	@Operation(summary = "Generate workorder id", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_create" }) }, tags = { "Template" })
	@GetMapping(path="generateWOIdPrefixByName")
	public String generateWOIdPrefixByName(@Parameter(description = "Name of WorkflowTemplate", name="name", required=true) @Valid @RequestParam(name="name")String name);

	/**
	 * Returns a single record keyed by the deploymentId query parameter, the same kind of id that
	 * deleteTemplate takes.
	 */
	@Operation(summary = "Get workflow template by deployment Id", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path="findByDeploymentId")
	public Orchestrator findByDeploymentId(@Parameter(description = "The id of the deploymentId", name = "deploymentId", required = true) @RequestParam(name = "deploymentId") @Valid String deploymentId);

	/**
	 * Sends the name filter as an optional query parameter, dropped from the URL when null. The
	 * reply is a list of strings.
	 */
	@Operation(summary = "Get unique associate workflow names", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_getFullNames" }) }, tags = { "Template" })
	@GetMapping(path = "getAssociateNames")
	public List<String> getAssociateNames(@Parameter(description = "Name of WorkflowTemplate",required=false, name="name") @Valid @RequestParam(required = false,name = "name") String name);

	/**
	 * Unlike findByProcessDefinition, this keys on the process id and decodes all matches as a
	 * list.
	 */
	@Operation(summary = "Get list of workflow template by process id", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "findByProcessId")
	public List<com.evvirio.orchestrator.model.Orchestrator> findByProcessId(
			@Parameter(description = "Value of Process id", required = true, name = "processId") @Valid @RequestParam("processId") String processId);
	
	/**
	 * Takes name and applicationName as required query parameters and decodes a single
	 * Orchestrator from the reply.
	 */
	@Operation(summary="Get latest version of workflow template by name and applicationname",security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "findByLatestVersion")
	public Orchestrator findByLatestVersion(@Parameter(description = "The name of WorkflowTemplate", required = true, name = "name") @Valid @RequestParam("name") String name,
																	   @Parameter(description = "The applicationName of WorkflowTemplate", required = true, name = "applicationName") @Valid @RequestParam("applicationName") String applicationName);

	/**
	 * Adds a third required query parameter, status, to the inputs of findByLatestVersion and
	 * still decodes a single Orchestrator.
	 */
	@Operation(summary="Get latest version of workflow template by name , applicationname and status",security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "getTemplateByNameApplicationAndStatus")
	public Orchestrator getTemplateByNameApplicationAndStatus(@Parameter(description = "The name of WorkflowTemplate", required = true, name = "name") @Valid @RequestParam("name") String name,
														 @Parameter(description = "The applicationName of WorkflowTemplate", required = true, name = "applicationName") @Valid @RequestParam("applicationName") String applicationName,
														 @Parameter(description = "The status of WorkflowTemplate", required = true, name = "status") @Valid @RequestParam("status") String status);

	/**
	 * Has no name filter, so the reply is a list of Orchestrator records for the given application
	 * name and status.
	 */
	@Operation(summary="Get latest version of workflow template by applicationname and status",security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "findByApplicationLatestVersion")
	public List<Orchestrator> findByApplicationLatestVersion(@Parameter(description = "The applicationName of WorkflowTemplate", required = true, name = "applicationName") @RequestParam("applicationName") String applicationName,
															 @Parameter(description = "The status of WorkflowTemplate", required = true, name = "status") @Valid @RequestParam("status") String status);

	/**
	 * Differs from create in how the application is sent: here it is a name in the query string,
	 * while create takes an integer id in the path. Status stays in the path, so (file, "app",
	 * "active", "x") targets createTemplate/active?application=app&type=x.
	 */
	@Operation(summary = "Create new workflow template", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_create" }) }, tags = { "Template" })
	@PostMapping(path = "createTemplate/{status}", produces = { "application/json" }, consumes = {
			"multipart/form-data" })
	public Object createTemplate(@Parameter(description = "The binary data file to create the deployment resource", required = true, name = "file") @Valid @RequestPart("file") MultipartFile file,
			@Parameter(description = "Name of application type for you are going to create template", name="application",required=true) @Valid @RequestParam(name="application")String application,
			@Parameter(description="Status of the workflow template",required=true,name="status") @Valid @PathVariable(name="status",required=true)String status,
			@Parameter(description="Type of the workflow template",required=true,name="type") @Valid @RequestParam("type")String type);

	/**
	 * Sends the processId keyword as an optional query parameter, omitted when null. The result is
	 * a list of process ids as strings.
	 */
	@Operation(summary = "Get list of all processId from workflow template", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_search" }) }, tags = { "Template" })
	@GetMapping(path = "getProcessIds", produces = {
			"application/json" })
	public List<String> getProcessIds(@Parameter(description = "relevent keyword of processId", name="processId",required=false) @RequestParam(required = false, name = "processId") String processId);

	/**
	 * Takes both the template id and the cascade flag as required query parameters. The client
	 * supplies no default, so the caller must always pass true or false.
	 */
	@Operation(summary="Delete workflow template by id",security = {@SecurityRequirement(name="default",scopes={"ROLE_API_WFM_Template_delete"})}, tags={"Template"})
	@PostMapping(path = "deleteByTemplateId")
	public String deleteByTemplateId(@Parameter(description = "The id of WorkflowTemplate", name="id", required=true) @Valid @RequestParam("id") Integer id,
			@Parameter(description = "Cascade value ", name="cascade", required=true) @Valid @RequestParam("cascade") Boolean cascade);

	/**
	 * Sends the three query parameters only when they are non-null. The xml string is the request
	 * body, sent with an application/json content type, and the modified XML comes back as a
	 * String.
	 */
	@Operation(summary = "Get Modified Xml", security = { @SecurityRequirement(name = "default", scopes = {
			"ROLE_API_WFM_Template_create" }) }, tags = { "Template" })
	@PostMapping(path = "getModifiedBpmnXml", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
			"application/json" })
	public String getModifiedBpmnXml(@RequestParam(name = "processId", required = false) String processId,
			@RequestParam(name = "name", required = false) String name,
			@RequestParam(name = "preFix", required = false) String preFix, @RequestBody String xml);

	/**
	 * Takes the search term and the application name as required query parameters. The reply is
	 * decoded as a list of workflow names.
	 */
	@Operation(summary = "Get list of all matching workflow name from workflow template", security = {
			@SecurityRequirement(name = "default", scopes = { "ROLE_API_WFM_Template_search" }) }, tags = {
			"Template" })
	@GetMapping(path = "findTop3MatchingWorkflowName", produces = {
			"application/json" })
	public List<String> findTop3MatchingWorkflowName(
			@Parameter(description = "searchTerm", required = true, name = "searchTerm") @RequestParam("searchTerm") String searchTerm,
			@Parameter(description = "appName", required = true, name = "appName") @RequestParam("appName") String appName);

    /**
     * Posts the request string as the JSON body without building or inspecting it, so the caller
     * must supply well-formed JSON. The String reply is returned as received.
     */
    @Operation(summary = "Add user task", security = { @SecurityRequirement(name = "default", scopes = {
            "ROLE_API_WFM_Template_addUserTask" }) }, tags = { "Template" })
    @PostMapping(path = "addUserTask", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
            "application/json" })
    public String addUserTask(@RequestBody String request);
    
   

    /**
     * Follows the same raw-string contract as addUserTask, under its own path and documented
     * scope.
     */
    @Operation(summary = "Add Service task", security = { @SecurityRequirement(name = "default", scopes = {
            "ROLE_API_WFM_Template_addServiceTask" }) }, tags = { "Template" })
    @PostMapping(path = "addServiceTask", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
            "application/json" })
    public String addServiceTask(@RequestBody String request);
    
    /**
     * Posts the caller's raw JSON string to removeEvent and returns the String reply. Nothing in
     * the client checks the payload first.
     */
    @Operation(summary = "remove event", security = { @SecurityRequirement(name = "default", scopes = {
    "ROLE_API_WFM_Template_removeEvent" }) }, tags = { "Template" })
	@PostMapping(path = "removeEvent", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
	    "application/json" })
	public String removeEvent(@RequestBody String request);
	
	
	/**
	 * Takes a raw JSON string and returns a String, like the other BPMN editing calls, targeting
	 * addParallelGateway.
	 */
	@Operation(summary = "Add Parallel", security = { @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_Template_addParallel" }) }, tags = { "Template" })
	@PostMapping(path = "addParallelGateway", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
	"application/json" })
	public String addParallelGateway(@RequestBody String request);
	
	/**
	 * Makes a raw-string call to addExclusiveGateway. Its documented scope is also declared on the
	 * end event, connectivity, script task and rename calls below.
	 */
	@Operation(summary = "Add Exclusive", security = { @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_Template_addExclusive" }) }, tags = { "Template" })
	@PostMapping(path = "addExclusiveGateway", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
	"application/json" })
	public String addExclusiveGateway(@RequestBody String request);
	
	/**
	 * Posts to addEndEvent with the same raw JSON body and String reply, documented under the
	 * addExclusive scope.
	 */
	@Operation(summary = "Add Event", security = { @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_Template_addExclusive" }) }, tags = { "Template" })
	@PostMapping(path = "addEndEvent", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
	"application/json" })
	public String addEndEvent(@RequestBody String request);
	
	/**
	 * Posts a raw JSON string body to addConnectivity and returns the reply String unchanged.
	 */
	@Operation(summary = "Add Connectivity", security = { @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_Template_addExclusive" }) }, tags = { "Template" })
	@PostMapping(path = "addConnectivity", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
	"application/json" })
	public String addConnectivity(@RequestBody String request);
	
	/**
	 * Has the same shape again, targeting addScriptTask, so the body must already be serialized
	 * JSON.
	 */
	@Operation(summary = "Add Script Task", security = { @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_Template_addExclusive" }) }, tags = { "Template" })
	@PostMapping(path = "addScriptTask", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
	"application/json" })
	public String addScriptTask(@RequestBody String request);
	
	
	/**
	 * Posts a raw JSON body to renameTask and returns the String reply. Like the other editing
	 * calls it has no typed request model, so a change in payload fields needs no change to this
	 * signature.
	 */
	@Operation(summary = "Rename Task", security = { @SecurityRequirement(name = "default", scopes = {
	"ROLE_API_WFM_Template_addExclusive" }) }, tags = { "Template" })
	@PostMapping(path = "renameTask", consumes = MediaType.APPLICATION_JSON_VALUE, produces = {
	"application/json" })
	public String renameTask(@RequestBody String request);
}

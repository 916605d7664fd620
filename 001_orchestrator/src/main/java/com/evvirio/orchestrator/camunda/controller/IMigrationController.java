/*
 * Declarative HTTP client, built by Spring Cloud OpenFeign, for the migration endpoints of the
 * workflow service under the Migration base path. Each method call becomes one HTTP request, and
 * the reply is decoded into the declared return type; no state is kept between calls. generate
 * returns a MigrationPlanDto, which is exactly the type validate accepts, so a plan can be
 * generated and then checked before a MigrationExecutionDto is sent to migrate or migrateSync. The
 * Operation annotations only feed the OpenAPI description, and this client does not check the
 * scopes they declare.
 */
package com.evvirio.orchestrator.camunda.controller;

import com.evvirio.orchestrator.dto.AutoMigrationDto;
import com.evvirio.orchestrator.dto.BatchDto;
import com.evvirio.orchestrator.dto.GenericResponse;
import com.evvirio.orchestrator.dto.HistoricProcessInstanceDto;
import com.evvirio.orchestrator.dto.MigrationExecutionDto;
import com.evvirio.orchestrator.dto.MigrationPlanDto;
import com.evvirio.orchestrator.dto.MigrationPlanGenerationDto;
import com.evvirio.orchestrator.dto.ModificationDto;
import com.evvirio.orchestrator.dto.ProcessInstanceModificationInstructionDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The url placeholder is resolved from configuration and is shared with the other three clients,
 * which reach the same service under other base paths. primary = false keeps this proxy from being
 * marked as the primary bean of its type, so it does not win injection over another bean of this
 * interface.
 */
@FeignClient(name = "IMigrationController", url = "${workflow-service.url}", path = "Migration", primary = false)
public interface IMigrationController {
	/**
	 * Posts the generation request as a JSON body to Migration/generate and decodes the reply into
	 * a MigrationPlanDto that can be passed straight to validate.
	 */
	@Operation(summary = "Generate migrate plan", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_generate"))
    @PostMapping(value = "generate", consumes = "application/json", produces = "application/json")
    MigrationPlanDto generate(@Parameter(description = "Data that required for generating migration plan", name = "migrationPlanGenerationDto") @RequestBody @Valid MigrationPlanGenerationDto migrationPlanGenerationDto);

    /**
     * Declared to return Object, so the reply is decoded without a fixed target class and the
     * caller has to check what shape came back.
     */
    @Operation(summary = "Validate migration data", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_validate"))
    @PostMapping(value = "validate", consumes = "application/json", produces = "application/json")
    Object validate(@Parameter(description = "Data that required for generating migration plan", name = "migrationPlanDto") @RequestBody @Valid MigrationPlanDto migrationPlanDto);

    /**
     * Returns a BatchDto. migrateSync sends the same MigrationExecutionDto body to a different
     * path and returns a String instead.
     */
    @Operation(summary = "Migrate processinstances to new process definition version", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_migrate"))
    @PostMapping(value = "migrate", produces = "application/json", consumes = "application/json")
    BatchDto migrate(@Parameter(description = "Data that required for migration", name = "migrationExecutionDto") @RequestBody @Valid MigrationExecutionDto migrationExecutionDto);

    /**
     * Overload of migrate, chosen by its String and Integer parameters. It sends no body and puts
     * the instance id and target version into the path, so id abc and version 3 give
     * Migration/migrate/abc/3.
     */
    @Operation(summary = "Start workflow template by process definition id and processvariable", tags = "Process", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_process"))
    @PostMapping(value = "migrate/{processInstanceId}/{version}")
    String migrate(@Parameter(description = "The id of ProcessInstance", required = true, name = "processInstanceId") @RequestParam(value = "processInstanceId") @PathVariable(value = "processInstanceId") String processInstanceId, @Parameter(description = "ProcessDefinition target version", required = true, name = "version") @PathVariable(value = "version") Integer version);

    /**
     * A GET whose only input is the required batchJobDefinitionId query parameter; the reply comes
     * back as a plain String.
     */
    @Operation(summary = "API to sync migration with adhoc workorder", tags = "Process", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Dashboard_syncmigration"))
    @GetMapping(value = "syncMigration")
    String syncMigration(@Parameter(description = "The id of the Batch job definition", required = true, name = "batchJobDefinitionId") @RequestParam(name = "batchJobDefinitionId", required = true) String batchJobDefinitionId);

    /**
     * All five query parameters are optional, so any of them may be passed as null. The Parameter
     * texts describe them: orderBy with ordertype chooses the sort, and llimit and ulimit bound
     * the records. The result is wrapped in a GenericResponse.
     */
    @Operation(summary = "Get filter list of migration workorder using query parameter", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_search"))
    @GetMapping(value = "search", produces = "application/json")
    GenericResponse searchWorkrderMigration(@Parameter(description = "attribute on behalf off you want to apply filter on data ", name = "search") @RequestParam(required = false, name = "search") String search, @Parameter(description = "To get data based on ordering ", example = "orderBy=modifiedTime", name = "orderBy") @RequestParam(required = false, name = "orderBy") String orderBy, @Parameter(description = "To get data bases on asending or desc ", example = "ordertype=asc", name = "ordertype") @RequestParam(required = false, name = "ordertype") String ordertype, @Parameter(description = "minimum limit of records ", name = "llimit") @RequestParam(required = false, name = "llimit") Integer llimit, @Parameter(description = "maximum limit of records ", name = "ulimit") @RequestParam(required = false, name = "ulimit") Integer ulimit);

    /**
     * searchcount is optional and has no Parameter description. The reply is decoded as a Long, so
     * it must be numeric.
     */
    @Operation(summary = "Get Migration workorder count", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_count"))
    @GetMapping(value = "getCount", produces = "application/json")
    Long getCount(@RequestParam(required = false, name = "searchcount") String searchcount);

    /**
     * Takes no parameters and returns void, so any response body is dropped. A failing status
     * reaches the caller only as the exception the Feign client raises.
     */
    @Operation(summary = "Migrate workorders", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_migrate"))
    @GetMapping(value = "migrateWorkorders", produces = "application/json")
    void migrateWorkorders();

    /**
     * Same signature as restart in IProcessInstanceController but sent under the Migration base
     * path, so the two calls reach different endpoints and scopes.
     */
    @Operation(summary = "Restart process instance by process instance id", tags = "ProcessInstance", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessInstance_start"))
    @PostMapping(value = "restart/{processInstanceId}")
    HistoricProcessInstanceDto restart(@Parameter(description = "Process instance id", required = true, name = "processInstanceId") @PathVariable(name = "processInstanceId") String processInstanceId, @Parameter(description = "Restart instruction details", required = true) @RequestBody @Valid ProcessInstanceModificationInstructionDto processInstanceModificationInstructionDto);
    
    /**
     * The whole modification plan travels as the JSON body; there are no path or query parameters,
     * and the reply is returned as a String.
     */
    @Operation(summary = "Modify process instance by modification plan", tags = "ProcessInstance", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_ProcessInstance_start"))
    @PostMapping(value = "createModification")
    String createModification(@Parameter(description = "Modification plan", required = true) @RequestBody @Valid ModificationDto modificationDto);
    
    @Operation(summary = "Migrate processinstances to new process definition version", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_migrate"))
    @PostMapping(value = "migrateSync", produces = "application/json", consumes = "application/json")
    String migrateSync(@Parameter(description = "Data that required for migration", name = "migrationExecutionDto") @RequestBody @Valid MigrationExecutionDto migrationExecutionDto);
    
    /**
     * Uses the same summary and scope as migrate but takes an AutoMigrationDto. Its Parameter name
     * migrationDto differs from the Java parameter name and only affects the documentation.
     */
    @Operation(summary = "Migrate processinstances to new process definition version", tags = "Migration", security = @SecurityRequirement(name = "default", scopes = "ROLE_API_WFM_Migration_migrate"))
    @PostMapping(value = "autoMigration", produces = "application/json", consumes = "application/json")
    String autoMigration(@Parameter(description = "Data that required for migration", name = "migrationDto") @RequestBody @Valid AutoMigrationDto autoMigrationDto);
}

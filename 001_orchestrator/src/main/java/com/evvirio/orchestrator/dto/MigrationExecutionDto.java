/*
 * Bundles a MigrationPlanDto with a list of process instance ids and two Boolean skip flags, which
 * stay null unless set.
 */
package com.evvirio.orchestrator.dto;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MigrationExecutionDto {

    MigrationPlanDto migrationPlan;
    private Boolean skipIoMappings;
    private Boolean skipCustomListeners;
    List<String> processInstanceIds;

}

/*
 * Names a source and target process definition id; updateEventTriggers is primitive, so it
 * defaults to false.
 */
package com.evvirio.orchestrator.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MigrationPlanGenerationDto  {

	private String sourceProcessDefinitionId;

	private String targetProcessDefinitionId;

	private boolean updateEventTriggers;

}

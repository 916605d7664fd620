/*
 * Pairs a source and target process definition id with an ordered list of MigrationInstructionDto
 * entries and a string-to-string variables map.
 */
package com.evvirio.orchestrator.dto;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MigrationPlanDto  {

	private String sourceProcessDefinitionId;

	private String targetProcessDefinitionId;

	private List<MigrationInstructionDto> instructions;

	private Map<String, String> variables;

}

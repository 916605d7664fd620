/*
 * One instruction pairing a list of source activity ids with target activity ids, plus a nullable
 * Boolean update flag.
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
public class MigrationInstructionDto  {

	private List<String> sourceActivityIds;

	private List<String> targetActivityIds;

	private Boolean updateEventTrigger;

}

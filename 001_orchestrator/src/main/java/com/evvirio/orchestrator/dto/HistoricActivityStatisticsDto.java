/*
 * Mutable holder of a string id and seven long counters; Lombok generates accessors, field-based
 * equals and hashCode, and toString.
 */
package com.evvirio.orchestrator.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class HistoricActivityStatisticsDto {

	private String id;

	private long instances;

	private long canceled;

	private long finished;

	private long completeScope;
	
	private long openIncidents;
	
	private long resolvedIncidents;
	
	private long deletedIncidents;

}

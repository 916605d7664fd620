package com.evvirio.orchestrator.dto;

import lombok.Data;

/**
 * An open user task of a process instance.
 */
@Data
public class TaskDto {
	private String taskDefinitionKey;
}

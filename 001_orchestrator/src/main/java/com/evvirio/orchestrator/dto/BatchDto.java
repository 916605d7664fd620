package com.evvirio.orchestrator.dto;

import lombok.Data;

/**
 * Exchanged with the workflow service; its fields are not used here.
 */
@Data
public class BatchDto {
}

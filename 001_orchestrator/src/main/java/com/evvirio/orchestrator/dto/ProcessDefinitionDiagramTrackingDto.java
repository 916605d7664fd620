/*
 * Holds an id, a bpmn20Xml string and a list of per-activity maps, plus two nullable Boolean flags
 * suspended and completed.
 */
package com.evvirio.orchestrator.dto;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class ProcessDefinitionDiagramTrackingDto {

    private String id;
    Boolean suspended; 
    Boolean completed;
    private String bpmn20Xml;
    List<Map<String, Object>> activityIds;

    /**
     * Leaves suspended and completed null; the given list is stored as is, not copied, so later
     * changes to it show through.
     */
    public static ProcessDefinitionDiagramTrackingDto create(String id, String bpmn20Xml, List<Map<String, Object>> activityIds) {
        ProcessDefinitionDiagramTrackingDto processDefinitionDiagramDto = new ProcessDefinitionDiagramTrackingDto();
        processDefinitionDiagramDto.id = id;
        processDefinitionDiagramDto.bpmn20Xml = bpmn20Xml;
        processDefinitionDiagramDto.activityIds = activityIds;
        return processDefinitionDiagramDto;
    }
}

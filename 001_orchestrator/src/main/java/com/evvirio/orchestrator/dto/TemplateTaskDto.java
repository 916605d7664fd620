/*
 * Holds a task's template data, from its ids and definition key to its view, connector, audit
 * times and names, plus its list of process variables. Only the setters are written out; Lombok's
 * @Data supplies the getters, equals, hashCode and toString, so equality compares every field, the
 * variable list included.
 */
package com.evvirio.orchestrator.dto;

import com.evvirio.orchestrator.model.OrchestratorTask;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Template task dto for capturing task details such as name, definition key, view, connector and variables.
 *
 */
@Data
public class TemplateTaskDto {
	/**
	 * Boxed, so id and templateId read as null until set, not 0.
	 */
	private Integer id;
	private String name;
	private String taskDefinitionKey;
	private String deploymentId;
	private String processDefinitionId;
	private Integer templateId;
	private String contextInfo;
	private String viewName;
	private String connectorName;
	/**
	 * Date values are mutable and the setters keep the caller's object, so changing that object
	 * later also changes this DTO.
	 */
	private Date modifiedTime;
	private Date createdTime;
	private String creatorName;
	private String modifierName;
	private String milestoneStage;
	/**
	 * Typed by OrchestratorTask.Category, which is a different enum from the Category nested in
	 * WorkflowTaskTemplateDto, so moving a value between the two needs a conversion.
	 */
	private OrchestratorTask.Category category;
	private String taskInfo;
	private List<ProcessVariableDto> taskVariable;
	/*================== Setters =============*/
	public void setId(final Integer id) {
		this.id = id;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setTaskDefinitionKey(final String taskDefinitionKey) {
		this.taskDefinitionKey = taskDefinitionKey;
	}
	public void setDeploymentId(final String deploymentId) {
		this.deploymentId = deploymentId;
	}
	public void setProcessDefinitionId(final String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}
	public void setTemplateId(final Integer templateId) {
		this.templateId = templateId;
	}
	public void setContextInfo(final String contextInfo) {
		this.contextInfo = contextInfo;
	}
	public void setViewName(final String viewName) {
		this.viewName = viewName;
	}
	public void setConnectorName(final String connectorName) {
		this.connectorName = connectorName;
	}
	public void setModifiedTime(final Date modifiedTime) {
		this.modifiedTime = modifiedTime;
	}
	public void setCreatedTime(final Date createdTime) {
		this.createdTime = createdTime;
	}
	public void setCreatorName(final String creatorName) {
		this.creatorName = creatorName;
	}
	public void setModifierName(final String modifierName) {
		this.modifierName = modifierName;
	}
	public void setMilestoneStage(final String milestoneStage) {
		this.milestoneStage = milestoneStage;
	}
	public void setCategory(final OrchestratorTask.Category category) {
		this.category = category;
	}
	public void setTaskInfo(final String taskInfo) {
		this.taskInfo = taskInfo;
	}
	/**
	 * Stores the given list reference itself, so later edits to that list show through here; a
	 * null list is kept as null.
	 */
	public void setTaskVariable(final List<ProcessVariableDto> taskVariable) {
		this.taskVariable = taskVariable;
	}
}

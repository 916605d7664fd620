/*
 * Holds a workflow task template's ids, name, definition key, weight and category as plain
 * properties with hand-written accessors. With no Lombok and no overrides, equals and hashCode are
 * Object's, so two copies with equal fields are still unequal.
 */
package com.evvirio.orchestrator.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson ignores these two property names, which Hibernate lazy proxies add, both when writing
 * JSON and when reading it.
 */
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler" })
public class WorkflowTaskTemplateDto{

	private Integer id;
	private String name;
	private String taskDefinitionKey;
	private String deploymentId;
	private String processDefinitionId;
	private Integer workflowTemplateId;
	// Boxed and unchecked: null, zero or negative weights are all stored as given.
	private Integer weightage;
	private Category category;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTaskDefinitionKey() {
		return taskDefinitionKey;
	}

	public String getDeploymentId() {
		return deploymentId;
	}

	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public Integer getWorkflowTemplateId() {
		return workflowTemplateId;
	}

	public Integer getWeightage() {
		return weightage;
	}

	public Category getCategory() {
		return category;
	}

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

	public void setWorkflowTemplateId(final Integer workflowTemplateId) {
		this.workflowTemplateId = workflowTemplateId;
	}

	public void setWeightage(final Integer weightage) {
		this.weightage = weightage;
	}

	public void setCategory(final Category category) {
		this.category = category;
	}
	
	// Two constants; by default Jackson reads and writes them by their exact names, so any other
	// text fails to map.
	public enum Category{
		USERTASK, MILESTONE
	}

}

/*
 * JPA entity for one row of ORCHESTRATOR_TASK, with Hibernate Envers auditing so each insert,
 * update and delete is also recorded as a revision. Bean Validation annotations check required
 * fields and maximum lengths before persisting, and most column lengths match the @Size maximums.
 * Equality and hash code are based only on taskDefinitionKey, not on the database id, so tasks
 * that share a key count as one in sets and maps. The remaining members are plain accessors plus a
 * toString that prints every field.
 */
package com.evvirio.orchestrator.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import org.hibernate.envers.Audited;

/**
 * Hibernate lazy proxies expose hibernateLazyInitializer and handler properties, so ignoring them
 * lets Jackson serialize a proxied task without failing on or emitting those internals.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity
@Audited
@Table(name = "ORCHESTRATOR_TASK")
public class OrchestratorTask implements Serializable {

    private static final long serialVersionUID = 1L;

    // The database identity column assigns the id on insert, so a new task has a null id until it
    // has been persisted and flushed.
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Id
    @Column(name = "ID", columnDefinition = "INT")
    private Integer id;

    // Required, 1 to 150 characters, matching the 150-character NAME column.
    @Basic
    @NotNull(message = "name can not be null")
    @Size(min = 1, max = 150, message = "name size should be less than 150")
    @Column(name = "NAME", length = 150, nullable = false)
    private String name;


    @Basic
    @NotNull(message = "taskDefinitionKey can not be null")
    @Size(min = 1, max = 100, message = "taskDefinitionKey size should be less than 100")
    @Column(name = "TASK_DEFINITION_KEY", length = 100, nullable = false)
    private String taskDefinitionKey;

    // Stored as a string in DEPLOYMENT_FK, and required to be 1 to 100 characters.
    @Basic
    @NotNull(message = "deploymentId can not be null")
    @Size(min = 1, max = 100, message = "deploymentId size should be less than 100")
    @Column(name = "DEPLOYMENT_FK", length = 100, nullable = false)
    private String deploymentId;

    @Basic
    @NotNull(message = "processDefinitionId can not be null")
    @Size(min = 1, max = 100, message = "processDefinitionId size should be less than 100")
    @Column(name = "PROCESS_DEFINITION_FK", length = 100, nullable = false)
    private String processDefinitionId;

    // Required integer stored in TEMPLATE_FK, with no length check because the value is numeric.
    @Basic
    @NotNull(message = "workflowTemplateId can not be null")
    @Column(name = "TEMPLATE_FK", length = 100, nullable = false)
    private Integer templateId;

    // Required integer, used to order tasks in a user interface.
    @Basic
    @NotNull(message = "uiOrder can not be null")
    @Column(name = "UIORDER", columnDefinition = "INT", nullable = false)
    private Integer uiOrder;

    @Basic
    @Size(max = 500, message = "contextJson size should be less than 500")
    @Column(name = "CONTEXT_INFO", length = 500)
    private String contextInfo;

    @Basic
    @Size(max = 200, message = "viewId size should be less than 200")
    @Column(name = "VIEW_NAME", length = 200)
    private String viewName;

    @Basic
    @Size(max = 100, message = "lastModifier size should be less than 100")
    @Column(name = "MODIFIER_NAME", length = 100)
    private String modifierName;

    // Written on both insert and update, so the caller must set it on every change that should be
    // timestamped.
    @Basic
    @Column(name = "MODIFIED_TIME", insertable = true, updatable = true)
    private Date modifiedTime;

    @Basic
    @Size(max = 100, message = "actionName size should be less than 100")
    @Column(name = "CONNECTOR_NAME", length = 100)
    private String connectorName;

    // updatable = false keeps this column out of UPDATE statements, so a value changed after the
    // first insert is silently not stored.
    @Basic
    @Size(max = 100, message = "creator size should be less than 100")
    @Column(name = "CREATOR_NAME", updatable = false, length = 100)
    private String creatorName;

    // Like creatorName, this is only written on insert, and later changes to it are not persisted.
    @Basic
    @Column(name = "CREATED_TIME", insertable = true, updatable = false)
    private Date createdTime;

    @Size(max = 255, message = "MILESTONE_STAGE size should be less than 255")
    @Column(name = "MILESTONE_STAGE", length = 255)
    private String milestoneStage;
    
    // Stored as the constant's name, for example "MILESTONE", so renaming a constant stops
    // existing rows from mapping, while reordering the constants is harmless.
    @Enumerated(EnumType.STRING)
    @NotNull(message = "category can not be null")
	@Column(name = "CATEGORY", nullable = false, length = 100)
	private Category category;
    
    // No column length is given, so the persistence provider's default length applies, while
    // validation still caps the value at 500 characters.
    @Basic
    @Size(max = 500, message = "contextJson size should be less than 500")
    @Column(name = "TASK_INFO")
    private String taskInfo;

    // Validation caps this at 250 characters. The USERS column has no explicit length, and the
    // same pattern applies to workgroup, role and vendor.
    @Basic
    @Size(max = 250, message = "User size should be less than 500")
    @Column(name = "USERS")
    private String users;

    @Basic
    @Size(max = 250, message = "WORKGROUP size should be less than 500")
    @Column(name = "WORKGROUP")
    private String workgroup;

    @Basic
    @Size(max = 250, message = "ROLE size should be less than 500")
    @Column(name = "ROLE")
    private String role;

    @Basic
    @Size(max = 250, message = "VENDOR size should be less than 500")
    @Column(name = "VENDOR")
    private String vendor;

    // Requires the exact same runtime class, so an instance of a subclass, such as a generated
    // proxy, never equals a plain OrchestratorTask.
    @Override
    public boolean equals(final Object obj) {

        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        OrchestratorTask workflowTaskTemplate = (OrchestratorTask) obj;

        // Only the key is compared, so two tasks with ids 3 and 7 that both have the key "approve"
        // are equal.
        return workflowTaskTemplate.taskDefinitionKey.equals(taskDefinitionKey);
    }

    // Based on the same field as equals so equal tasks share a hash code
    public int hashCode() {
        // Objects.hashCode gives 0 when the key is null.
        return Objects.hashCode(this.taskDefinitionKey);
    }

    // Values are persisted by name in CATEGORY.
    public enum Category {
    	USERTASK, MILESTONE, START_EVENT
    }

    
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

	public Integer getTemplateId() {
		return templateId;
	}

	public Integer getUiOrder() {
		return uiOrder;
	}

	public String getContextInfo() {
		return contextInfo;
	}

	public String getViewName() {
		return viewName;
	}

	public String getModifierName() {
		return modifierName;
	}

	public Date getModifiedTime() {
		return modifiedTime;
	}

	public String getConnectorName() {
		return connectorName;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public String getMilestoneStage() {
		return milestoneStage;
	}

	public Category getCategory() {
		return category;
	}

	public String getTaskInfo() {
		return taskInfo;
	}

	public String getUsers() {
		return users;
	}

	public String getWorkgroup() {
		return workgroup;
	}

	public String getRole() {
		return role;
	}

	public String getVendor() {
		return vendor;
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

	public void setTemplateId(final Integer templateId) {
		this.templateId = templateId;
	}

	public void setUiOrder(final Integer uiOrder) {
		this.uiOrder = uiOrder;
	}

	public void setContextInfo(final String contextInfo) {
		this.contextInfo = contextInfo;
	}

	public void setViewName(final String viewName) {
		this.viewName = viewName;
	}

	public void setModifierName(final String modifierName) {
		this.modifierName = modifierName;
	}

	public void setModifiedTime(final Date modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public void setConnectorName(final String connectorName) {
		this.connectorName = connectorName;
	}

	public void setCreatorName(final String creatorName) {
		this.creatorName = creatorName;
	}

	public void setCreatedTime(final Date createdTime) {
		this.createdTime = createdTime;
	}

	public void setMilestoneStage(final String milestoneStage) {
		this.milestoneStage = milestoneStage;
	}

	public void setCategory(final Category category) {
		this.category = category;
	}

	public void setTaskInfo(final String taskInfo) {
		this.taskInfo = taskInfo;
	}

	public void setUsers(final String users) {
		this.users = users;
	}

	public void setWorkgroup(final String workgroup) {
		this.workgroup = workgroup;
	}

	public void setRole(final String role) {
		this.role = role;
	}

	public void setVendor(final String vendor) {
		this.vendor = vendor;
	}

	// Builds the text through the getters in field-declaration order, and includes every field,
	// even long ones such as contextInfo and taskInfo.
	public String toString() {
		return "OrchestratorTask(id=" + this.getId() + ", name=" + this.getName() + ", taskDefinitionKey=" + this.getTaskDefinitionKey() + ", deploymentId=" + this.getDeploymentId() + ", processDefinitionId=" + this.getProcessDefinitionId() + ", templateId=" + this.getTemplateId() + ", uiOrder=" + this.getUiOrder() + ", contextInfo=" + this.getContextInfo() + ", viewName=" + this.getViewName() + ", modifierName=" + this.getModifierName() + ", modifiedTime=" + this.getModifiedTime() + ", connectorName=" + this.getConnectorName() + ", creatorName=" + this.getCreatorName() + ", createdTime=" + this.getCreatedTime() + ", milestoneStage=" + this.getMilestoneStage() + ", category=" + this.getCategory() + ", taskInfo=" + this.getTaskInfo() + ", users=" + this.getUsers() + ", workgroup=" + this.getWorkgroup() + ", role=" + this.getRole() + ", vendor=" + this.getVendor() + ")";
	}
}

/*
 * JPA entity for one task row of the ORCHESTRATOR_PROJECT_TASK table, with changes audited by
 * Hibernate Envers and accessors, equals, hashCode and toString generated by Lombok. Each task
 * belongs to exactly one OrchestratorProject through WORKORDER_FK and owns a list of
 * OrchestratorTaskAssignment rows, which hold the foreign key in their workflowWorkorderTask
 * field. Bean Validation annotations limit string lengths and mark required fields, and they are
 * checked when a validator runs on the entity. No field is set by this class itself, so callers
 * must fill timestamps, names and statuses.
 */
package com.evvirio.orchestrator.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import jakarta.persistence.Basic;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.hibernate.envers.Audited;

/**
 * Hibernate proxies expose hibernateLazyInitializer and handler properties, and ignoring them lets
 * Jackson serialize a lazily loaded proxy of this entity.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Table(name = "ORCHESTRATOR_PROJECT_TASK")
@Audited
@Entity
@Data
public class OrchestratorProjectTask implements Serializable {

    // Required for Serializable; keep it at 1L unless the serialized form must become
    // incompatible.
    private static final long serialVersionUID = 1L;

    // With IDENTITY the database assigns the key on insert, so id stays null until the entity is
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID", columnDefinition = "INT")
    private Integer id;

    // Loading a task always loads its project too, and because the join column is not nullable a
    // task cannot be inserted without a workorder.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "WORKORDER_FK", nullable = false, columnDefinition = "INT")
    private OrchestratorProject workorder;

    @Basic
    @Column(name = "ACTION_NAME", length = 100)
    @Size(max = 100, message = "ACTION_NAME size should be less than 100")
    String actionName;

    @Basic
    @Column(name = "NAME", length = 100, nullable = false)
    @NotNull(message = "name can not be null")
    @Size(max = 100, message = "name size should be less than 100")
    String name;

    @Basic
    @Column(name = "TASK_DEFINITION_KEY", length = 100, nullable = false)
    @NotNull(message = "taskDefinitionKey can not be null")
    @Size(max = 100, message = "taskDefinitionKey size should be less than 100")
    String taskDefinitionKey;

    @Basic
    @Column(name = "ASSIGNEE", length = 100)
    @Size(max = 100, message = "ASSIGNEE size should be less than 100")
    String assignee;

    @Basic
    @Column(name = "STATUS", length = 100)
    @Size(max = 100, message = "STATUS size should be less than 100")
    private String status;

    @Basic
    @Column(name = "DESCRIPTION", length = 100)
    @Size(max = 100, message = "DESCRIPTION size should be less than 100")
    String description;

    // Validation rejects null here, so a process instance id must be present before a validated
    // save.
    @Basic
    @Column(name = "PROCESS_INSTANCE_FK", length = 100)
    @NotNull(message = "processInstanceId can not be null")
    @Size(max = 100, message = "processInstanceId size should be less than 100")
    String processInstanceId;

    @Basic
    @Column(name = "PROCESS_DEFINITION_FK", length = 100, nullable = false)
    @NotNull(message = "processDefinitionId can not be null")
    @Size(max = 100, message = "processDefinitionId size should be less than 100")
    String processDefinitionId;

    // Kept as a bare integer rather than a relationship, so no join or existence check is done for
    // it.
    @Basic
    @Column(name = "TEMPLATE_TASK_FK", columnDefinition = "INT")
    Integer templateTaskId;

    @Basic
    @Column(name = "REFERENCE_ID", length = 100)
    @Size(max = 100, message = "REFERENCE_ID size should be less than 100")
    String referenceId;

    @Basic
    @Column(name = "PLANNED_START_DATE")
    private Date plannedStartDate;

    // Written on insert but excluded from updates, so a later change to this field is never
    // stored; creatorName below behaves the same way.
    @Basic
    @Column(name = "CREATED_TIME", insertable = true, updatable = false)
    private Date createdTime;

    @Basic
    @Column(name = "CREATOR_NAME", updatable = false, length = 100)
    @Size(max = 100, message = "CREATOR_NAME size should be less than 100")
    private String creatorName;

    @Basic
    @Column(name = "ACTUAL_START_TIME")
    private Date actualStartTime;

    @Basic
    @Column(name = "MODIFIED_TIME", insertable = true, updatable = true)
    private Date modifiedTime;

    @Basic
    @Column(name = "PLANNED_END_DATE")
    private Date plannedEndDate;

    // The column holds 200 characters, but validation caps values at 100.
    @Basic
    @Column(name = "VIEW_NAME", length = 200)
    @Size(max = 100, message = "VIEW_NAME size should be less than 100")
    private String viewName;

    @Basic
    @Column(name = "ACTUAL_END_TIME")
    private Date actualEndTime;

    @Basic
    @Column(name = "MODIFIER_NAME", length = 100)
    @Size(max = 100, message = "MODIFIER_NAME size should be less than 100")
    private String modifierName;

    // Cascade ALL means saving or deleting a task saves or deletes its assignments too, and the
    // list starts empty so a new task never holds null here.
    @JsonManagedReference
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "workflowWorkorderTask", cascade = CascadeType.ALL)
    private List<OrchestratorTaskAssignment> assignments = new ArrayList<>();

    // The only column sized 500, both in the schema and in validation.
    @Basic
    @Column(name = "CONTEXT_INFO", length = 500)
    @Size(max = 500, message = "contextJson size should be less than 500")
    private String contextInfo;

    @Basic
    @Column(name = "DISPLAY_STATUS", length = 100)
    @Size(max = 100, message = "DISPLAY_STATUS size should be less than 100")
    private String displayStatus;

    @Basic
    @Column(name = "ASSIGNEE_DISPLAY_NAME", length = 100)
    @Size(max = 100, message = "ASSIGNEE_DISPLAY_NAME size should be less than 100")
    String assigneeDisplayName;

    @Basic
    @Column(name = "REMARK", length = 150)
    @Size(max = 150, message = "REMARK size should be less than 150")
    String remark;
}

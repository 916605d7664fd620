/*
 * JPA entity, audited by Hibernate Envers, that maps one row of ORCHESTRATOR_PROJECT: a project
 * tied to a template Orchestrator and an ApplicationCamunda, holding Camunda process instance and
 * definition ids, status, stage, progress, creator and modifier details, and planned and actual
 * dates. Lombok generates getters, setters, equals, hashCode and toString over the fields. Bean
 * Validation annotations declare the required fields and length limits, and most match the column
 * lengths in the mapping.
 */
package com.evvirio.orchestrator.model;

import com.evvirio.orchestrator.camunda.model.ApplicationCamunda;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.envers.Audited;

/**
 * Jackson skips the hibernateLazyInitializer and handler properties that Hibernate proxies carry,
 * so a proxied instance can be written as JSON without those internals.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
/**
 * @category Entity <p>Class is used to store information related to Orchestrator Project.</p>
 */
@Table(name = "ORCHESTRATOR_PROJECT")
@Audited
@Entity
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class OrchestratorProject implements Serializable {

    private static final long serialVersionUID = 1L;

    // The database assigns the key on insert, so id stays null until the entity has been persisted
    // and flushed.
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Id
    @Column(name = "ID", columnDefinition = "INT")
    private Integer id;

    // @Size(max = 100) accepts lengths 0 through 100 inclusive, so a 100-character name passes; a
    // null value passes @Size and is rejected only by @NotNull.
    @Basic
    @NotNull(message = "name can not be null")
    @Size(max = 100, message = "name size should be less than 100")
    @Column(name = "NAME", length = 100, nullable = false)
    String name;

    @Basic
    @NotNull(message = "workorderNo can not be null")
    @Size(max = 100, message = "workorderNo size should be less than 100")
    @Column(name = "REFERENCE_ID", length = 100, nullable = false)
    String referenceId;

    @Basic
    @NotNull(message = "processInstanceId can not be null")
    @Size(max = 100, message = "processInstanceId size should be less than 100")
    @Column(name = "PROCESS_INSTANCE_FK", length = 100, nullable = false)
    String processInstanceId;

    @Basic
    @NotNull(message = "processDefinitionId can not be null")
    @Size(max = 100, message = "processDefinitionId size should be less than 100")
    @Column(name = "PROCESS_DEFINITION_FK", length = 100, nullable = false)
    String processDefinitionId;

    // Validation rejects a null status even though the column mapping leaves STATUS nullable.
    @Basic
    @NotNull(message = "status can not be null")
    @Size(max = 100, message = "status size should be less than 100")
    @Column(name = "STATUS", length = 100)
    String status;

    // With updatable set to false, the value is written only on insert and later changes to this
    // field are left out of UPDATE statements; creator and creatorName behave the same way.
    @Basic
    @Column(name = "CREATED_TIME", insertable = true, updatable = false)
    private Date createdTime;

    @Basic
    @Column(name = "PLANNED_END_DATE")
    private Date plannedEndDate;

    @Basic
    @Column(name = "CREATOR", updatable = false, length = 100)
    @Size(max = 100, message = "CREATOR size should be less than 100")
    private String creator;

    @Basic
    @Column(name = "CREATOR_NAME", updatable = false, length = 100)
    @Size(max = 100, message = "CREATOR_NAME size should be less than 100")
    private String creatorName;

    @Basic
    @Column(name = "MODIFIED_TIME", insertable = true, updatable = true)
    private Date modifiedTime;

    @Basic
    @Column(name = "ACTUAL_END_TIME")
    private Date actualEndTime;

    @Basic
    @Column(name = "MODIFIER_NAME", length = 100)
    @Size(max = 100, message = "MODIFIER_NAME size should be less than 100")
    private String modifierName;

    @Basic
    @Column(name = "ACTUAL_START_TIME")
    private Date actualStartTime;

    // Every project must reference a template, and it is loaded eagerly together with the project.
    @ManyToOne(targetEntity = Orchestrator.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "TEMPLATE_FK", nullable = false)
    private Orchestrator template;

    @Basic
    @Column(name = "ADHOC")
    private Boolean adhoc;

    @Basic
    @Column(name = "PLANNED_START_DATE")
    private Date plannedStartDate;

    @Basic
    @Size(max = 100, message = "STAGE size should be less than 100")
    @Column(name = "STAGE", length = 100)
    private String stage;

    // Optional, since the column is nullable and no @NotNull applies; the length limit still holds
    // when a value is set.
    @Basic
    @Size(max = 100, message = "PARENT_REFRENCE_ID size should be less than 100")
    @Column(name = "PARENT_REFRENCE_ID", length = 100, nullable = true)
    private String parentRefrenceId;

    // Allows up to 500 characters, a higher limit than the other text fields.
    @Basic
    @Size(max = 500, message = "WORKORDER_INFO size should be less than 500")
    @Column(name = "WORKORDER_INFO", length = 500)
    private String workorderInfo;

    @Basic
    @Column(name = "PROGRESS", length = 100)
    @Size(max = 100, message = "PROGRESS size should be less than 100")
    private String progress;
    
    // Required both by validation and by the non-null join column, and loaded eagerly like the
    // template.
    @NotNull(message = "application can not be null")
    @ManyToOne(targetEntity = ApplicationCamunda.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "APPLICATION_FK", nullable = false)
    private ApplicationCamunda application;
    
    @Basic
    @Column(name = "PARENT_WORKORDER_NAME", length = 100, nullable = true)
    @Size(max = 100, message = "PARENT_WORKORDER_NAME size should be less than 100")
    private String parentWorkorderName;
    
    public enum Category {
        TRINGEROUTSIDE,
        ADHOC
    }
}

/*
 * JPA entity that ties an entity name within an application to a workflow, along with its trigger,
 * default stage and context JSON. It owns sets of configuration and action-mapping rows, which
 * point back to it through a foreign key column in their own tables. Lombok generates the
 * accessors, and its equals and hashCode use only this class's fields, not those of BaseEntity.
 */
package com.evvirio.orchestrator.actionflow.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Set;

/**
 * Callers must use these query names exactly as written, including the lowercase "i" in
 * getByidentifier; the first query needs both entityName and appName bound.
 */
@NamedQueries({
		@NamedQuery(name = "getEntityMappingByEntityName", query = "select ewm from EntityWorkflowMapping ewm where ewm.entityName=:entityName and ewm.applicationName=:appName"),
		@NamedQuery(name = "getByApplicationName", query = "select ema from EntityWorkflowMapping ema where ema.applicationName=:appName"),
		@NamedQuery(name = "getByidentifier", query = "select ema from EntityWorkflowMapping ema where ema.identifier=:identifier") })
@Entity
@Table(name = "ENTITY_WORKFLOW_MAPPING")
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Data
@EqualsAndHashCode(callSuper = false)
public class EntityWorkflowMapping extends BaseEntity implements Serializable {

	private static final long serialVersionUID = -552088003652729854L;

	// The database identity column assigns the id on insert, so it stays null until the row is
	// persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	@Column(name = "ENTITY_NAME")
	@Size(max = 100, message = "ENTITY_NAME size should be less than 100")
	private String entityName;

	@Column(name = "ENTITY_DISPLAY_NAME")
	@Size(max = 100, message = "ENTITY_DISPLAY_NAME size should be less than 100")
	private String entityDisplayName;

	@Column(name = "IDENTIFIER")
	@Size(max = 100, message = "IDENTIFIER size should be less than 100")
	private String identifier;

	@Column(name = "WORKFLOW_NAME")
	@Size(max = 100, message = "WORKFLOW_NAME size should be less than 100")
	private String workFlowName;

	@Column(name = "PROCESS_INSTANCE_ID")
	@Size(max = 100, message = "PROCESS_INSTANCE_ID size should be less than 100")
	private String processInstanceId;

	// Cascade ALL makes saving or removing a mapping do the same to its configurations, and eager
	// fetch loads them with every query above.
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "ENTITY_WORKFLOW_MAPPING_FK")
	private Set<WorkflowMappingConfiguration> workflowMappingConfigurations;

	// These children use the same foreign key column name, ENTITY_WORKFLOW_MAPPING_FK, in their
	// own table.
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "ENTITY_WORKFLOW_MAPPING_FK")
	private Set<EntityWorkflowActionMapping> entityWorkflowActionMapping;

	@Column(name = "APPLICATION_NAME")
	@Size(max = 100, message = "APPLICATION_NAME size should be less than 100")
	private String applicationName;

	@Column(name = "RECORD_EVENT")
	@Size(max = 100, message = "RECORD_EVENT size should be less than 100")
	private String recordEvent;

	// New instances start active; loaded rows keep their stored value.
	@Column(name = "ACTIVE")
	private Boolean isActive = true;

	// The constant's name is stored as text, so renaming a Trigger constant makes existing rows
	// unreadable.
	@Getter
	@Setter
	@Column(name = "TRIGGER_CONDITION", length = 100)
	@Enumerated(EnumType.STRING)
	private Trigger trigger;

	@Column(name = "DEFAULT_STAGE")
	private String defaultStage;

	// Bean validation rejects strings longer than 1000 characters before they are persisted.
	@Size(max = 1000, message = "CONTEXT_JSON size should be less than 1000")
	@Column(name = "CONTEXT_JSON")
	private String contextJson;

	public enum Trigger {
		ALWAYS, CONDITION
	}

}

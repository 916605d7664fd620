/*
 * Persists one assignment target of a project task as a row of ORCHESTRATOR_TASK_ASSIGNMENT, with
 * Envers auditing its changes. Each row points back to its owning OrchestratorProjectTask through
 * WORKORDER_TASK_FK and carries four optional free-text targets of at most 100 characters each.
 */
package com.evvirio.orchestrator.model;

import com.fasterxml.jackson.annotation.JsonBackReference;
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

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.envers.Audited;

/**
 * The user, work group, role or vendor a workorder task is assigned to.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Table(name = "ORCHESTRATOR_TASK_ASSIGNMENT")
@Audited
@Entity
@Data
public class OrchestratorTaskAssignment implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	// Jackson skips this side when serializing, and Lombok leaves it out of toString, equals and
	// hashCode, so none of these follow the link back to the task; the lazy fetch loads the task
	// only on first access.
	@JsonBackReference
	@ToString.Exclude
	@EqualsAndHashCode.Exclude
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "WORKORDER_TASK_FK", columnDefinition = "INT")
	private OrchestratorProjectTask workflowWorkorderTask;

	@Basic
	@Column(name = "USER_NAME", length = 100)
	private String user;

	@Basic
	@Column(name = "WORKGROUP", length = 100)
	private String workgroup;

	@Basic
	@Column(name = "ROLE", length = 100)
	private String role;

	@Basic
	@Column(name = "VENDOR", length = 100)
	private String vendor;
}

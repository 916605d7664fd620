/*
 * Records one history entry for an orchestrator project as a JPA entity stored in the
 * ORCHESTRATOR_PROJECT_HISTORY table. Lombok generates the accessors, equals, hashCode and
 * toString. Bean Validation limits are checked against the fields before the entity is written.
 * The name, creator, creation time, status and reference must be set before the entity is
 * persisted.
 */
package com.evvirio.orchestrator.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Ignoring the Hibernate proxy properties keeps JSON serialization of a lazily loaded instance
 * from failing on the proxy's own internals.
 */
@Data
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Table(name = "ORCHESTRATOR_PROJECT_HISTORY")
@Entity
public class OrchestratorProjectHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	// The database identity column assigns this value on insert, so it stays null until the entity
	// is persisted.
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	// This field has no constraints, so an entry may have no work order.
	@Basic
	@Column(name = "WORKORDER_FK")
	Integer workorderId;

	@Basic
	@NotNull(message = "name can not be null")
	@Column(name = "NAME", nullable = false, length = 100)
	@Size(max = 100, message = "name size should be less than 100")
	String name;

	// With updatable set to false, only the value given at insert is stored; later changes to it
	// are not written.
	@Basic
	@NotNull(message = "name can not be null")
	@Size(max = 100, message = "CREATOR_NAME size should be less than 100")
	@Column(name = "CREATOR_NAME", length = 255, updatable = false)
	private String creatorName;

	// Because this column is not updatable, set the time before the first persist.
	@Basic
	@NotNull(message = "name can not be null")
	@Column(name = "CREATED_TIME", insertable = true, updatable = false)
	private Date createdTime;

	@Basic
	@NotNull(message = "STATUS can not be null")
	@Size(max = 100, message = "STATUS size should be less than 100")
	@Column(name = "STATUS", length = 100)
	private String status;

	@Basic
	@NotNull(message = "workorderNo can not be null")
	@Column(name = "REFERENCE_FK", nullable = false, length = 100)
	@Size(max = 100, message = "workorderNo size should be less than 100")
	String referenceId;

	@Basic
	@Column(name = "ACTION", length = 100)
	@Size(max = 100, message = "ACTION size should be less than 100")
	private String action;

	@Basic
	@Column(name = "LHS_BOTTOM_ACTION", length = 100)
	@Size(max = 100, message = "LHS_BOTTOM_ACTION size should be less than 100")
	private String lhsBottomAction;

	@Basic
	@Column(name = "LHS_TOP_ACTION", length = 100)
	@Size(max = 100, message = "LHS_TOP_ACTION size should be less than 100")
	private String lhsTopAction;

	// The two right-hand fields allow up to 500 characters, while the left-hand action fields
	// allow 100.
	@Basic
	@Column(name = "RHS_BOTTOM_ACTION_INFO", length = 500)
	@Size(max = 500, message = "RHS_BOTTOM_ACTION_INFO size should be less than 500")
	private String rhsBottomAction;

	@Basic
	@Column(name = "RHS_TOP_ACTION_INFO", length = 500)
	@Size(max = 500, message = "RHS_TOP_ACTION_INFO size should be less than 500")
	private String rhsTopAction;

}

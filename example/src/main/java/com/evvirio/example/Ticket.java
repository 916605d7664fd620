/*
 * JPA entity for the TICKET table with a generated integer key, a title and a priority, plus two
 * string columns that record the ticket's workflow stage and process instance.
 */
package com.evvirio.example;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;

import lombok.Data;

/**
 * A help-desk ticket: the business entity whose action flow the utility runs.
 */
@Entity
@Table(name = "TICKET")
@Data
public class Ticket implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	@Column(name = "TITLE")
	private String title;

	@Column(name = "PRIORITY")
	private String priority;

	@Column(name = "WORKFLOW_STAGE")
	private String workflowStage;

	/**
	 * This class never sets these two columns, so they stay null until other code sets them.
	 */
	@Column(name = "PROCESS_INSTANCE_ID")
	private String processInstanceId;
}

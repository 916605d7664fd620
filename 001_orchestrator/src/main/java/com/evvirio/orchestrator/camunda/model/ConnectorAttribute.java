/*
 * JPA entity for the CONNECTOR_ATTRIBUTE table whose only column is a database-generated integer
 * key, with Lombok supplying accessors, equals, hashCode and toString.
 */
package com.evvirio.orchestrator.camunda.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;

import lombok.Data;

@Data
@Entity
@Table(name = "CONNECTOR_ATTRIBUTE")
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
public class ConnectorAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	// The key stays null until the insert, so two unsaved instances compare equal.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;
}

package com.evvirio.orchestrator.camunda.model;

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

import lombok.Data;

import org.hibernate.envers.Audited;

/**
 * This is POJO , used for creating table in database
 */
@Data
@Entity
@Audited
@Table(name = "HTTP_REQUEST")
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
public class HttpRequest {

	/**
	 * Unique identity of the record
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	@Basic
	@NotNull(message = "url can not be null")
	@Size(min = 1, max = 500, message = "url size should be less than 500")
	@Column(name = "URL", length = 500, nullable = false)
	private String url;

	@NotNull(message = "connectorName can not be null")
	@Size(min = 1, max = 255, message = "connectorName size should be less than 255")
	@Column(name = "CONNECTOR_NAME", length = 255, nullable = false)
	private String connectorName;

	/**
	 * Body of the request which will be sent to third party application or systems.
	 */
	@Size(max = 4000, message = "payload size should be less than 4000")
	@Column(name = "PAYLOAD", length = 4000)
	private String payload;
	/**
	 * Identity of connector which is taken from CamundaModeler node.
	 */
	@NotNull(message = "connectorId can not be null")
	@Size(min = 1, max = 100, message = "connectorId size should be less than 100")
	@Column(name = "CONNECTOR_DEFINITION_KEY", length = 100, nullable = false)
	private String connectorDefinitionKey;

	/**
	 * Headers of request in key-value pair format.
	 */
	@Size(max = 4000, message = "headers size should be less than 4000")
	@Column(name = "HEADER", length = 4000)
	private String headers;

	/**
	 * Identity of the camunda BPMN diagram in which connector node is placed.
	 */
	@NotNull(message = "processDefinitionId can not be null")
	@Size(min = 1, max = 150, message = "processDefinitionId size should be less than 150")
	@Column(name = "PROCESS_DEFINITION_FK", length = 150, nullable = false)
	private String processDefinitionId;

	/**
	 * Name of the response key or response variable in which response of request
	 * will be saved.
	 */
	@Size(max = 255, message = "responseKey size should be less than 255")
	@Column(name = "RESPONSE_KEY", length = 255)
	private String responseKey;
	/**
	 * It can be GET/POST/PUT/PATCH method of HTTP.
	 */
	@NotNull(message = "method can not be null")
	@Size(min = 1, max = 100, message = "requestType size should be less than 100")
	@Column(name = "HTTP_TYPE", length = 100, nullable = false)
	private String httpType;

	/**
	 * This is ProcessInstance Message, in case of response.
	 */
	@Size(min = 1, max = 100, message = "MESSAGE size should be less than 100")
	@Column(name = "CALL_BACK_MESSAGE", length = 100)
	private String callBackMessage;

}

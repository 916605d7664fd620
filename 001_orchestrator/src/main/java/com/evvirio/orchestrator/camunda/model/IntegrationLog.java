package com.evvirio.orchestrator.camunda.model;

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

import java.util.Date;

import lombok.Data;

/**
 * This is POJO , used for creating table in database
 */
@Data
@Entity
@Table(name = "INTEGRATION_LOG")

@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
public class IntegrationLog {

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

	/**
	 * Headers of request in key-value pair format.
	 */
	@Size(max = 4000, message = "headers size should be less than 4000")
	@Column(name = "HEADER", length = 4000)
	private String headers;

	/**
	 * Body of the request which will be sent to third party application or systems.
	 */
	@Column(name = "PAYLOAD", length = 4000)
	private String payload;

	/**
	 * Identity of connector which is taken from CamundaModeler node.
	 */
	@Size(min = 1, max = 100, message = "connectorId size should be less than 100")
	@Column(name = "CONNECTOR_DEFINITION_KEY", length = 100, nullable = false)
	private String connectorDefinitionKey;

	@Size(min = 1, max = 255, message = "connectorName size should be less than 255")
	@Column(name = "CONNECTOR_NAME", length = 255, nullable = false)
	private String connectorName;

	/**
	 * Identity of the camunda BPMN diagram in which connector node is placed.
	 */
	@Size(min = 1, max = 150, message = "processDefinitionId size should be less than 150")
	@Column(name = "PROCESS_DEFINITION_FK", length = 150, nullable = false)
	private String processDefinitionId;

	/**
	 * Identity of the current instance of the BPMN diagram
	 */
	@NotNull(message = "processInstanceId can not be null")
	@Size(min = 1, max = 150, message = "processInstanceId size should be less than 150")
	@Column(name = "PROCESS_INSTANCE_FK", length = 150, nullable = false)
	private String processInstanceId;

	/**
	 * Type of the integration.
	 */
	@NotNull(message = "integrationType can not be null")
	@Size(min = 1, max = 100, message = "integrationType size should be less than 100")
	@Column(name = "INTEGRATION_TYPE", length = 100, nullable = false)
	private String integrationType;

	/**
	 * It is retry attempt of 3rd party call.
	 */
	@NotNull(message = "retryCount can not be null")
	@Column(name = "RETRY_COUNT", length = 5, nullable = false)
	private Integer retryCount;

	/**
	 * This a response of third party system application against request.
	 */
	@Column(name = "RESPONSE", length = 4000)
	@Size(max = 4000, message = "RESPONSE size should be less than 4000")
	private String response;

	/**
	 * IN_BOUND / OUT_BOUND
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "REQUEST_TYPE", length = 100)
	private RequestType requestType;

	/**
	 * Integration status {WAITING/COMPLETED/FAILED}
	 */
	@Enumerated(EnumType.STRING)
	@NotNull(message = "status can not be null")
	@Column(name = "STATUS", length = 100, nullable = false)
	private Status status;

	/**
	 * Date of record creation
	 */
	@Column(name = "CREATED_TIME", insertable = true, updatable = false)
	private Date createdTime;

	/**
	 * It can be GET/POST/PUT/PATCH method of HTTP
	 */
	@NotNull(message = "requestType can not be null")
	@Size(min = 1, max = 100, message = "requestType size should be less than 100")
	@Column(name = "HTTP_TYPE", length = 100, nullable = false)
	private String httpType;

	/**
	 * This is application of HTTP call.
	 */
	@NotNull(message = "APPLICATION can not be null")
	@Size(min = 1, max = 100, message = "requestType size should be less than 100")
	@Column(name = "APPLICATION", length = 100, nullable = false)
	private String application;

	/**
	 * This is callback message of ProcessInstance
	 */
	@Size(min = 1, max = 100, message = "requestType size should be less than 100")
	@Column(name = "CALL_BACK_MESSAGE", length = 100)
	private String callBackMessage;

	public enum RequestType {
		IN_BOUND, OUT_BOUND
	}

	public enum Status {
		WAITING, FAILED, COMPLETED
	}
}

/*
 * Flat, all-string copy of an HttpRequest model, built through fromHttpRequest. Only getters and
 * setters are generated, so equality is by identity and toString is the default.
 */
package com.evvirio.orchestrator.dto;

import com.evvirio.orchestrator.camunda.model.HttpRequest;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class HttpRequestDto {

    private String url;
    private String headers;
    private String payload;
    private String connectorDefinitionKey;
    private String connectorName;
    private String processDefinitionId;
    private String responseKey;
    private String httpType;
    private String callBackMessage;
    
    /**
     * Copies each of the nine fields from the given request into a new instance, sharing the same
     * String references; a null argument throws NullPointerException at the first getter call.
     */
    public static HttpRequestDto fromHttpRequest(HttpRequest httpRequest) {
		HttpRequestDto httpRequestDto = new HttpRequestDto();
		httpRequestDto.setProcessDefinitionId(httpRequest.getProcessDefinitionId());
		httpRequestDto.setUrl(httpRequest.getUrl());
		httpRequestDto.setHttpType(httpRequest.getHttpType());
		httpRequestDto.setPayload(httpRequest.getPayload());
		httpRequestDto.setHeaders(httpRequest.getHeaders());
		httpRequestDto.setConnectorName(httpRequest.getConnectorName());
		httpRequestDto.setConnectorDefinitionKey(httpRequest.getConnectorDefinitionKey());
		httpRequestDto.setResponseKey(httpRequest.getResponseKey());
		httpRequestDto.setCallBackMessage(httpRequest.getCallBackMessage());
		return httpRequestDto;
		
	}
}

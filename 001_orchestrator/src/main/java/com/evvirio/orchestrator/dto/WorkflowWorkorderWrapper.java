package com.evvirio.orchestrator.dto;

import com.evvirio.orchestrator.model.OrchestratorProject;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>
 * Description: This entity Wraps WorkflowWorkorder object and variables map. This entity
 * help in transferring WorkflowWorkorder related information.
 * </p>
 */
@Data
public class WorkflowWorkorderWrapper implements Serializable {

	private static final long serialVersionUID = 1L;

	private OrchestratorProject workflowWorkorder;

	private transient Map<String, Object> variables;

	public OrchestratorProject getWorkflowWorkorder() {
		return workflowWorkorder;
	}

	public void setWorkflowWorkorder(OrchestratorProject workflowWorkorder) {
		this.workflowWorkorder = workflowWorkorder;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

}

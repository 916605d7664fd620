package com.evvirio.orchestrator.utility.service;

import com.evvirio.orchestrator.utility.model.WorkflowActions;

import org.json.JSONObject;

/**
 * Interface for sending email notifications based on workflow actions.
 */
public interface IEmailNotificationIntegration {

	/**
	 * Sends an email notification based on the workflow action.
	 * 
	 * @param workflowActions The workflow actions associated with the notification.
	 * @param jsonObject      JSONObject containing additional data needed for the
	 *                        email.
	 * @param active          A Boolean flag indicating whether the action became
	 *                        active (true) or was completed (false).
	 */
	void sendNotification(WorkflowActions workflowActions, JSONObject jsonObject, Boolean active);

}

/*
 * Stand-in for the maker's notification service: one form (e-mail or in-app) of a template.
 */
package com.evvirio.platform.notification.model;

import lombok.Data;

@Data
public class NotificationTemplateDetail {

	private TemplateType templatetype;

	private String subject;

	private String title;

	private String content;

	private String toEmail;

	private String ccEmail;

	public enum TemplateType {
		EMAIL, NOTIFICATION
	}
}

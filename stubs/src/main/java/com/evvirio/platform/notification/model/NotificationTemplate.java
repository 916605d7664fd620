/*
 * Stand-in for the maker's notification service: a template, read from notification-templates.json.
 */
package com.evvirio.platform.notification.model;

import java.util.Set;

import lombok.Data;

@Data
public class NotificationTemplate {

	private String name;

	private String actionJson;

	private Set<NotificationTemplateDetail> templateType;
}

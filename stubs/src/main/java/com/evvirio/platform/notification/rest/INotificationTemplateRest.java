/*
 * Stand-in for the maker's notification service client: templates by name.
 */
package com.evvirio.platform.notification.rest;

import com.evvirio.platform.notification.model.NotificationTemplate;

public interface INotificationTemplateRest {

	NotificationTemplate templateByName(String name);
}

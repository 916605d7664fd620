/*
 * Stand-in for the maker's notification service: the content of an in-app notification.
 */
package com.evvirio.platform.notification.wrapper;

import lombok.Data;

@Data
public class BaseNotificationContentHolder {

	private String title;

	private String templateName;

	private String actionJson;

	private String notificationText;
}

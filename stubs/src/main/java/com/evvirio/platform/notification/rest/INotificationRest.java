/*
 * Stand-in for the maker's in-app notification service client.
 */
package com.evvirio.platform.notification.rest;

import com.evvirio.platform.notification.wrapper.BaseNotificationHolder;

public interface INotificationRest {

	String createNotificationWithoutUserChoices(BaseNotificationHolder notification);
}

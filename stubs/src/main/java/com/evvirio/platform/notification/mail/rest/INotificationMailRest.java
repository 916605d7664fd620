/*
 * Stand-in for the maker's mail service client.
 */
package com.evvirio.platform.notification.mail.rest;

import com.evvirio.platform.notification.mail.wrapper.NotificationMailWrapper;

public interface INotificationMailRest {

	String sendEmail(NotificationMailWrapper mail, boolean html);
}

/*
 * Stand-in for the maker's notification service: one in-app notification.
 */
package com.evvirio.platform.notification.wrapper;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class BaseNotificationHolder {

	private String sender;

	private boolean pushNotificationRequired;

	private List<String> recipientList;

	private Map<String, BaseNotificationContentHolder> webContent;

	private Map<String, BaseNotificationContentHolder> mobileContent;
}

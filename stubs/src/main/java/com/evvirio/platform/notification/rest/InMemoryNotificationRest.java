/*
 * Stand-in for the maker's in-app notification service: logs each notification it is given and
 * keeps it in memory; nothing is delivered.
 */
package com.evvirio.platform.notification.rest;

import com.evvirio.platform.notification.wrapper.BaseNotificationHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class InMemoryNotificationRest implements INotificationRest {

	private static final Logger log = LoggerFactory.getLogger(InMemoryNotificationRest.class);

	private final List<BaseNotificationHolder> sent = new CopyOnWriteArrayList<>();

	@Override
	public String createNotificationWithoutUserChoices(BaseNotificationHolder notification) {
		log.info("Notification from {} to {}: {}", notification.getSender(), notification.getRecipientList(),
				notification.getWebContent());
		sent.add(notification);
		return "{\"status\":\"success\"}";
	}

	public List<BaseNotificationHolder> getSent() {
		return sent;
	}
}

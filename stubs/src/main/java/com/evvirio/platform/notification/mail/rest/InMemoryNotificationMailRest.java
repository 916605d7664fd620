/*
 * Stand-in for the maker's mail service: logs each e-mail it is given and keeps it in memory;
 * nothing is delivered.
 */
package com.evvirio.platform.notification.mail.rest;

import com.evvirio.platform.notification.mail.wrapper.NotificationMailWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class InMemoryNotificationMailRest implements INotificationMailRest {

	private static final Logger log = LoggerFactory.getLogger(InMemoryNotificationMailRest.class);

	private final List<NotificationMailWrapper> sent = new CopyOnWriteArrayList<>();

	@Override
	public String sendEmail(NotificationMailWrapper mail, boolean html) {
		log.info("E-mail to {} cc {} subject '{}': {}", mail.getToEmailIds(), mail.getCcEmailIds(), mail.getSubject(),
				mail.getEmailContent());
		sent.add(mail);
		return "{\"status\":\"success\"}";
	}

	public List<NotificationMailWrapper> getSent() {
		return sent;
	}
}

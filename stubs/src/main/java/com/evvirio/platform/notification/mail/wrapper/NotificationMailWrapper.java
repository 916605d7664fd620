/*
 * Stand-in for the maker's mail service: one e-mail.
 */
package com.evvirio.platform.notification.mail.wrapper;

import java.util.Set;

import lombok.Data;

@Data
public class NotificationMailWrapper {

	private String subject;

	private String templateName;

	private String emailContent;

	private String fromEmail;

	private Set<String> toEmailIds;

	private Set<String> ccEmailIds;

	private Set<String> bccEmailIds;
}

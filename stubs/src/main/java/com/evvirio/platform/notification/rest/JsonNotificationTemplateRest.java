/*
 * Stand-in for the maker's notification service: the templates of every
 * notification-templates.json on the classpath.
 */
package com.evvirio.platform.notification.rest;

import com.evvirio.platform.notification.model.NotificationTemplate;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Component;

@Component
public class JsonNotificationTemplateRest implements INotificationTemplateRest {

	private final List<NotificationTemplate> templates = new ArrayList<>();

	public JsonNotificationTemplateRest() throws IOException {
		for (Resource resource : new PathMatchingResourcePatternResolver()
				.getResources("classpath*:notification-templates.json")) {
			try (InputStream in = resource.getInputStream()) {
				templates.addAll(new ObjectMapper().readValue(in, new TypeReference<List<NotificationTemplate>>() {
				}));
			}
		}
	}

	@Override
	public NotificationTemplate templateByName(String name) {
		return templates.stream().filter(t -> t.getName().equals(name)).findFirst().orElse(null);
	}
}

/*
 * Stand-in for the maker's notification library: fills a template from a payload.
 */
package com.evvirio.platform.notification.utils;

import com.evvirio.platform.notification.model.NotificationTemplateDetail.TemplateType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class NotificationUtils {

	private static final Pattern EXPRESSION = Pattern.compile("\\$\\{([^}]+)}");

	private NotificationUtils() {
	}

	/**
	 * Replaces each ${path} (dotted for nested objects) with the payload's value, or with nothing
	 * where the payload has none.
	 */
	public static String mapTemplateByComponent(JSONObject payload, String template, TemplateType type) {
		Matcher matcher = EXPRESSION.matcher(template);
		StringBuilder text = new StringBuilder();
		while (matcher.find()) {
			Object value = payload.optQuery("/" + matcher.group(1).replace('.', '/'));
			matcher.appendReplacement(text,
					Matcher.quoteReplacement(value == null || JSONObject.NULL.equals(value) ? "" : value.toString()));
		}
		matcher.appendTail(text);
		return text.toString();
	}
}

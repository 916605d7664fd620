/*
 * Spring Boot binds properties under the "core" prefix, such as core.app-name and
 * core.metrics-name (relaxed binding also accepts core.appName), through these setters, and any
 * key that is absent leaves its field null.
 */
package com.evvirio.orchestrator.utils;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "core")
public class CoreProperties {
	private String appName;
	private String metricsName;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getMetricsName() {
		return metricsName;
	}

	public void setMetricsName(String metricsName) {
		this.metricsName = metricsName;
	}

}

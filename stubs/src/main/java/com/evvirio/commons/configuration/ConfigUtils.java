/*
 * Stand-in for the maker's platform library (commons): reads a setting from the Spring environment.
 */
package com.evvirio.commons.configuration;

import com.evvirio.core.generic.utils.ApplicationContextProvider;

public final class ConfigUtils {

	private ConfigUtils() {
	}

	public static String getString(String key) {
		return ApplicationContextProvider.getApplicationContext().getEnvironment().getProperty(key);
	}

	public static String getPlainString(String key) {
		return getString(key);
	}
}

package com.evvirio.orchestrator.utils;

import java.util.UUID;

/**
 * it will be used to generate a unique id across the application
 * 
 */
public class Reference {
	private Reference() {
		throw new IllegalStateException("Utility class");
	}

	/**
	 * getReferenceId, will return a random 
	 * uuid
	 * 
	 * @return UUID
	 */
	public static String getReferenceId() {
		// A random version 4 UUID of 36 characters: 8-4-4-4-12 hex digits with hyphens.
		return UUID.randomUUID().toString();
	}

}

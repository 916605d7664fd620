/*
 * Shared string constants: two log templates with a {} placeholder, plus fixed labels and keys.
 */
package com.evvirio.orchestrator.utility.utils;

public final class CommentConstants {

	// Constants for logging messages
	public static final String INSIDE_METHOD = "Inside @method {} ";

	/**
	 * Same {} placeholder as INSIDE_METHOD, so both take one argument.
	 */
	public static final String ERROR_OCCURRED = "Error occurred @method {} ";

	public static final String EXCEPTION_STACK_TRACE = "Exception Stack Trace";

	public static final String AUTHORIZATION = "Authorization";

	public static final String EXCEPTION_MSG = "Exception Message";

	public static final String SOMETHING_WENT_WRONG = "Something went wrong";

	public static final String SEARCH = "search";

	public static final String COMMENT = "comment";

	/**
	 * To prevent instantiation.
	 */
	private CommentConstants() {
		// Throwing, not just being private, also blocks instantiation through reflection.
		throw new IllegalStateException(" Constants Utility class");
	}
}

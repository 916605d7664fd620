/*
 * Stand-in for the maker's platform library (utils).
 */
package com.evvirio.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Utils {

	private Utils() {
	}

	public static String getStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}

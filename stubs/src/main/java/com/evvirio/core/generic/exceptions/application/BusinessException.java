/*
 * Stand-in for the maker's platform library (core.generic): the unchecked exception the
 * project throws for business errors.
 */
package com.evvirio.core.generic.exceptions.application;

public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException() {
		super();
	}

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}

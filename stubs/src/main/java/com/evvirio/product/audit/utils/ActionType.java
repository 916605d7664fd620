/*
 * Stand-in for the maker's audit library.
 */
package com.evvirio.product.audit.utils;

public enum ActionType {
	CREATE, UPDATE, DELETE
}

/*
 * Stand-in for the maker's rule-management service client.
 */
package com.evvirio.droolmanagement.controller;

public interface IRuleExecutionController {

	/**
	 * Fires the rules named ruleName (every rule when it is empty) on obj and returns obj
	 * Java-serialized.
	 */
	Object droolObjectWithCondition(Object obj, String ruleName, String typeCondition, boolean live);
}

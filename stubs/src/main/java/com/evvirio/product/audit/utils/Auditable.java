/*
 * Stand-in for the maker's audit library: marks an audited method (metadata only, nothing is recorded).
 */
package com.evvirio.product.audit.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Auditable {

	String actionName();

	ActionType actionType();
}

/*
 * Marks a method with runtime-readable BPMN trigger metadata: entity and app names are required,
 * while rule name, condition and live flag default to empty or false.
 */
package com.evvirio.orchestrator.utility.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TriggerBPMN {
	String entityName();
	String appName();
	String ruleName() default "";
	String typeCondition() default "";
	boolean live() default false;
}

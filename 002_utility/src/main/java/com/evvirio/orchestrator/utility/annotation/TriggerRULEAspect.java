/*
 * Before any TriggerRULE-annotated method runs, sends its first argument with the annotation's
 * rule name, type condition and live flag to the rule execution controller, and keeps the returned
 * object per thread for getModifiedObject and clearModifiedObject.
 */
package com.evvirio.orchestrator.utility.annotation;

import com.evvirio.droolmanagement.controller.IRuleExecutionController;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component("TriggerRULE")
public class TriggerRULEAspect {

	private static final Logger log = LoggerFactory.getLogger(TriggerRULEAspect.class);

	@Autowired
	private IRuleExecutionController ruleExecutionController;

	/**
	 * One value per thread; clear it after reading, since pooled threads otherwise keep it for
	 * later requests.
	 */
	private static final ThreadLocal<Object> modifiedObjectHolder = new ThreadLocal<>();

	@Before("@annotation(triggerRULE)")
	public void sendObjectToRuleExecutionController(JoinPoint joinPoint, TriggerRULE triggerRULE) {
		try {
			log.info("Inside TriggerRULEAspect sendObjectToRuleExecutionController");
			Object[] args = joinPoint.getArgs();
			// Without arguments nothing is sent and the slot keeps this thread's previous value.
			if (args.length > 0) {
				Object obj = args[0];
				log.info("Before modification: {}", obj);
				obj = ruleExecutionController.droolObjectWithCondition(obj, triggerRULE.ruleName(),
						triggerRULE.typeCondition(), triggerRULE.live());
				log.info("After modification: {}", obj);
				args[0] = obj;
				modifiedObjectHolder.set(obj);
			}
		} catch (Exception e) {
			log.error("Error in sendObjectToRuleExecutionController", e);
			// Throwing from this before-advice stops the annotated method from running when rule
			// execution fails.
			throw new RuntimeException("Error in sendObjectToRuleExecutionController", e);
		}
	}

	public static Object getModifiedObject() {
		return modifiedObjectHolder.get();
	}

	public static void clearModifiedObject() {
		modifiedObjectHolder.remove();
	}
}

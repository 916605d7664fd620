package com.evvirio.orchestrator.utility;

import com.evvirio.orchestrator.utility.model.WorkflowActions;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Starts the utility service: comments, workflow actions, the action-flow aspects and notifications.
 * Besides its own entities it maps the business application's, found through ACTION_FLOW_PACKAGE.
 */
@SpringBootApplication(scanBasePackages = "com.evvirio")
@EnableFeignClients(basePackages = "com.evvirio")
@EntityScan(basePackageClasses = WorkflowActions.class, basePackages = "${ACTION_FLOW_PACKAGE}")
public class UtilityApplication {

	public static void main(String[] args) {
		SpringApplication.run(UtilityApplication.class, args);
	}
}

/*
 * Starts the application and checks that updateObject on a table that doesn't exist reaches the
 * caller as a BusinessException.
 */
package com.evvirio.orchestrator.utility.repository;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evvirio.core.generic.exceptions.application.BusinessException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WorkflowActionsRepositoryTest {

	@Autowired
	private WorkflowActionsRepository repository;

	@Test
	void aFailedUpdateOfTheEntityRowReachesTheCaller() {
		assertThrows(BusinessException.class, () -> repository.updateObject("NO_SUCH_TABLE", 1, "process-1", "Triage"));
	}
}

/*
 * Calls TriggerBpmnAspect directly with JSON entity bodies and mocked collaborators to check how
 * each field type and operator of a mapping condition is evaluated. Each case stubs the mapping
 * lookup with one mapping built from its conditions and calls triggerBpmnViaAPI. Any call on the
 * workorder mock counts as a started flow. Further cases cover two mappings that both match, a
 * returned list handled through customHandler, and the cleanup after a failure.
 */
package com.evvirio.orchestrator.utility.annotation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.orchestrator.actionflow.controller.EntityWorkflowMappingController;
import com.evvirio.orchestrator.actionflow.model.EntityWorkflowMapping;
import com.evvirio.orchestrator.actionflow.model.WorkflowMappingConfiguration;
import com.evvirio.orchestrator.controller.IOrchestratorProjectController;
import com.evvirio.orchestrator.controller.IOrchestratorProjectTaskController;
import com.evvirio.orchestrator.model.OrchestratorProject;
import com.evvirio.orchestrator.utility.repository.WorkflowActionsRepository;

import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.jupiter.MockitoExtension;
import org.mockito.junit.jupiter.MockitoSettings;
import org.mockito.quality.Strictness;

/**
 * Which action-flow mapping an entity starts: the conditions of TriggerBpmnAspect, with the workflow
 * service replaced by mocks. A mapping that matches starts a workorder; one that fails after it deletes it.
 */
@ExtendWith(MockitoExtension.class)
@MockitoSettings(strictness = Strictness.LENIENT)
class TriggerBpmnAspectConditionsTest {

	/**
	 * Supplies the mappings for an entity and application; starts re-stubs it for every case.
	 */
	@Mock
	private EntityWorkflowMappingController mappings;

	/**
	 * A call to create here is how a started flow is detected, and the workorder it returns
	 * carries process-1.
	 */
	@Mock
	private IOrchestratorProjectController workorders;

	/**
	 * Looks up the tasks of the new process instance. It returns an empty list by default, and one
	 * case makes it throw.
	 */
	@Mock
	private IOrchestratorProjectTaskController tasks;

	/**
	 * Its updateObject writes the process instance id back to the entity's row.
	 */
	@Mock
	private WorkflowActionsRepository actions;

	/**
	 * Mockito injects the four mocks into the aspect under test.
	 */
	@InjectMocks
	private TriggerBpmnAspect aspect;

	/**
	 * Conditions and mappings share this counter, so each gets a distinct id. JUnit makes a fresh
	 * instance for each test, so the counter starts at zero every time.
	 */
	private int conditionNumber;

	/**
	 * Lenient strictness lets these default stubs go unused in cases that never reach them.
	 */
	@BeforeEach
	void workflowService() {
		OrchestratorProject workorder = new OrchestratorProject();
		workorder.setProcessInstanceId("process-1");
		when(workorders.create(any())).thenReturn(workorder);
		// No open tasks are reported for the new process instance.
		when(tasks.findByProcInstaceIdAndStatus(any(), any())).thenReturn(List.of());
	}

	private WorkflowMappingConfiguration condition(String key, String type, String operator, String value) {
		// Leaves logicalOperator null, which is the form used in single-condition mappings.
		return condition(key, type, operator, value, null);
	}

	private WorkflowMappingConfiguration condition(String key, String type, String operator, String value,
			String logicalOperator) {
		WorkflowMappingConfiguration condition = new WorkflowMappingConfiguration();
		condition.setId(++conditionNumber);
		condition.setFieldKey(key);
		condition.setFieldType(type);
		condition.setFieldOperator(operator);
		condition.setFieldValue(value);
		condition.setLogicalOperator(logicalOperator);
		return condition;
	}

	private EntityWorkflowMapping mapping(WorkflowMappingConfiguration... conditions) {
		EntityWorkflowMapping mapping = new EntityWorkflowMapping();
		mapping.setId(++conditionNumber);
		mapping.setWorkFlowName("Ticket handling");
		mapping.setProcessInstanceId("ticket-process");
		// The conditions go into a HashSet, so the aspect does not see them in the order they were
		// given.
		mapping.setWorkflowMappingConfigurations(new HashSet<>(List.of(conditions)));
		// No action mappings are attached.
		mapping.setEntityWorkflowActionMapping(Set.of());
		return mapping;
	}

	private boolean starts(String json, WorkflowMappingConfiguration... conditions) {
		// The aspect is called with the entity name Ticket, but the stub answers for TICKET, so a
		// match depends on the name being upper-cased. Each call replaces the previous stub.
		when(mappings.getEntityMappingByEntityNameAndApplication("TICKET", "HELPDESK"))
				.thenReturn(List.of(mapping(conditions)));
		// Clears earlier calls so that only this run's invocations are counted.
		clearInvocations(workorders);
		aspect.triggerBpmnViaAPI(json, "HELPDESK", "Ticket");
		// Any invocation on the workorder mock counts, not only create.
		return !mockingDetails(workorders).getInvocations().isEmpty();
	}

	private static String ticket(String field, Object value) {
		// Every body carries id 7 plus the one field under test.
		return new JSONObject().put("id", 7).put(field, value).toString();
	}

	@Test
	void decimalAndIntegerFieldsCompareAsNumbers() {
		String amount = ticket("amount", 12.5);
		// 12.5 equals 12.50, which shows decimals are compared by numeric value and not as text.
		assertTrue(starts(amount, condition("amount", "decimal", "EQUALS", "12.50")));
		assertTrue(starts(amount, condition("amount", "decimal", "GREATER_THEN", "10")));
		assertFalse(starts(amount, condition("amount", "decimal", "LESS_THEN", "10")));
		assertTrue(starts(amount, condition("amount", "decimal", "GREATER_THEN_EQUALS", "12.5")));
		// 12.5 is not at most 12.4, so nothing starts.
		assertFalse(starts(amount, condition("amount", "decimal", "LESS_THEN_EQUALS", "12.4")));

		String count = ticket("count", 3);
		assertTrue(starts(count, condition("count", "integer", "EQUALS", "3")));
		// Three is not greater than three, so the strict operator fails on equal values.
		assertFalse(starts(count, condition("count", "integer", "GREATER_THEN", "3")));
		// The type number is treated like integer: 3 is at most 3.
		assertTrue(starts(count, condition("count", "number", "LESS_THEN_EQUALS", "3")));
		assertFalse(starts(count, condition("count", "number", "GREATER_THEN_EQUALS", "4")));
		assertTrue(starts(count, condition("count", "integer", "LESS_THEN", "4")));
	}

	@Test
	void textFieldsCompareIgnoringCaseOnlyForEquals() {
		String title = ticket("title", "Mail outage");
		// EQUALS ignores case. CONTAINS, START_WITH and END_WITH do not: outage is found, but
		// Outage is not.
		assertTrue(starts(title, condition("title", "textfield", "EQUALS", "mail OUTAGE")));
		assertTrue(starts(title, condition("title", "string", "CONTAINS", "outage")));
		assertFalse(starts(title, condition("title", "string", "CONTAINS", "Outage")));
		assertTrue(starts(title, condition("title", "textarea", "START_WITH", "Mail")));
		assertFalse(starts(title, condition("title", "email", "END_WITH", "Mail")));
		// NON_EMPTY and EMPTY ignore the value; the title is non-empty.
		assertTrue(starts(title, condition("title", "string", "NON_EMPTY", "-")));
		assertFalse(starts(title, condition("title", "string", "EMPTY", "-")));
		// BETWEEN does not apply to text fields, so it never matches.
		assertFalse(starts(title, condition("title", "string", "BETWEEN", "a")));
		// A field missing from the body fails the condition instead of throwing.
		assertFalse(starts(ticket("other", "Mail outage"), condition("title", "string", "CONTAINS", "outage")));
	}

	@Test
	void choiceFieldsAndOtherTypes() {
		String priority = ticket("priority", "HIGH");
		// select EQUALS high matches HIGH, so this comparison ignores case.
		assertTrue(starts(priority, condition("priority", "select", "EQUALS", "high")));
		// NOT_EQUALS HIGH fails for HIGH, while NOT_EQUALS LOW holds.
		assertFalse(starts(priority, condition("priority", "radio", "NOT_EQUALS", "HIGH")));
		assertTrue(starts(priority, condition("priority", "choice", "NOT_EQUALS", "LOW")));
		// An ordering operator on a checkbox field does not match.
		assertFalse(starts(priority, condition("priority", "checkbox", "GREATER_THEN", "A")));
		// The type lookup with the operator ANY still starts the flow.
		assertTrue(starts(priority, condition("priority", "lookup", "ANY", "high")));
	}

	@Test
	void dateFieldsCompareByDay() {
		// Dates are millisecond timestamps. sameDay differs from the ticket's time only in the
		// hour.
		long opened = Instant.parse("2026-03-10T15:00:00Z").toEpochMilli();
		String ticket = ticket("opened", opened);
		long sameDay = Instant.parse("2026-03-10T08:00:00Z").toEpochMilli();
		long dayBefore = Instant.parse("2026-03-09T20:00:00Z").toEpochMilli();
		long march1 = Instant.parse("2026-03-01T00:00:00Z").toEpochMilli();
		long march31 = Instant.parse("2026-03-31T00:00:00Z").toEpochMilli();
		long march11 = Instant.parse("2026-03-11T00:00:00Z").toEpochMilli();

		// EQUALS holds although the hours differ, so dates are compared by day.
		assertTrue(starts(ticket, condition("opened", "date", "EQUALS", String.valueOf(sameDay))));
		assertTrue(starts(ticket, condition("opened", "datetime", "GREATER_THEN", String.valueOf(dayBefore))));
		assertFalse(starts(ticket, condition("opened", "date", "LESS_THEN", String.valueOf(dayBefore))));
		assertTrue(starts(ticket, condition("opened", "date", "GREATER_THEN_EQUALS", String.valueOf(sameDay))));
		// Both the at-least and at-most operators hold on the same day.
		assertTrue(starts(ticket, condition("opened", "date", "LESS_THEN_EQUALS", String.valueOf(sameDay))));
		// BETWEEN takes two millisecond values joined by a hyphen. The range from march11 begins
		// after the ticket's day, so it fails.
		assertTrue(starts(ticket, condition("opened", "date", "BETWEEN", march1 + "-" + march31)));
		assertFalse(starts(ticket, condition("opened", "date", "BETWEEN", march11 + "-" + march31)));
	}

	@Test
	void referenceFieldsCompareTheReferencedColumn() {
		// A reference field holds a nested object, and fieldColumn names the key inside it that is
		// compared.
		String ticket = ticket("customer", new JSONObject().put("customer_name", "Acme Corp"));
		// EQUALS on a reference ignores case here too.
		WorkflowMappingConfiguration equals = condition("customer", "reference", "EQUALS", "acme corp");
		equals.setFieldColumn("customer_name");
		assertTrue(starts(ticket, equals));
		WorkflowMappingConfiguration contains = condition("customer", "reference", "CONTAINS", "Globex");
		contains.setFieldColumn("customer_name");
		assertFalse(starts(ticket, contains));
		// The field key matches nothing in the body, yet the condition holds. The value is found
		// through fieldTable and fieldColumn, whose upper-case names still reach the keys customer
		// and customer_name.
		WorkflowMappingConfiguration byTable = condition("unused", "reference", "CONTAINS", "Acme");
		byTable.setFieldTable("CUSTOMER");
		byTable.setFieldColumn("CUSTOMER_NAME");
		assertTrue(starts(ticket, byTable));
	}

	@Test
	void andConditionsMustAllHoldAndOneOrCondition() {
		String ticket = new JSONObject().put("id", 7).put("priority", "HIGH").put("count", 3)
				.put("title", "Mail outage").toString();
		WorkflowMappingConfiguration high = condition("priority", "select", "EQUALS", "HIGH", "AND");
		WorkflowMappingConfiguration three = condition("count", "integer", "EQUALS", "3", "AND");
		WorkflowMappingConfiguration four = condition("count", "integer", "EQUALS", "4", "AND");
		WorkflowMappingConfiguration mail = condition("title", "string", "CONTAINS", "Mail", "OR");
		WorkflowMappingConfiguration printer = condition("title", "string", "CONTAINS", "Printer", "OR");

		// Every AND condition holds and at least one OR condition holds: high and three match,
		// mail matches and printer does not, so the flow starts.
		assertTrue(starts(ticket, high, three, mail, printer));
		// four fails an AND, and the matching mail condition cannot make up for it.
		assertFalse(starts(ticket, high, four, mail));
		// All AND conditions hold, but the only OR condition fails.
		assertFalse(starts(ticket, high, three, printer));
		// With only OR conditions, one match is enough.
		assertTrue(starts(ticket, printer, mail));
		// Neither OR condition matches, so nothing starts.
		assertFalse(starts(ticket, printer, condition("title", "string", "CONTAINS", "Disk", "OR")));
	}

	@Test
	void twoMatchingMappingsAreRefused() {
		// A HIGH ticket matches both mappings.
		when(mappings.getEntityMappingByEntityNameAndApplication("TICKET", "HELPDESK")).thenReturn(List.of(
				mapping(condition("priority", "select", "EQUALS", "HIGH")),
				mapping(condition("priority", "select", "NOT_EQUALS", "LOW"))));

		BusinessException refused = assertThrows(BusinessException.class,
				() -> aspect.triggerBpmnViaAPI(ticket("priority", "HIGH"), "HELPDESK", "Ticket"));

		assertEquals("NO_UNIQUE_CONFIGURATION_FOUND_FOR_WORKFLOW_TRIGGER", refused.getMessage());
		// The refusal comes before any workorder is created.
		assertTrue(mockingDetails(workorders).getInvocations().isEmpty());
	}

	/**
	 * Exists only to carry a real TriggerBPMN annotation, which the test reads by reflection.
	 */
	@TriggerBPMN(entityName = "Ticket", appName = "HELPDESK")
	private static void savesTickets() {
	}

	@Test
	void aReturnedListStartsTheFlowOfEachEntity() throws Exception {
		TriggerBPMN trigger = getClass().getDeclaredMethod("savesTickets").getAnnotation(TriggerBPMN.class);
		when(mappings.getEntityMappingByEntityNameAndApplication("TICKET", "HELPDESK"))
				.thenReturn(List.of(mapping(condition("priority", "select", "EQUALS", "HIGH"))));
		// Map.of rejects null values, so processInstanceId is added with put. second copies first
		// and changes the id to 8.
		Map<String, Object> first = new HashMap<>(Map.of("id", 7, "priority", "HIGH"));
		first.put("processInstanceId", null);
		Map<String, Object> second = new HashMap<>(first);
		second.put("id", 8);

		// The join point is null; customHandler gets the returned list and the annotation.
		aspect.customHandler(null, List.of(first, second), trigger);

		// One workorder is created for each entity in the list.
		verify(workorders, times(2)).create(any());
		// Row 8 of TICKET is updated with the process-1 id of the created workorder.
		verify(actions).updateObject("TICKET", 8, "process-1", null);
	}

	@Test
	void aFailureAfterTheWorkorderIsCreatedDeletesIt() {
		OrchestratorProject workorder = new OrchestratorProject();
		workorder.setProcessInstanceId("process-1");
		// The reference id is what deleteWorkorder receives.
		workorder.setReferenceId("WO-1");
		when(workorders.create(any())).thenReturn(workorder);
		when(mappings.getEntityMappingByEntityNameAndApplication("TICKET", "HELPDESK"))
				.thenReturn(List.of(mapping(condition("priority", "select", "EQUALS", "HIGH"))));
		String ticket = ticket("priority", "HIGH");

		// The first failure happens in the task lookup that follows creation.
		when(tasks.findByProcInstaceIdAndStatus(any(), any())).thenThrow(new BusinessException("service down"));
		assertThrows(BusinessException.class, () -> aspect.triggerBpmnViaAPI(ticket, "HELPDESK", "Ticket"));
		verify(workorders).deleteWorkorder("WO-1");

		// Clears the first run so that the next verify counts only the second.
		clearInvocations(workorders);
		// The second failure happens while writing back to the entity row, and WO-1 is deleted
		// again.
		doThrow(new BusinessException("no table")).when(actions).updateObject(any(), any(), any(), any());
		assertThrows(BusinessException.class, () -> aspect.triggerBpmnViaAPI(ticket, "HELPDESK", "Ticket"));
		verify(workorders).deleteWorkorder("WO-1");
	}
}

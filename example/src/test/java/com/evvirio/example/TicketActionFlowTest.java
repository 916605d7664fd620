/*
 * Tests, end to end, what a ticket created through POST /Tickets goes through: the ticket rules
 * run first, then an action flow may start. Each test creates a ticket and checks the TICKET and
 * WORKFLOW_ACTION rows through JDBC and the messages caught by the in-memory stubs. A HIGH ticket
 * starts a flow and a LOW one does not. A LOW "Mail outage" ticket ends up HIGH and with a flow.
 * Starting a flow by identifier over /Tickets/actionFlow is also covered.
 */
package com.evvirio.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvirio.platform.notification.mail.wrapper.NotificationMailWrapper;
import com.evvirio.platform.notification.wrapper.BaseNotificationHolder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * @TriggerRULE and @TriggerBPMN on TicketService.create, and TriggerBpmnAspect.triggerActionFlow.
 */
class TicketActionFlowTest extends ExampleTestSupport {

	@Test
	void anUrgentTicketStartsItsActionFlow() {
		Integer id = createTicket("Server down", "HIGH");

		Map<String, Object> ticket = ticketRow(id);
		// Kept as the raw JDBC value, so it can be passed to the endpoints and compared as-is with
		// each action row's column.
		Object processInstanceId = ticket.get("PROCESS_INSTANCE_ID");
		assertNotNull(processInstanceId);
		assertEquals("Triage", ticket.get("WORKFLOW_STAGE"));
		// The status endpoint returns a JSON string, so the expected body includes the quotes.
		assertEquals("\"IN_PROGRESS\"", rest.getForObject("/ProcessInstance/getStatus/{id}", String.class,
				processInstanceId));
		assertEquals("[{\"taskDefinitionKey\":\"triage\"}]", openTasks(processInstanceId));

		// Three actions are created: triage and comment start active and resolve does not.
		List<Map<String, Object>> actions = actionRows(id);
		assertEquals(3, actions.size());
		assertTrue(actions.stream().allMatch(a -> processInstanceId.equals(a.get("PROCESS_INSTANCE_ID"))));
		Map<String, Object> triage = actionRow(id, "triage");
		assertEquals(true, triage.get("ACTIVE"));
		assertEquals("AGENT", triage.get("ROLE_NAME"));
		assertEquals(false, actionRow(id, "resolve").get("ACTIVE"));
		assertEquals(true, actionRow(id, "comment").get("ACTIVE"));

		// Only one e-mail and one in-app notification are expected, even though two actions are
		// active.
		assertEquals(1, mails.getSent().size());
		NotificationMailWrapper mail = mails.getSent().get(0);
		assertEquals("ticket-action-active", mail.getTemplateName());
		assertEquals(Set.of("bob@helpdesk.example"), mail.getToEmailIds());
		// The cc set holds bob as well as dave; as a Set, it holds bob only once.
		assertEquals(Set.of("bob@helpdesk.example", "dave@helpdesk.example"), mail.getCcEmailIds());
		assertEquals("Ticket " + id + " \"Server down\" (priority HIGH) waits for you.", mail.getEmailContent());
		assertEquals(1, notifications.getSent().size());
		BaseNotificationHolder notification = notifications.getSent().get(0);
		assertEquals(List.of("bob"), notification.getRecipientList());
		// The sender is the X-User-Name that createTicket sent, not a recipient.
		assertEquals("alice", notification.getSender());
	}

	@Test
	void anOrdinaryTicketStartsNothing() {
		// A LOW "Printer jam" ticket matches no mapping, so no instance, stage, action or mail is
		// created.
		Integer id = createTicket("Printer jam", "LOW");

		Map<String, Object> ticket = ticketRow(id);
		assertNull(ticket.get("PROCESS_INSTANCE_ID"));
		assertNull(ticket.get("WORKFLOW_STAGE"));
		assertEquals(0, actionRows(id).size());
		assertEquals(0, mails.getSent().size());
	}

	@Test
	void theTicketRulesRunBeforeTheTicketIsSaved() {
		// The ticket is created LOW but stored HIGH, so the rules changed it before persist. The
		// flow also started, so the mapping saw the changed priority.
		Integer id = createTicket("Mail outage", "LOW");

		assertEquals("HIGH", ticketRow(id).get("PRIORITY"));
		assertNotNull(ticketRow(id).get("PROCESS_INSTANCE_ID"));
		assertEquals(3, actionRows(id).size());
	}

	@Test
	void actionFlowByIdentifierStartsTheFlowOfAnExistingTicket() {
		Integer id = createTicket("Printer jam", "LOW");
		// The saved ticket is fetched as JSON and posted back, so the flow starts on the existing
		// row even though its priority stays LOW.
		String ticket = rest.getForObject("/Tickets/{id}", String.class, id);

		ResponseEntity<String> started = call(HttpMethod.POST, "/Tickets/actionFlow?identifier=ticket-urgent",
				"alice", ticket);

		assertEquals("{\"status\":\"success\"}", started.getBody());
		assertNotNull(ticketRow(id).get("PROCESS_INSTANCE_ID"));
		assertEquals("Triage", ticketRow(id).get("WORKFLOW_STAGE"));
		assertEquals(3, actionRows(id).size());
		assertEquals(Set.of("bob@helpdesk.example"), mails.getSent().get(0).getToEmailIds());
	}

	@Test
	void actionFlowWithAnUnknownIdentifierIsRefused() {
		Integer id = createTicket("Printer jam", "LOW");
		String ticket = rest.getForObject("/Tickets/{id}", String.class, id);

		ResponseEntity<String> refused = call(HttpMethod.POST, "/Tickets/actionFlow?identifier=nothing", "alice",
				ticket);

		// The refusal comes back as a server error, and nothing about the ticket is changed.
		assertTrue(refused.getStatusCode().is5xxServerError());
		assertNull(ticketRow(id).get("PROCESS_INSTANCE_ID"));
		assertEquals(0, actionRows(id).size());
	}
}

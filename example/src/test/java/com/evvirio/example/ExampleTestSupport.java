/*
 * Starts UtilityApplication with a real web server on port 18080, so that TestRestTemplate calls
 * and the application's own outgoing calls reach the same server. It then gives subclasses helpers
 * to create tickets over HTTP and read the TICKET and WORKFLOW_ACTION tables directly with JDBC.
 * Tests share the in-memory mail and notification stubs, and those stubs are emptied before each
 * test. The rule engine switch is a property source that a test may add with ruleEngine and that
 * is always removed after the test.
 */
package com.evvirio.example;

import com.evvirio.orchestrator.utility.UtilityApplication;
import com.evvirio.platform.notification.mail.rest.InMemoryNotificationMailRest;
import com.evvirio.platform.notification.rest.InMemoryNotificationRest;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The example started as the README starts it, on its own port: the utility with the ticket application,
 * the workflow-service stand-in answering the utility's Feign clients on the same port.
 */
@SpringBootTest(classes = UtilityApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
		properties = "server.port=18080")
abstract class ExampleTestSupport {

	/**
	 * Name of the overriding property source; ruleEngine adds it and ruleEngineBack removes it by
	 * this same name.
	 */
	private static final String RULE_ENGINE = "rule engine switch";

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	protected InMemoryNotificationMailRest mails;

	@Autowired
	protected InMemoryNotificationRest notifications;

	@Autowired
	private ConfigurableEnvironment environment;

	/**
	 * The stubs are singletons that keep every message, and the Spring context is reused across
	 * tests, so without this, counts such as "one mail" would include earlier tests' messages.
	 */
	@BeforeEach
	void clearMessages() {
		mails.getSent().clear();
		notifications.getSent().clear();
	}

	/**
	 * Removing a source that was never added does nothing, so tests that never call ruleEngine are
	 * unaffected.
	 */
	@AfterEach
	void ruleEngineBack() {
		environment.getPropertySources().remove(RULE_ENGINE);
	}

	/**
	 * addFirst gives this source top precedence, so its ACTION_FLOW_DROOL_ENABLE value wins over
	 * any other definition until the test ends.
	 */
	protected void ruleEngine(String setting) {
		environment.getPropertySources()
				.addFirst(new MapPropertySource(RULE_ENGINE, Map.of("ACTION_FLOW_DROOL_ENABLE", setting)));
	}

	/**
	 * TestRestTemplate returns error responses instead of throwing, so callers can assert on a 5xx
	 * status; a null userName sends no X-User-Name header.
	 */
	protected ResponseEntity<String> call(HttpMethod method, String url, String userName, Object body) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		if (userName != null) {
			headers.add("X-User-Name", userName);
		}
		return rest.exchange(url, method, new HttpEntity<>(body, headers), String.class);
	}

	protected Integer createTicket(String title, String priority) {
		Ticket ticket = new Ticket();
		ticket.setTitle(title);
		ticket.setPriority(priority);
		// The user alice becomes the ticket's creator, and the new id is read from the "id" field
		// of the returned JSON.
		return new JSONObject(call(HttpMethod.POST, "/Tickets", "alice", ticket).getBody()).getInt("id");
	}

	protected Map<String, Object> ticketRow(Integer id) {
		// queryForMap needs exactly one row and throws otherwise; keys are the upper-case column
		// names used in the tests.
		return jdbc.queryForMap("SELECT * FROM TICKET WHERE ID = ?", id);
	}

	protected List<Map<String, Object>> actionRows(Integer ticketId) {
		// ORDER BY ID returns the actions in the order their rows were inserted.
		return jdbc.queryForList("SELECT * FROM WORKFLOW_ACTION WHERE ENTITY_ID = ? ORDER BY ID", ticketId);
	}

	/**
	 * Throws unless exactly one action of that name exists for the ticket.
	 */
	protected Map<String, Object> actionRow(Integer ticketId, String actionName) {
		return jdbc.queryForMap("SELECT * FROM WORKFLOW_ACTION WHERE ENTITY_ID = ? AND ACTION_NAME = ?", ticketId,
				actionName);
	}

	/**
	 * Returns the raw JSON text of the open tasks, so tests compare it as a string.
	 */
	protected String openTasks(Object processInstanceId) {
		return rest.getForObject("/Task/findByProcessInstanceId/{id}", String.class, processInstanceId);
	}
}

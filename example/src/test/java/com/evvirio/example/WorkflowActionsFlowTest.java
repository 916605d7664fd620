package com.evvirio.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvirio.platform.notification.mail.wrapper.NotificationMailWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * The /WorkflowActions jobs on tickets whose actions the trigger made; the user is named by X-User-Name.
 */
class WorkflowActionsFlowTest extends ExampleTestSupport {

	/**
	 * Names of the actions this user may see; a null user sends no header. Being a set, the result
	 * ignores order and duplicates.
	 */
	private Set<String> visibleActions(Integer ticketId, String userName) {
		ResponseEntity<String> response = call(HttpMethod.GET,
				"/WorkflowActions/getWorkflowActions?entityId=" + ticketId + "&entityName=Ticket", userName, null);
		Set<String> names = new HashSet<>();
		new JSONArray(response.getBody()).forEach(a -> names.add(((JSONObject) a).getString("actionName")));
		return names;
	}

	/**
	 * The process instance and action id come from the stored row, while taskDefId is passed on
	 * its own so a test can name a task other than the action's.
	 */
	private ResponseEntity<String> complete(Integer ticketId, String action, String taskDefId, String userName,
			Map<String, Object> variables) {
		Map<String, Object> row = actionRow(ticketId, action);
		return call(HttpMethod.POST, "/WorkflowActions/updateActionTask?processInstanceId=" + row.get("PROCESS_INSTANCE_ID")
				+ "&taskDefId=" + taskDefId + "&actionId=" + row.get("ID"), userName, variables);
	}

	/**
	 * Copied into a HashMap because Map.of cannot take put; isActive is true unless the caller
	 * gives it. Sent with no user header.
	 */
	private void createAction(Integer ticketId, String actionName, Map<String, Object> fields) {
		Map<String, Object> action = new HashMap<>(fields);
		action.put("entityId", ticketId);
		action.put("entityName", "TICKET");
		action.put("actionName", actionName);
		action.putIfAbsent("isActive", true);
		assertEquals(actionName, new JSONObject(
				call(HttpMethod.POST, "/WorkflowActions/create", null, action).getBody()).getString("actionName"));
	}

	@Test
	void activeActionsAreShownToTheirRoleGroupUserOrEmailOnly() {
		Integer flow = createTicket("Server down", "HIGH");
		assertEquals(Set.of("triage"), visibleActions(flow, "bob"));
		assertEquals(Set.of("comment"), visibleActions(flow, "alice"));
		assertEquals(Set.of(), visibleActions(flow, "carol"));
		// A caller without X-User-Name sees no action at all.
		assertEquals(Set.of(), visibleActions(flow, null));

		Integer plain = createTicket("Printer jam", "LOW");
		createAction(plain, "by-group", Map.of("assigneeGroupName", "Network"));
		createAction(plain, "by-user", Map.of("assigneeUserName", "carol"));
		// An e-mail address given as assignee user name is matched to the user who owns it, so bob
		// sees this one.
		createAction(plain, "by-email", Map.of("assigneeUserName", "bob@helpdesk.example"));
		createAction(plain, "by-role", Map.of("roleName", "VIEWER"));
		// Inactive actions are hidden whatever their role, so nobody below sees "inactive".
		createAction(plain, "inactive", Map.of("roleName", "MANAGER", "isActive", false));
		assertEquals(Set.of("by-email"), visibleActions(plain, "bob"));
		assertEquals(Set.of("by-group", "by-user"), visibleActions(plain, "carol"));
		// dave sees by-role, so he holds the VIEWER role, and he is in the Network group.
		assertEquals(Set.of("by-group", "by-role"), visibleActions(plain, "dave"));
		assertEquals(Set.of(), visibleActions(plain, "alice"));
	}

	@Test
	void completingTheActionsRunsTheFlowToItsEnd() {
		Integer id = createTicket("Server down", "HIGH");
		Object process = ticketRow(id).get("PROCESS_INSTANCE_ID");
		// The creation mail is dropped so the lookups below see only mails caused by the
		// completion.
		mails.getSent().clear();

		// Completing triage opens the resolve task, marks triage Completed and inactive, moves the
		// stage on and activates resolve for carol.
		assertEquals("{\"status\":\"success\"}", complete(id, "triage", "triage", "bob", Map.of()).getBody());

		assertEquals("[{\"taskDefinitionKey\":\"resolve\"}]", openTasks(process));
		assertEquals("Completed", actionRow(id, "triage").get("STATUS"));
		assertEquals(false, actionRow(id, "triage").get("ACTIVE"));
		assertEquals("In progress", ticketRow(id).get("WORKFLOW_STAGE"));
		assertEquals(true, actionRow(id, "resolve").get("ACTIVE"));
		assertEquals("carol", actionRow(id, "resolve").get("ASSIGNEE_USER_NAME"));
		assertEquals(Set.of("resolve"), visibleActions(id, "carol"));
		NotificationMailWrapper done = mails.getSent().stream()
				.filter(m -> m.getTemplateName().equals("ticket-action-complete")).findFirst().orElseThrow();
		assertEquals(Set.of("bob@helpdesk.example"), done.getToEmailIds());
		assertEquals("A step of ticket " + id + " \"Server down\" is done; stage: In progress.", done.getEmailContent());
		assertTrue(mails.getSent().stream().anyMatch(m -> m.getTemplateName().equals("ticket-action-active")
				&& m.getToEmailIds().equals(Set.of("carol@helpdesk.example"))));

		// The resolution variable gives the stage the value "Resolved", and the process ends.
		complete(id, "resolve", "resolve", "carol", Map.of("resolution", "Resolved"));

		assertEquals("Resolved", ticketRow(id).get("WORKFLOW_STAGE"));
		assertEquals("\"COMPLETED\"", rest.getForObject("/ProcessInstance/getStatus/{id}", String.class, process));
		// All actions are switched on again by hand; with no open task left, notifyActions must
		// switch every one of them off.
		jdbc.update("UPDATE WORKFLOW_ACTION SET ACTIVE = TRUE WHERE ENTITY_ID = ?", id);
		call(HttpMethod.GET, "/WorkflowActions/notifyActions?processInstanceId=" + process, "alice", null);
		assertTrue(actionRows(id).stream().noneMatch(a -> Boolean.TRUE.equals(a.get("ACTIVE"))));
	}

	@Test
	void aStageThatCannotBeSavedFailsTheCompletionBeforeAnyoneIsTold() {
		Integer id = createTicket("Server down", "HIGH");
		complete(id, "triage", "triage", "bob", Map.of());
		mails.getSent().clear();

		ResponseEntity<String> failed = complete(id, "resolve", "resolve", "carol",
				Map.of("resolution", "x".repeat(300)));

		assertTrue(failed.getStatusCode().isError());
		assertTrue(mails.getSent().isEmpty());
		assertEquals("Open", actionRow(id, "resolve").get("STATUS"));
		assertEquals("In progress", ticketRow(id).get("WORKFLOW_STAGE"));
	}

	@Test
	void completingIsRefusedToOtherRolesAndForAnotherTask() {
		Integer id = createTicket("Server down", "HIGH");
		Object process = ticketRow(id).get("PROCESS_INSTANCE_ID");

		ResponseEntity<String> otherRole = complete(id, "triage", "triage", "carol", Map.of());
		// The expected texts are the server's exact messages; the assertions match them word for
		// word.
		assertTrue(otherRole.getBody().contains("This action is not belongs to your role"));
		ResponseEntity<String> otherTask = complete(id, "triage", "resolve", "bob", Map.of());
		assertTrue(otherTask.getBody().contains("This action is not belongs to this task"));

		// Neither refused attempt may change the task, the action or the stage.
		assertTrue(otherRole.getStatusCode().isError() && otherTask.getStatusCode().isError());
		assertEquals("[{\"taskDefinitionKey\":\"triage\"}]", openTasks(process));
		assertEquals(true, actionRow(id, "triage").get("ACTIVE"));
		assertEquals("Open", actionRow(id, "triage").get("STATUS"));
		assertEquals("Triage", ticketRow(id).get("WORKFLOW_STAGE"));
	}

	@Test
	void withTheRuleEngineOnTheStageIsSavedThroughTheRules() {
		ruleEngine("ENABLE");
		Integer id = createTicket("Server down", "HIGH");
		// The stored row is changed behind the service, so the rules see "Power outage" and LOW;
		// HIGH afterwards shows the stage was saved through the rules.
		jdbc.update("UPDATE TICKET SET TITLE = 'Power outage', PRIORITY = 'LOW' WHERE ID = ?", id);

		complete(id, "triage", "triage", "bob", Map.of());

		assertEquals("In progress", ticketRow(id).get("WORKFLOW_STAGE"));
		assertEquals("HIGH", ticketRow(id).get("PRIORITY"));
	}

	@Test
	void notifyActionsFollowsTheOpenTasks() {
		Integer id = createTicket("Server down", "HIGH");
		Object process = ticketRow(id).get("PROCESS_INSTANCE_ID");
		// Inverts the flags (triage off, resolve and comment on) so notifyActions has to set them
		// back from the open task alone.
		jdbc.update("UPDATE WORKFLOW_ACTION SET ACTIVE = (ACTION_NAME <> 'triage') WHERE ENTITY_ID = ?", id);
		mails.getSent().clear();

		call(HttpMethod.GET, "/WorkflowActions/notifyActions?processInstanceId=" + process, "alice", null);

		assertEquals(true, actionRow(id, "triage").get("ACTIVE"));
		assertEquals(false, actionRow(id, "resolve").get("ACTIVE"));
		assertEquals(false, actionRow(id, "comment").get("ACTIVE"));
		// The mail goes to the assignee of triage, the only open task.
		assertEquals(Set.of("bob@helpdesk.example"), mails.getSent().get(0).getToEmailIds());
	}

	@Test
	void getClassNameFindsTheEntityInTheActionFlowPackage() {
		// The class name comes back as a JSON string; an entity with no class in the package fails
		// with a server error.
		assertEquals("\"com.evvirio.example.Ticket\"",
				rest.getForObject("/WorkflowActions/getClassName?entityName=TICKET", String.class));
		assertTrue(rest.getForEntity("/WorkflowActions/getClassName?entityName=INVOICE", String.class)
				.getStatusCode().is5xxServerError());
	}

	@Test
	void checkObjectSetsTheStageWithTheRuleEngineOffAndOn() {
		Integer id = createTicket("Printer jam", "LOW");
		jdbc.update("UPDATE TICKET SET TITLE = 'Power outage' WHERE ID = ?", id);

		// With the engine off only the stage changes, so PRIORITY stays LOW despite the title.
		rest.getForObject("/WorkflowActions/checkObject?entityName=TICKET&entityId={id}&obj=Review", String.class, id);
		assertEquals("Review", ticketRow(id).get("WORKFLOW_STAGE"));
		assertEquals("LOW", ticketRow(id).get("PRIORITY"));

		ruleEngine("ENABLE");
		// With it on, the rules see the title "Power outage" and raise LOW to HIGH alongside the
		// new stage.
		rest.getForObject("/WorkflowActions/checkObject?entityName=TICKET&entityId={id}&obj=Escalated", String.class,
				id);
		assertEquals("Escalated", ticketRow(id).get("WORKFLOW_STAGE"));
		assertEquals("HIGH", ticketRow(id).get("PRIORITY"));
	}

	@Test
	void createSearchAndCountAgree() {
		Integer id = createTicket("Printer jam", "LOW");
		createAction(id, "c", Map.of());
		createAction(id, "a", Map.of());
		createAction(id, "b", Map.of("isActive", false));
		// Conditions joined by ";" must all hold, so "b", being inactive, drops out: two active
		// rows against three in all.
		String active = "entityName=TICKET;entityId=" + id + ";isActive=true";

		// The active rows sorted ascending are a, c; skipping one row leaves only "c", and the
		// limit of 5 does not cut further.
		List<?> page = rest.getForObject("/WorkflowActions/search?_s={s}&orderBy=actionName&orderType=asc&llimit=1&ulimit=5",
				List.class, active);
		assertEquals(List.of("c"), page.stream().map(a -> ((Map<?, ?>) a).get("actionName")).toList());
		List<?> all = rest.getForObject("/WorkflowActions/search?_s={s}&orderBy=actionName&orderType=desc",
				List.class, "entityId=" + id);
		assertEquals(List.of("c", "b", "a"), all.stream().map(a -> ((Map<?, ?>) a).get("actionName")).toList());
		assertEquals(2, rest.getForObject("/WorkflowActions/searchRecordCount?_s={s}", Integer.class, active));
		assertEquals(3, rest.getForObject("/WorkflowActions/searchRecordCount?_s={s}", Integer.class, "entityId=" + id));
	}
}

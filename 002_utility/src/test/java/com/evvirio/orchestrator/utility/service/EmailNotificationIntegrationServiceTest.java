/*
 * Builds the notification service by hand. Reflection gives it in-memory mail and in-app sinks, a
 * mocked template lookup, and user, work-group and current-user services backed by the directory.
 * The current user is read from the X-User-Name header of a request bound to the thread, and tests
 * switch it between sends. Each case sets an action's assignee and role plus one notification
 * detail, sends a small ticket, and checks the recorded to and cc addresses.
 */
package com.evvirio.orchestrator.utility.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.evvirio.orchestrator.actionflow.model.NotificationMapping.NotificationType;
import com.evvirio.orchestrator.actionflow.model.NotificationMapping.UserType;
import com.evvirio.orchestrator.utility.model.NotificationDetail;
import com.evvirio.orchestrator.utility.model.WorkflowActions;
import com.evvirio.platform.notification.mail.rest.InMemoryNotificationMailRest;
import com.evvirio.platform.notification.mail.wrapper.NotificationMailWrapper;
import com.evvirio.platform.notification.model.NotificationTemplate;
import com.evvirio.platform.notification.model.NotificationTemplateDetail;
import com.evvirio.platform.notification.model.NotificationTemplateDetail.TemplateType;
import com.evvirio.platform.notification.rest.INotificationTemplateRest;
import com.evvirio.platform.notification.rest.InMemoryNotificationRest;
import com.evvirio.platform.umapi.user.model.User;
import com.evvirio.platform.umapi.user.rest.UserRest;
import com.evvirio.platform.umapi.usergroup.rest.UserBusinessUnitRest;
import com.evvirio.product.security.spring.userdetails.CustomerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Who a workflow action's notification goes to, with the directory of users.json
 * (alice: MANAGER, Managers, Head Office; bob: AGENT, Support, Head Office, reports to alice;
 * carol: ENGINEER, Network, Acme Services, reports to alice; dave: VIEWER, Support and Network,
 * Acme Services, reports to bob).
 */
class EmailNotificationIntegrationServiceTest {

	/**
	 * The service is created with new and not by Spring, so its dependencies are set in wire.
	 */
	private final EmailNotificationIntegrationService service = new EmailNotificationIntegrationService();

	/**
	 * Records every mail; send clears it before each call.
	 */
	private final InMemoryNotificationMailRest mails = new InMemoryNotificationMailRest();

	/**
	 * send never clears it, but each test gets a fresh instance, so get(0) is the test's first
	 * in-app notification.
	 */
	private final InMemoryNotificationRest notifications = new InMemoryNotificationRest();

	@BeforeEach
	void wire() throws Exception {
		UserRest users = new UserRest();
		NotificationTemplateDetail email = new NotificationTemplateDetail();
		email.setTemplatetype(TemplateType.EMAIL);
		email.setSubject("Ticket update");
		// The ticket JSON fills ${title}, and the nested customer object fills ${customer.name}.
		email.setContent("Ticket ${title} of ${customer.name}");
		NotificationTemplateDetail inApp = new NotificationTemplateDetail();
		inApp.setTemplatetype(TemplateType.NOTIFICATION);
		inApp.setTitle("Ticket update");
		inApp.setContent("Ticket ${title}");
		NotificationTemplate template = new NotificationTemplate();
		template.setName("ticket");
		// The template offers an email variant and an in-app variant; the detail's email and
		// notification flags decide which are sent.
		template.setTemplateType(Set.of(email, inApp));
		INotificationTemplateRest templates = mock(INotificationTemplateRest.class);
		when(templates.templateByName("ticket")).thenReturn(template);

		ReflectionTestUtils.setField(service, "notificationTemplateRest", templates);
		ReflectionTestUtils.setField(service, "emailNotificationRest", mails);
		ReflectionTestUtils.setField(service, "notificationRest", notifications);
		ReflectionTestUtils.setField(service, "userRest", users);
		// The work-group and current-user services read the same directory as userRest.
		ReflectionTestUtils.setField(service, "userWorkgroupRest", new UserBusinessUnitRest(users));
		ReflectionTestUtils.setField(service, "customerInfo", new CustomerInfo(users));
		// dave is the default signed-in user.
		signIn("dave");
	}

	@AfterEach
	void signOut() {
		// Unbinds the request so the signed-in user does not carry over into the next test.
		RequestContextHolder.resetRequestAttributes();
	}

	private static void signIn(String userName) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("X-User-Name", userName);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
	}

	private static WorkflowActions action(String assigneeUserName, String roleName) {
		WorkflowActions action = new WorkflowActions();
		action.setIsActive(true);
		action.setAssigneeUserName(assigneeUserName);
		action.setRoleName(roleName);
		return action;
	}

	private static NotificationDetail detail(NotificationType type, UserType toType, String... to) {
		NotificationDetail detail = new NotificationDetail();
		detail.setTemplateName("ticket");
		detail.setNotificationType(type);
		detail.setEmail(true);
		detail.setToUserType(toType);
		detail.setTo(List.of(to));
		// By default the cc list is empty, so there are no cc addresses unless a test adds some.
		detail.setCcUserType(UserType.USER);
		detail.setCc(List.of());
		return detail;
	}

	private NotificationMailWrapper send(WorkflowActions action, NotificationDetail detail) {
		action.setNotificationDetail(Set.of(detail));
		mails.getSent().clear();
		service.sendNotification(action, new JSONObject().put("title", "Mail outage")
				.put("customer", new JSONObject().put("name", "Acme")), detail.getNotificationType() == NotificationType.ACTIVE);
		// Every send must record exactly one mail.
		assertEquals(1, mails.getSent().size());
		return mails.getSent().get(0);
	}

	@Test
	void ownerIsTheAssigneeWhileActiveAndTheCurrentUserOnComplete() {
		// While the action is ACTIVE, ${owner} is the assignee, carol.
		NotificationMailWrapper toAssignee = send(action("carol", "AGENT"),
				detail(NotificationType.ACTIVE, UserType.USER, "${owner}"));
		assertEquals(Set.of("carol@helpdesk.example"), toAssignee.getToEmailIds());
		assertEquals("Ticket Mail outage of Acme", toAssignee.getEmailContent());
		assertEquals("Ticket update", toAssignee.getSubject());

		// With no assignee, the owner is the holder of role AGENT, who is bob.
		NotificationMailWrapper toRole = send(action(null, "AGENT"),
				detail(NotificationType.ACTIVE, UserType.USER, "${owner}"));
		assertEquals(Set.of("bob@helpdesk.example"), toRole.getToEmailIds());

		// On COMPLETE, the owner is the signed-in dave and not the assignee.
		NotificationMailWrapper toCurrentUser = send(action("carol", null),
				detail(NotificationType.COMPLETE, UserType.USER, "${owner}"));
		assertEquals(Set.of("dave@helpdesk.example"), toCurrentUser.getToEmailIds());
	}

	@Test
	void ownerWorkGroupVendorAndReportingUser() {
		// carol's work group, Network, holds carol and dave.
		assertEquals(Set.of("carol@helpdesk.example", "dave@helpdesk.example"), send(action("carol", null),
				detail(NotificationType.ACTIVE, UserType.WORKGROUP, "${ownerWorkGroup}")).getToEmailIds());
		signIn("bob");
		// On COMPLETE the group is that of the signed-in bob, Support, which holds bob and dave.
		assertEquals(Set.of("bob@helpdesk.example", "dave@helpdesk.example"), send(action("carol", null),
				detail(NotificationType.COMPLETE, UserType.WORKGROUP, "${ownerWorkGroup}")).getToEmailIds());

		// The vendor of the assignee carol also includes dave.
		assertEquals(Set.of("carol@helpdesk.example", "dave@helpdesk.example"), send(action("carol", null),
				detail(NotificationType.ACTIVE, UserType.VENDOR, "${ownerVendor}")).getToEmailIds());
		// On COMPLETE the vendor is bob's, which he shares with alice.
		assertEquals(Set.of("alice@helpdesk.example", "bob@helpdesk.example"), send(action("carol", null),
				detail(NotificationType.COMPLETE, UserType.VENDOR, "${ownerVendor}")).getToEmailIds());

		// The assignee carol reports to alice.
		assertEquals(Set.of("alice@helpdesk.example"), send(action("carol", null),
				detail(NotificationType.ACTIVE, UserType.USER, "${ownerReportingUser}")).getToEmailIds());
		signIn("dave");
		// The signed-in dave reports to bob.
		assertEquals(Set.of("bob@helpdesk.example"), send(action("carol", null),
				detail(NotificationType.COMPLETE, UserType.USER, "${ownerReportingUser}")).getToEmailIds());
	}

	@Test
	void fixedAddressesNamedGroupsAndTheCcList() {
		// A literal address is kept as given, and only placeholders are resolved.
		NotificationDetail detail = detail(NotificationType.ACTIVE, UserType.USER, "ops@helpdesk.example",
				"${owner}");
		detail.setCcUserType(UserType.WORKGROUP);
		// Network, named as a cc work group, adds carol and dave.
		detail.setCc(List.of("Network"));

		NotificationMailWrapper mail = send(action("alice", null), detail);

		assertEquals(Set.of("ops@helpdesk.example", "alice@helpdesk.example"), mail.getToEmailIds());
		assertEquals(Set.of("carol@helpdesk.example", "dave@helpdesk.example"), mail.getCcEmailIds());
	}

	@Test
	void inAppNotificationsGoToUserNamesFromTheCurrentUser() {
		// Support is named directly as a work group; the email flag is then switched off.
		NotificationDetail detail = detail(NotificationType.ACTIVE, UserType.WORKGROUP, "Support");
		detail.setEmail(false);
		detail.setNotification(true);
		WorkflowActions action = action("bob", null);
		action.setNotificationDetail(Set.of(detail));

		// true because the detail is ACTIVE.
		service.sendNotification(action, new JSONObject().put("title", "Mail outage"), true);

		assertEquals(0, mails.getSent().size());
		assertEquals(1, notifications.getSent().size());
		// In-app recipients are user names, not addresses.
		assertEquals(Set.of("bob", "dave"), Set.copyOf(notifications.getSent().get(0).getRecipientList()));
		// The sender is the signed-in user.
		assertEquals("dave", notifications.getSent().get(0).getSender());
		// The text comes from the in-app variant and is stored under the en key.
		assertEquals("Ticket Mail outage",
				notifications.getSent().get(0).getWebContent().get("en").getNotificationText());
	}

	@Test
	void anEmailGoesToAddressesWhateverTheInAppFlag() {
		NotificationDetail both = detail(NotificationType.ACTIVE, UserType.USER, "${owner}");
		both.setNotification(true);
		assertEquals(Set.of("carol@helpdesk.example"), send(action("carol", null), both).getToEmailIds());
		// The in-app notification is sent as well, to the user name carol.
		assertEquals(List.of("carol"), notifications.getSent().get(0).getRecipientList());

		NotificationDetail unset = detail(NotificationType.ACTIVE, UserType.USER, "${owner}");
		// A null in-app flag does not stop the mail.
		unset.setNotification(null);
		assertEquals(Set.of("carol@helpdesk.example"), send(action("carol", null), unset).getToEmailIds());
	}

	@Test
	void aWorkGroupOfMoreThanOnePageOfUsersIsNotifiedWhole() {
		// Thirty users, all in the work group Field.
		List<User> field = IntStream.range(0, 30).mapToObj(i -> {
			User user = new User();
			user.setUserName("field" + i);
			user.setEmail("field" + i + "@helpdesk.example");
			return user;
		}).toList();
		UserRest directory = mock(UserRest.class);
		// Answers with the slice given by the first two arguments, used as offset and page size,
		// along with its size. All 30 addresses are found only if the service keeps asking for
		// further pages.
		when(directory.usersByFilter(anyInt(), anyInt(), any())).thenAnswer(call -> {
			List<User> page = field.stream().skip(call.<Integer>getArgument(0)).limit(call.<Integer>getArgument(1))
					.toList();
			return new HashMap<>(Map.of("size", page.size(), "data", page));
		});
		ReflectionTestUtils.setField(service, "userRest", directory);

		// No assignee and no role; the Field group is named directly.
		assertEquals(30, send(action(null, null), detail(NotificationType.ACTIVE, UserType.WORKGROUP, "Field"))
				.getToEmailIds().size());
	}
}

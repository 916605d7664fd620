/*
 * Starts the whole application on a random port and calls the Comments endpoints over HTTP. It
 * covers creating comments, updating and deleting them by reference id, searching with filters,
 * order and paging, and counting matches. The X-User-Name header names the signed-in user, whose
 * display name and id the comment records.
 */
package com.evvirio.orchestrator.utility.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evvirio.orchestrator.utility.model.Comment;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CommentControllerTest {

	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private JdbcTemplate jdbc;

	@BeforeEach
	void clear() {
		// Emptying the table first keeps every count independent of which test ran before.
		jdbc.update("DELETE FROM COMMENT");
	}

	private Comment create(String text, String userName) {
		HttpHeaders headers = new HttpHeaders();
		// Without the header the comment is created as System Admin with no creator id.
		if (userName != null) {
			headers.add("X-User-Name", userName);
		}
		return rest.postForObject("/Comments/createComment", new HttpEntity<>(Map.of("comment", text), headers),
				Comment.class);
	}

	private List<Comment> search(String query) {
		return rest.exchange("/Comments/search?" + query, HttpMethod.GET, null,
				new ParameterizedTypeReference<List<Comment>>() {
				}).getBody();
	}

	/**
	 * _s takes field=value filters separated by semicolons; an empty _s matches every row.
	 */
	private Integer count(String query) {
		return rest.getForObject("/Comments/getSearchRecordCount?_s=" + query, Integer.class);
	}

	@Test
	void createTakesTheCreatorFromTheSignedInUserOrSystemAdmin() {
		Comment signedIn = create("first", "bob");
		assertEquals("Bob Agent", signedIn.getCreator());
		// User bob has id 2 and the display name Bob Agent.
		assertEquals(2, signedIn.getCreatorId());
		assertEquals("first", signedIn.getComment());
		// The server generates a non-empty reference id, which later calls use as the key.
		assertTrue(signedIn.getReferenceId().length() > 0);

		Comment anonymous = create("second", null);
		assertEquals("System Admin", anonymous.getCreator());
		assertNull(anonymous.getCreatorId());
	}

	@Test
	void updateByReferenceIdChangesTextAndModifiedTimeButNotTheCreator() throws InterruptedException {
		Comment created = create("draft", "bob");
		// The short pause lets the modified time differ from the creation time.
		Thread.sleep(5);
		HttpHeaders carol = new HttpHeaders();
		carol.add("X-User-Name", "carol");

		// The update is a GET request that carries the reference id and the new text as query
		// parameters.
		Comment updated = rest.exchange("/Comments/updateComment?referenceId={r}&comment=final", HttpMethod.GET,
				new HttpEntity<>(carol), Comment.class, created.getReferenceId()).getBody();

		assertEquals("final", updated.getComment());
		assertEquals(created.getId(), updated.getId());
		assertNotEquals(created.getModifiedTime(), updated.getModifiedTime());
		assertEquals("Bob Agent", updated.getCreator());
		// The modifier comes from the update request's header, while the creator stays the same.
		assertEquals("Carol Engineer", updated.getLastModifier());
		assertEquals("final", search("_s=referenceId=" + created.getReferenceId()).get(0).getComment());
	}

	@Test
	void updateOfAnUnknownReferenceIdIsRefused() {
		create("kept", null);

		ResponseEntity<String> response = rest.getForEntity("/Comments/updateComment?referenceId=none&comment=x",
				String.class);

		assertTrue(response.getStatusCode().isError());
		// The counts show the unknown reference id changed nothing.
		assertEquals(1, count("comment=kept"));
		assertEquals(0, count("comment=x"));
	}

	@Test
	void deleteByReferenceIdRemovesOnlyThatComment() {
		Comment gone = create("gone", null);
		create("stays", null);

		rest.delete("/Comments/deleteCommentByReferenceId?referenceId={r}", gone.getReferenceId());

		// Only the comment with the given reference id was removed.
		assertEquals(1, count(""));
		assertEquals("stays", search("_s=").get(0).getComment());
	}

	@Test
	void deleteOfAnUnknownReferenceIdIsRefused() {
		create("stays", null);

		ResponseEntity<String> response = rest.exchange("/Comments/deleteCommentByReferenceId?referenceId=none",
				HttpMethod.DELETE, null, String.class);

		assertTrue(response.getStatusCode().isError());
		assertEquals(1, count(""));
	}

	@Test
	void searchFiltersOrdersAndPages() {
		create("a", "bob");
		create("b", "bob");
		create("c", "bob");
		create("d", null);

		// creatorId=2 keeps a, b and c, and descending order gives c, b, a. The page that starts
		// after the first row then holds b and a.
		List<Comment> page = search("_s=creatorId=2&orderBy=comment&orderType=desc&llimit=1&ulimit=2");
		assertEquals(List.of("b", "a"), page.stream().map(Comment::getComment).toList());

		// Filters joined by a semicolon must all match.
		List<Comment> ascending = search("_s=creatorId=2;comment=c&orderBy=comment&orderType=asc");
		assertEquals(List.of("c"), ascending.stream().map(Comment::getComment).toList());
		assertEquals(4, search("_s=&orderBy=id").size());
	}

	@Test
	void searchRecordCountCountsTheMatchingRows() {
		create("a", "bob");
		create("b", "carol");
		create("c", null);

		assertEquals(3, count(""));
		// carol has id 3, so only her comment counts.
		assertEquals(1, count("creatorId=3"));
		// creator filters on the display name.
		assertEquals(1, count("creator=System Admin;comment=c"));
		assertEquals(0, count("creator=System Admin;comment=a"));
	}
}

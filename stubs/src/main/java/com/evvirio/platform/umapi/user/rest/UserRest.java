/*
 * Stand-in for the maker's user directory service (umapi): the users of users.json on the classpath.
 */
package com.evvirio.platform.umapi.user.rest;

import com.evvirio.platform.umapi.user.model.User;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

@Component
public class UserRest {

	private final List<User> users;

	public UserRest() throws IOException {
		try (InputStream in = new ClassPathResource("users.json").getInputStream()) {
			users = new ObjectMapper().readValue(in, new TypeReference<List<User>>() {
			});
		}
	}

	public User findUserById(Integer userId) {
		return users.stream().filter(u -> u.getUserid().equals(userId)).findFirst().orElse(null);
	}

	public User byUserName(String userName) {
		return users.stream().filter(u -> u.getUserName().equals(userName)).findFirst().orElse(null);
	}

	/**
	 * A user matches when it is in any non-empty list of the filter: userName, groupName,
	 * businessUnitName or orgRoleName.
	 */
	public Map<String, Object> usersByFilter(Integer offset, Integer count, Map<String, Object> filter) {
		List<User> data = users.stream().filter(u -> in(filter, "userName", Stream.of(u.getUserName()))
				|| in(filter, "groupName", u.getWorkGroups().stream())
				|| in(filter, "businessUnitName",
						Stream.ofNullable(u.getBusinessUnit()).map(User.BusinessUnit::getName))
				|| in(filter, "orgRoleName", Stream.of(u.getOrgRoleName()))).skip(offset).limit(count).toList();
		Map<String, Object> result = new HashMap<>();
		result.put("size", data.size());
		result.put("data", data);
		return result;
	}

	private static boolean in(Map<String, Object> filter, String key, Stream<String> values) {
		Collection<?> wanted = (Collection<?>) filter.get(key);
		return wanted != null && values.filter(Objects::nonNull).anyMatch(wanted::contains);
	}
}

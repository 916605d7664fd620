/*
 * Stand-in for the maker's user directory service (umapi): the work groups of a directory user.
 */
package com.evvirio.platform.umapi.usergroup.rest;

import com.evvirio.platform.umapi.user.model.User;
import com.evvirio.platform.umapi.user.rest.UserRest;
import com.evvirio.platform.umapi.usergroup.model.UserGroup;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserBusinessUnitRest {

	private final UserRest userRest;

	public UserBusinessUnitRest(UserRest userRest) {
		this.userRest = userRest;
	}

	public List<UserGroup> getWorkGroupByUser(Integer userId, Integer llimit, Integer ulimit) {
		User user = userRest.findUserById(userId);
		return user == null ? List.of() : user.getWorkGroups().stream().map(UserGroup::new).toList();
	}
}

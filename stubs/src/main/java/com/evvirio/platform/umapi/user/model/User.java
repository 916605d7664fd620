/*
 * Stand-in for the maker's user directory (umapi): a directory user, read from users.json.
 */
package com.evvirio.platform.umapi.user.model;

import java.util.List;

import lombok.Data;

@Data
public class User {

	private Integer userid;

	private String userName;

	private String fullName;

	private String email;

	private String orgRoleName;

	private List<String> workGroups;

	private BusinessUnit businessUnit;

	private String reportingManager;

	@Data
	public static class BusinessUnit {

		private String name;
	}
}

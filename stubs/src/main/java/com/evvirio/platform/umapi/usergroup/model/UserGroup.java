/*
 * Stand-in for the maker's user directory (umapi): a work group.
 */
package com.evvirio.platform.umapi.usergroup.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserGroup {

	private String groupName;
}

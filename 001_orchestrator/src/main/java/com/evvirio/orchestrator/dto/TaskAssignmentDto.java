/*
 * Holds who a task is assigned to and its candidate roles, groups, users and vendors as five plain
 * strings, read and written through the accessors.
 */
package com.evvirio.orchestrator.dto;

import lombok.Data;

/**
 * Lombok still adds equals, hashCode and toString over all five fields; it skips getters and
 * setters because they are written out below.
 */
@Data
public class TaskAssignmentDto {

	private String assignee;

	private String candidateRoles;

	private String candidateGroups;
	
	private String candidateUsers;
	
	private String candidateVendors;
	
	public String getAssignee() {
		return assignee;
	}

	public String getCandidateRoles() {
		return candidateRoles;
	}

	public String getCandidateGroups() {
		return candidateGroups;
	}
	
	public String getCandidateUsers() {
		return candidateUsers;
	}

	public String getCandidateVendors() {
		return candidateVendors;
	}

	/**
	 * Each setter stores the value as given, with no check or default, so a null or empty string
	 * passes through unchanged.
	 */
	public void setAssignee(final String assignee) {
		this.assignee = assignee;
	}

	public void setCandidateRoles(final String candidateRoles) {
		this.candidateRoles = candidateRoles;
	}

	public void setCandidateGroups(final String candidateGroups) {
		this.candidateGroups = candidateGroups;
	}
	
	public void setCandidateUsers(final String candidateUsers) {
		this.candidateUsers = candidateUsers;
	}
	
	public void setCandidateVendors(final String candidateVendors) {
		this.candidateVendors = candidateVendors;
	}

	
}

/*
 * Holds one notification rule as a row of NOTIFICATION_MAPPING. A rule names a template and has a
 * to list and a cc list, each tagged with the kind of recipient it holds. It fires on ACTIVE or
 * COMPLETE, with flags for email and in-app notification and two optional entity names for
 * geography and owner. Each rule points to a workflow action mapping through a plain integer key.
 */
package com.evvirio.orchestrator.actionflow.model;

import com.evvirio.orchestrator.utils.StringListConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Entity
@Table(name = "NOTIFICATION_MAPPING")
@Data
public class NotificationMapping implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored by constant name through EnumType.STRING, so renaming a constant stops existing rows
	 * from loading, while reordering constants does not.
	 */
	public enum UserType{
		USER,WORKGROUP,VENDOR
	}
	public enum NotificationType{
		ACTIVE,COMPLETE
	}
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	@Column(name = "TEMPLATE_NAME", length = 200)
	@Size(max = 200, message = "TEMPLATE_NAME size should be less than 200")
	private String templateName;
	
	/**
	 * The whole list is held in the single TO_RECEIVER column through StringListConverter, so its
	 * converted text has to fit the 1000 length.
	 */
	@Column(name="TO_RECEIVER", length=1000)
	@Size(max = 1000, message = "TO_RECEIVER size should be less than 1000")
	@Convert(converter = StringListConverter.class)
	private List<String> to;
	
	@Column(name="CC_RECEIVER", length=1000)
	@Size(max = 1000, message = "CC_RECEIVER size should be less than 1000")
	@Convert(converter = StringListConverter.class)
	private List<String> cc;
	
	@Enumerated(EnumType.STRING)
	@Column(name = "TO_USER_TYPE")
	private UserType toUserType;

	@Enumerated(EnumType.STRING)
	@Column(name = "CC_USER_TYPE")
	private UserType ccUserType;
	
	@Enumerated(EnumType.STRING)
	@Column(name = "NOTIFICATION_TYPE")
	private NotificationType notificationType;

	/**
	 * The false default only applies to objects built in Java; a row loaded from the table takes
	 * its stored value, which can be null.
	 */
	@Column(name = "GEOGRAPHY")
	private Boolean geography = false;

	@Column(name = "ENTITY_GEOGRAPHY", length = 100)
	@Size(max = 100, message = "ENTITY_GEOGRAPHY size should be less than 100")
	private String entityForGeography;

	@Column(name = "ENTITY_OWNER")
	@Size(max = 100, message = "ENTITY_OWNER size should be less than 100")
	private String entityForOwner;

	@Column(name = "EMAIL")
	private Boolean email = false;
	
	@Column(name = "NOTIFICATION")
	private Boolean notification = false;
	
	/**
	 * Raw integer key of the owning workflow action mapping rather than a mapped association, so
	 * no join, fetch or cascade follows it.
	 */
	@Column(name = "ENTITY_WORKFLOW_ACTION_MAPPING_FK")
	private Integer entityWorkflowActionMapping;

}

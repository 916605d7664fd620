/*
 * JPA entity for one row of ENTITY_WORKFLOW_ACTION_MAPPING, describing an action available on an
 * entity's workflow: its names, view, role, type, status, notification settings and display order.
 * Jackson ignores the Hibernate proxy properties "hibernateLazyInitializer" and "handler", so
 * proxied instances can be serialized. Lombok @Data generates the accessors and toString, and
 * @EqualsAndHashCode compares every instance field. Child NotificationMapping rows are loaded
 * together with each row and saved or deleted with it.
 */
package com.evvirio.orchestrator.actionflow.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Set;

/**
 * Entity class representing the ENTITY_WORKFLOW_ACTION_MAPPING table, which
 * maps entity workflow actions and their metadata.
 * 
 */
@Entity
@Table(name = "ENTITY_WORKFLOW_ACTION_MAPPING")
@JsonIgnoreProperties({
		"hibernateLazyInitializer",
		"handler"
})
@Data
@EqualsAndHashCode
public class EntityWorkflowActionMapping implements Serializable {

	private static final long serialVersionUID = -552088003652729854L;

	// Stored by constant name because of EnumType.STRING, so reordering constants is harmless but
	// renaming one leaves existing rows unreadable.
	public enum Action {
		BPMN, CUSTOM
	}

	// Persisted by name in VIEW_TYPE, under the same renaming rule as Action.
	public enum View {
		FORM, PAGE
	}

	// Assigned by the database identity column on insert and null before that; since equals and
	// hashCode include it, an instance's hash changes once it is saved.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	// Bean Validation checks these limits only when validation runs; a null value passes @Size.
	@Size(max = 100, message = "ENTITY_NAME size should be less than 100")
	@Column(name = "ENTITY_NAME")
	private String entityName;

	@Size(max = 100, message = "WORKFLOW_NAME size should be less than 100")
	@Column(name = "WORKFLOW_NAME")
	private String workFlowName;

	@Size(max = 100, message = "PROCESS_INSTANCE_ID size should be less than 100")
	@Column(name = "PROCESS_INSTANCE_ID")
	private String processInstanceId;

	@Size(max = 100, message = "ACTION_NAME size should be less than 100")
	@Column(name = "ACTION_NAME")
	private String actionName;

	@Size(max = 100, message = "ACTION_DISPLAY_NAME size should be less than 100")
	@Column(name = "ACTION_DISPLAY_NAME")
	private String actionDisplayName;

	@Size(max = 100, message = "VIEW_NAME size should be less than 100")
	@Column(name = "VIEW_NAME")
	private String viewName;

	@Size(max = 100, message = "ROLE_NAME size should be less than 100")
	@Column(name = "ROLE_NAME")
	private String roleName;

	@Enumerated(EnumType.STRING)
	@Column(name = "ACTION_TYPE")
	private Action actionType;

	// Holds the raw foreign key value, not a mapped relation, so no parent entity is loaded or
	// checked here.
	@Column(name = "ENTITY_WORKFLOW_MAPPING_FK")
	private Integer entityWorkflowMapping;

	@Size(max = 100, message = "ICON_NAME size should be less than 100")
	@Column(name = "ICON_NAME")
	private String icon;

	// A Boolean wrapper, so null is possible and is distinct from false.
	@Column(name = "OPEN_DIALOG")
	private Boolean isOpenInDialog;

	@Size(max = 100, message = "STATUS size should be less than 100")
	@Column(name = "STATUS")
	private String status;

	@Size(max = 255, message = "CONTEXT_JSON size should be less than 100")
	@Column(name = "CONTEXT_JSON")
	private String contextJson;

	@Size(max = 100, message = "TASK_DEFINITION_ID size should be less than 100")
	@Column(name = "TASK_DEFINITION_ID")
	private String taskDefinitionId;

	@Column(name = "UI_ORDER")
	private Integer uiOrder;

	@Size(max = 100, message = "WORKFLOW_STAGE size should be less than 100")
	@Column(name = "WORKFLOW_STAGE")
	private String workflowStage;

	@Lob
	@Size(max = 100, message = "ACTIVE_TEMPLATE_NAME size should be less than 100")
	@Column(name = "ACTIVE_TEMPLATE_NAME")
	private String activeTemplateName;

	@Size(max = 100, message = "ACTIVE_EMAIL_DATA size should be less than 100")
	@Column(name = "ACTIVE_EMAIL_DATA")
	private String activeEmailData;

	@Size(max = 100, message = "ACTIVE_NOTIFICATION_DATA size should be less than 100")
	@Column(name = "ACTIVE_NOTIFICATION_DATA")
	private String activeNotificationData;

	@Lob
	@Size(max = 100, message = "COMPLETE_TEMPLATE_NAME size should be less than 100")
	@Column(name = "COMPLETE_TEMPLATE_NAME")
	private String completeTemplateName;

	@Size(max = 100, message = "COMPLETE_EMAIL_DATA size should be less than 100")
	@Column(name = "COMPLETE_EMAIL_DATA")
	private String completeEmailData;

	@Size(max = 100, message = "COMPLETE_NOTIFICATION_DATA size should be less than 100")
	@Column(name = "COMPLETE_NOTIFICATION_DATA")
	private String completeNotificationData;

	@Size(max = 1000, message = "CONTEXT_INFO_VIEW size should be less than 255")
	@Column(name = "CONTEXT_INFO_VIEW")
	private String contextInfoView;

	// Every fetch of this row also loads all of its notification mappings, and all persist, merge
	// and remove operations cascade to them. The join column lives in the child table. The whole
	// set takes part in equals and hashCode.
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "ENTITY_WORKFLOW_ACTION_MAPPING_FK")
	private Set<NotificationMapping> notificationMapping;

	@Enumerated(EnumType.STRING)
	@Column(name = "VIEW_TYPE")
	private View viewType;
	
	// Boolean wrapper; null means the column was never set.
	@Column(name = "VISIBLE")
	private Boolean isVisibleForm;
	
}

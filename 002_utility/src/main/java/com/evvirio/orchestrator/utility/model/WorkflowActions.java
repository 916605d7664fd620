/*
 * Maps one row of the WORKFLOW_ACTION table to a JPA entity for an action tied to a workflow. Each
 * row records the record it belongs to (ENTITY_ID with ENTITY_NAME), the process instance and task
 * definition it comes from, who may run it, how it is shown, and template and data strings for the
 * active and complete phases. Callers read rows through the four named JPQL queries declared on
 * the class. They can narrow any query over this entity by enabling Hibernate filters by name on
 * the session; each filter has a matching definition that fixes its parameter names and types.
 * Attached NotificationDetail rows are loaded eagerly and saved or removed together with their
 * action, and equality and hashing are value based over most column fields.
 */
package com.evvirio.orchestrator.utility.model;

import com.evvirio.orchestrator.actionflow.model.BaseEntity;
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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.FilterDefs;
import org.hibernate.annotations.Filters;
import org.hibernate.annotations.ParamDef;

/**
 * Each named query uses named parameters, so a caller must bind every one it contains before
 * running it. For example, getActionsByProcessInstanceIdAndTaskDefId needs both processInstanceId
 * and taskDefId, and taskDefId is spelled differently from the field taskDefinitionId. The JPQL
 * refers to entity fields, not columns, so renaming a field such as isActive or entityId means
 * updating these strings too.
 */
@NamedQueries({
		// Matches on the pair entityId and entityName, so the same ENTITY_ID stored under two
		// different entity names gives separate result sets. The active variant adds
		// wa.isActive=true, which leaves out rows whose ACTIVE is false and also rows where it is
		// NULL.
		@NamedQuery(name = "getActionsByEntityId", query = "select wa from WorkflowActions wa where wa.entityId=:entityId and wa.entityName=:entityName"),
		@NamedQuery(name = "getActiveActionsByEntityId", query = "select wa from WorkflowActions wa where wa.entityId=:entityId and wa.entityName=:entityName and wa.isActive=true"),
		@NamedQuery(name = "getActionsByProcessInstanceIdAndTaskDefId", query = "select wa from WorkflowActions wa where wa.processInstanceId=:processInstanceId and wa.taskDefinitionId=:taskDefId"),
		@NamedQuery(name = "getActionsByProcessInstanceId", query = "select wa from WorkflowActions wa where wa.processInstanceId=:processInstanceId") })
@Entity
@Table(name = "WORKFLOW_ACTION")
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler" })
@Filters({
		// Each condition is raw SQL that Hibernate adds to the WHERE clause of queries over this
		// entity once a caller enables that filter by name on the session and sets its parameters.
		// Filters that are not enabled add nothing, and several enabled filters combine with AND.
		// Conditions name columns, not fields. The In and NIn forms bind a list to one parameter,
		// so id set to 3, 5 and 7 gives ID in (3, 5, 7). The Bw forms exclude both ends: id_MIN 10
		// with id_MAX 20 keeps IDs 11 to 19.
		@Filter(name = "workflowActionsIdGtFilter", condition = "ID > :id"),
		@Filter(name = "workflowActionsIdNInFilter", condition = "ID not in (:id)"),
		@Filter(name = "workflowActionsIdLtEqFilter", condition = "ID <= :id"),
		@Filter(name = "workflowActionsIdLtFilter", condition = "ID < :id"),
		@Filter(name = "workflowActionsIdEqFilter", condition = "ID = :id"),
		@Filter(name = "workflowActionsIdNEqFilter", condition = "ID != :id"),
		@Filter(name = "workflowActionsIdInFilter", condition = "ID in (:id)"),
		@Filter(name = "workflowActionsIdBwFilter", condition = "ID > :id_MIN  AND ID < :id_MAX"),
		@Filter(name = "workflowActionsIdGtEqFilter", condition = "ID >= :id"),
		@Filter(name = "workflowActionsIdEqFilter", condition = "ID = :id"),
		@Filter(name = "workflowActionsEntityIdGtFilter", condition = "ENTITY_ID > :entityId"),
		@Filter(name = "workflowActionsEntityIdNInFilter", condition = "ENTITY_ID not in (:entityId)"),
		@Filter(name = "workflowActionsEntityIdLtEqFilter", condition = "ENTITY_ID <= :entityId"),
		@Filter(name = "workflowActionsEntityIdLtFilter", condition = "ENTITY_ID < :entityId"),
		@Filter(name = "workflowActionsEntityIdEqFilter", condition = "ENTITY_ID = :entityId"),
		@Filter(name = "workflowActionsEntityIdNEqFilter", condition = "ENTITY_ID != :entityId"),
		@Filter(name = "workflowActionsEntityIdInFilter", condition = "ENTITY_ID in (:entityId)"),
		@Filter(name = "workflowActionsEntityIdBwFilter", condition = "ENTITY_ID > :entityId_MIN  AND ENTITY_ID < :entityId_MAX"),
		@Filter(name = "workflowActionsEntityIdGtEqFilter", condition = "ENTITY_ID >= :entityId"),
		@Filter(name = "workflowActionsEntityIdEqFilter", condition = "ENTITY_ID = :entityId"),
		@Filter(name = "workflowActionsEntityNameNInFilter", condition = "ENTITY_NAME not in (:entityName)"),
		@Filter(name = "workflowActionsEntityNameEqFilter", condition = "ENTITY_NAME = :entityName"),
		@Filter(name = "workflowActionsEntityNameNEqFilter", condition = "ENTITY_NAME != :entityName"),
		@Filter(name = "workflowActionsEntityNameInFilter", condition = "ENTITY_NAME in (:entityName)"),
		@Filter(name = "workflowActionsWorkFlowNameNInFilter", condition = "WORKFLOW_NAME not in (:workFlowName)"),
		@Filter(name = "workflowActionsWorkFlowNameEqFilter", condition = "WORKFLOW_NAME = :workFlowName"),
		@Filter(name = "workflowActionsWorkFlowNameNEqFilter", condition = "WORKFLOW_NAME != :workFlowName"),
		@Filter(name = "workflowActionsWorkFlowNameInFilter", condition = "WORKFLOW_NAME in (:workFlowName)"),
		@Filter(name = "workflowActionsProcessInstanceIdNInFilter", condition = "PROCESS_INSTANCE_ID not in (:processInstanceId)"),
		@Filter(name = "workflowActionsProcessInstanceIdEqFilter", condition = "PROCESS_INSTANCE_ID = :processInstanceId"),
		@Filter(name = "workflowActionsProcessInstanceIdNEqFilter", condition = "PROCESS_INSTANCE_ID != :processInstanceId"),
		@Filter(name = "workflowActionsProcessInstanceIdInFilter", condition = "PROCESS_INSTANCE_ID in (:processInstanceId)"),
		@Filter(name = "workflowActionsActionNameNInFilter", condition = "ACTION_NAME not in (:actionName)"),
		@Filter(name = "workflowActionsActionNameEqFilter", condition = "ACTION_NAME = :actionName"),
		@Filter(name = "workflowActionsActionNameNEqFilter", condition = "ACTION_NAME != :actionName"),
		@Filter(name = "workflowActionsActionNameInFilter", condition = "ACTION_NAME in (:actionName)"),
		@Filter(name = "workflowActionsActionDisplayNameNInFilter", condition = "ACTION_DISPLAY_NAME not in (:actionDisplayName)"),
		@Filter(name = "workflowActionsActionDisplayNameEqFilter", condition = "ACTION_DISPLAY_NAME = :actionDisplayName"),
		@Filter(name = "workflowActionsActionDisplayNameNEqFilter", condition = "ACTION_DISPLAY_NAME != :actionDisplayName"),
		@Filter(name = "workflowActionsActionDisplayNameInFilter", condition = "ACTION_DISPLAY_NAME in (:actionDisplayName)"),
		@Filter(name = "workflowActionsViewNameNInFilter", condition = "VIEW_NAME not in (:viewName)"),
		@Filter(name = "workflowActionsViewNameEqFilter", condition = "VIEW_NAME = :viewName"),
		@Filter(name = "workflowActionsViewNameNEqFilter", condition = "VIEW_NAME != :viewName"),
		@Filter(name = "workflowActionsViewNameInFilter", condition = "VIEW_NAME in (:viewName)"),
		@Filter(name = "workflowActionsRoleNameNInFilter", condition = "ROLE_NAME not in (:roleName)"),
		@Filter(name = "workflowActionsRoleNameEqFilter", condition = "ROLE_NAME = :roleName"),
		@Filter(name = "workflowActionsRoleNameNEqFilter", condition = "ROLE_NAME != :roleName"),
		@Filter(name = "workflowActionsRoleNameInFilter", condition = "ROLE_NAME in (:roleName)"),
		@Filter(name = "workflowActionsAssigneeUserNameNInFilter", condition = "ASSIGNEE_USER_NAME not in (:assigneeUserName)"),
		@Filter(name = "workflowActionsAssigneeUserNameEqFilter", condition = "ASSIGNEE_USER_NAME = :assigneeUserName"),
		@Filter(name = "workflowActionsAssigneeUserNameNEqFilter", condition = "ASSIGNEE_USER_NAME != :assigneeUserName"),
		@Filter(name = "workflowActionsAssigneeUserNameInFilter", condition = "ASSIGNEE_USER_NAME in (:assigneeUserName)"),
		@Filter(name = "workflowActionsAssigneeGroupNameNInFilter", condition = "ASSIGNEE_GROUP_NAME not in (:assigneeGroupName)"),
		@Filter(name = "workflowActionsAssigneeGroupNameEqFilter", condition = "ASSIGNEE_GROUP_NAME = :assigneeGroupName"),
		@Filter(name = "workflowActionsAssigneeGroupNameNEqFilter", condition = "ASSIGNEE_GROUP_NAME != :assigneeGroupName"),
		@Filter(name = "workflowActionsAssigneeGroupNameInFilter", condition = "ASSIGNEE_GROUP_NAME in (:assigneeGroupName)"),
		@Filter(name = "workflowActionsIsActiveEqFilter", condition = "ACTIVE = :isActive"),
		@Filter(name = "workflowActionsIsActiveNEqFilter", condition = "ACTIVE != :isActive"),
		@Filter(name = "workflowActionsStatusNInFilter", condition = "STATUS not in (:status)"),
		@Filter(name = "workflowActionsStatusEqFilter", condition = "STATUS = :status"),
		@Filter(name = "workflowActionsStatusNEqFilter", condition = "STATUS != :status"),
		@Filter(name = "workflowActionsStatusInFilter", condition = "STATUS in (:status)"),
		@Filter(name = "workflowActionsIconNInFilter", condition = "ICON_NAME not in (:icon)"),
		@Filter(name = "workflowActionsIconEqFilter", condition = "ICON_NAME = :icon"),
		@Filter(name = "workflowActionsIconNEqFilter", condition = "ICON_NAME != :icon"),
		@Filter(name = "workflowActionsIconInFilter", condition = "ICON_NAME in (:icon)"),
		@Filter(name = "workflowActionsIsOpenInDialogEqFilter", condition = "OPEN_DIALOG = :isOpenInDialog"),
		@Filter(name = "workflowActionsIsOpenInDialogNEqFilter", condition = "OPEN_DIALOG != :isOpenInDialog"),
		@Filter(name = "workflowActionsContextJsonNInFilter", condition = "CONTEXT_JSON not in (:contextJson)"),
		@Filter(name = "workflowActionsContextJsonEqFilter", condition = "CONTEXT_JSON = :contextJson"),
		@Filter(name = "workflowActionsContextJsonNEqFilter", condition = "CONTEXT_JSON != :contextJson"),
		@Filter(name = "workflowActionsContextJsonInFilter", condition = "CONTEXT_JSON in (:contextJson)"),
		@Filter(name = "workflowActionsTaskDefinitionIdNInFilter", condition = "TASK_DEFINITION_ID not in (:taskDefinitionId)"),
		@Filter(name = "workflowActionsTaskDefinitionIdEqFilter", condition = "TASK_DEFINITION_ID = :taskDefinitionId"),
		@Filter(name = "workflowActionsTaskDefinitionIdNEqFilter", condition = "TASK_DEFINITION_ID != :taskDefinitionId"),
		@Filter(name = "workflowActionsTaskDefinitionIdInFilter", condition = "TASK_DEFINITION_ID in (:taskDefinitionId)"),
		@Filter(name = "workflowActionsWorkflowStageNInFilter", condition = "WORKFLOW_STAGE not in (:workflowStage)"),
		@Filter(name = "workflowActionsWorkflowStageEqFilter", condition = "WORKFLOW_STAGE = :workflowStage"),
		@Filter(name = "workflowActionsWorkflowStageNEqFilter", condition = "WORKFLOW_STAGE != :workflowStage"),
		@Filter(name = "workflowActionsWorkflowStageInFilter", condition = "WORKFLOW_STAGE in (:workflowStage)"),
		@Filter(name = "workflowActionsActiveTemplateNameNInFilter", condition = "ACTIVE_TEMPLATE_NAME not in (:activeTemplateName)"),
		@Filter(name = "workflowActionsActiveTemplateNameEqFilter", condition = "ACTIVE_TEMPLATE_NAME = :activeTemplateName"),
		@Filter(name = "workflowActionsActiveTemplateNameNEqFilter", condition = "ACTIVE_TEMPLATE_NAME != :activeTemplateName"),
		@Filter(name = "workflowActionsActiveTemplateNameInFilter", condition = "ACTIVE_TEMPLATE_NAME in (:activeTemplateName)"),
		@Filter(name = "workflowActionsActiveEmailDataNInFilter", condition = "ACTIVE_EMAIL_DATA not in (:activeEmailData)"),
		@Filter(name = "workflowActionsActiveEmailDataEqFilter", condition = "ACTIVE_EMAIL_DATA = :activeEmailData"),
		@Filter(name = "workflowActionsActiveEmailDataNEqFilter", condition = "ACTIVE_EMAIL_DATA != :activeEmailData"),
		@Filter(name = "workflowActionsActiveEmailDataInFilter", condition = "ACTIVE_EMAIL_DATA in (:activeEmailData)"),
		@Filter(name = "workflowActionsActiveNotificationDataNInFilter", condition = "ACTIVE_NOTIFICATION_DATA not in (:activeNotificationData)"),
		@Filter(name = "workflowActionsActiveNotificationDataEqFilter", condition = "ACTIVE_NOTIFICATION_DATA = :activeNotificationData"),
		@Filter(name = "workflowActionsActiveNotificationDataNEqFilter", condition = "ACTIVE_NOTIFICATION_DATA != :activeNotificationData"),
		@Filter(name = "workflowActionsActiveNotificationDataInFilter", condition = "ACTIVE_NOTIFICATION_DATA in (:activeNotificationData)"),
		@Filter(name = "workflowActionsCompleteTemplateNameNInFilter", condition = "COMPLETE_TEMPLATE_NAME not in (:completeTemplateName)"),
		@Filter(name = "workflowActionsCompleteTemplateNameEqFilter", condition = "COMPLETE_TEMPLATE_NAME = :completeTemplateName"),
		@Filter(name = "workflowActionsCompleteTemplateNameNEqFilter", condition = "COMPLETE_TEMPLATE_NAME != :completeTemplateName"),
		@Filter(name = "workflowActionsCompleteTemplateNameInFilter", condition = "COMPLETE_TEMPLATE_NAME in (:completeTemplateName)"),
		@Filter(name = "workflowActionsCompleteEmailDataNInFilter", condition = "COMPLETE_EMAIL_DATA not in (:completeEmailData)"),
		@Filter(name = "workflowActionsCompleteEmailDataEqFilter", condition = "COMPLETE_EMAIL_DATA = :completeEmailData"),
		@Filter(name = "workflowActionsCompleteEmailDataNEqFilter", condition = "COMPLETE_EMAIL_DATA != :completeEmailData"),
		@Filter(name = "workflowActionsCompleteEmailDataInFilter", condition = "COMPLETE_EMAIL_DATA in (:completeEmailData)"),
		@Filter(name = "workflowActionsCompleteNotificationDataNInFilter", condition = "COMPLETE_NOTIFICATION_DATA not in (:completeNotificationData)"),
		@Filter(name = "workflowActionsCompleteNotificationDataEqFilter", condition = "COMPLETE_NOTIFICATION_DATA = :completeNotificationData"),
		@Filter(name = "workflowActionsCompleteNotificationDataNEqFilter", condition = "COMPLETE_NOTIFICATION_DATA != :completeNotificationData"),
		@Filter(name = "workflowActionsCompleteNotificationDataInFilter", condition = "COMPLETE_NOTIFICATION_DATA in (:completeNotificationData)") })
@FilterDefs({
		// Every filter name used above needs a definition here that gives its parameter names and
		// Java types, and Hibernate binds the values a caller sets as these types. ID and
		// ENTITY_ID filters take Integer, ACTIVE and OPEN_DIALOG filters take Boolean, and all the
		// others take String. The Bw definitions declare two parameters each, and both must be set
		// before a query runs with that filter enabled.
		@FilterDef(name = "workflowActionsIdGtFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsIdNInFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsIdLtEqFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsIdLtFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsIdEqFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsIdNEqFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsIdInFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsIdBwFilter", parameters = { @ParamDef(name = "id_MIN", type = Integer.class), @ParamDef(name = "id_MAX", type = Integer.class) }),
		@FilterDef(name = "workflowActionsIdGtEqFilter", parameters = @ParamDef(name = "id", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdGtFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdNInFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdLtEqFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdLtFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdEqFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdNEqFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdInFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityIdBwFilter", parameters = { @ParamDef(name = "entityId_MIN", type = Integer.class), @ParamDef(name = "entityId_MAX", type = Integer.class) }),
		@FilterDef(name = "workflowActionsEntityIdGtEqFilter", parameters = @ParamDef(name = "entityId", type = Integer.class)),
		@FilterDef(name = "workflowActionsEntityNameNInFilter", parameters = @ParamDef(name = "entityName", type = String.class)),
		@FilterDef(name = "workflowActionsEntityNameEqFilter", parameters = @ParamDef(name = "entityName", type = String.class)),
		@FilterDef(name = "workflowActionsEntityNameNEqFilter", parameters = @ParamDef(name = "entityName", type = String.class)),
		@FilterDef(name = "workflowActionsEntityNameInFilter", parameters = @ParamDef(name = "entityName", type = String.class)),
		@FilterDef(name = "workflowActionsWorkFlowNameNInFilter", parameters = @ParamDef(name = "workFlowName", type = String.class)),
		@FilterDef(name = "workflowActionsWorkFlowNameEqFilter", parameters = @ParamDef(name = "workFlowName", type = String.class)),
		@FilterDef(name = "workflowActionsWorkFlowNameNEqFilter", parameters = @ParamDef(name = "workFlowName", type = String.class)),
		@FilterDef(name = "workflowActionsWorkFlowNameInFilter", parameters = @ParamDef(name = "workFlowName", type = String.class)),
		@FilterDef(name = "workflowActionsProcessInstanceIdNInFilter", parameters = @ParamDef(name = "processInstanceId", type = String.class)),
		@FilterDef(name = "workflowActionsProcessInstanceIdEqFilter", parameters = @ParamDef(name = "processInstanceId", type = String.class)),
		@FilterDef(name = "workflowActionsProcessInstanceIdNEqFilter", parameters = @ParamDef(name = "processInstanceId", type = String.class)),
		@FilterDef(name = "workflowActionsProcessInstanceIdInFilter", parameters = @ParamDef(name = "processInstanceId", type = String.class)),
		@FilterDef(name = "workflowActionsActionNameNInFilter", parameters = @ParamDef(name = "actionName", type = String.class)),
		@FilterDef(name = "workflowActionsActionNameEqFilter", parameters = @ParamDef(name = "actionName", type = String.class)),
		@FilterDef(name = "workflowActionsActionNameNEqFilter", parameters = @ParamDef(name = "actionName", type = String.class)),
		@FilterDef(name = "workflowActionsActionNameInFilter", parameters = @ParamDef(name = "actionName", type = String.class)),
		@FilterDef(name = "workflowActionsActionDisplayNameNInFilter", parameters = @ParamDef(name = "actionDisplayName", type = String.class)),
		@FilterDef(name = "workflowActionsActionDisplayNameEqFilter", parameters = @ParamDef(name = "actionDisplayName", type = String.class)),
		@FilterDef(name = "workflowActionsActionDisplayNameNEqFilter", parameters = @ParamDef(name = "actionDisplayName", type = String.class)),
		@FilterDef(name = "workflowActionsActionDisplayNameInFilter", parameters = @ParamDef(name = "actionDisplayName", type = String.class)),
		@FilterDef(name = "workflowActionsViewNameNInFilter", parameters = @ParamDef(name = "viewName", type = String.class)),
		@FilterDef(name = "workflowActionsViewNameEqFilter", parameters = @ParamDef(name = "viewName", type = String.class)),
		@FilterDef(name = "workflowActionsViewNameNEqFilter", parameters = @ParamDef(name = "viewName", type = String.class)),
		@FilterDef(name = "workflowActionsViewNameInFilter", parameters = @ParamDef(name = "viewName", type = String.class)),
		@FilterDef(name = "workflowActionsRoleNameNInFilter", parameters = @ParamDef(name = "roleName", type = String.class)),
		@FilterDef(name = "workflowActionsRoleNameEqFilter", parameters = @ParamDef(name = "roleName", type = String.class)),
		@FilterDef(name = "workflowActionsRoleNameNEqFilter", parameters = @ParamDef(name = "roleName", type = String.class)),
		@FilterDef(name = "workflowActionsRoleNameInFilter", parameters = @ParamDef(name = "roleName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeUserNameNInFilter", parameters = @ParamDef(name = "assigneeUserName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeUserNameEqFilter", parameters = @ParamDef(name = "assigneeUserName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeUserNameNEqFilter", parameters = @ParamDef(name = "assigneeUserName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeUserNameInFilter", parameters = @ParamDef(name = "assigneeUserName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeGroupNameNInFilter", parameters = @ParamDef(name = "assigneeGroupName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeGroupNameEqFilter", parameters = @ParamDef(name = "assigneeGroupName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeGroupNameNEqFilter", parameters = @ParamDef(name = "assigneeGroupName", type = String.class)),
		@FilterDef(name = "workflowActionsAssigneeGroupNameInFilter", parameters = @ParamDef(name = "assigneeGroupName", type = String.class)),
		@FilterDef(name = "workflowActionsIsActiveEqFilter", parameters = @ParamDef(name = "isActive", type = Boolean.class)),
		@FilterDef(name = "workflowActionsIsActiveNEqFilter", parameters = @ParamDef(name = "isActive", type = Boolean.class)),
		@FilterDef(name = "workflowActionsStatusNInFilter", parameters = @ParamDef(name = "status", type = String.class)),
		@FilterDef(name = "workflowActionsStatusEqFilter", parameters = @ParamDef(name = "status", type = String.class)),
		@FilterDef(name = "workflowActionsStatusNEqFilter", parameters = @ParamDef(name = "status", type = String.class)),
		@FilterDef(name = "workflowActionsStatusInFilter", parameters = @ParamDef(name = "status", type = String.class)),
		@FilterDef(name = "workflowActionsIconNInFilter", parameters = @ParamDef(name = "icon", type = String.class)),
		@FilterDef(name = "workflowActionsIconEqFilter", parameters = @ParamDef(name = "icon", type = String.class)),
		@FilterDef(name = "workflowActionsIconNEqFilter", parameters = @ParamDef(name = "icon", type = String.class)),
		@FilterDef(name = "workflowActionsIconInFilter", parameters = @ParamDef(name = "icon", type = String.class)),
		@FilterDef(name = "workflowActionsIsOpenInDialogEqFilter", parameters = @ParamDef(name = "isOpenInDialog", type = Boolean.class)),
		@FilterDef(name = "workflowActionsIsOpenInDialogNEqFilter", parameters = @ParamDef(name = "isOpenInDialog", type = Boolean.class)),
		@FilterDef(name = "workflowActionsContextJsonNInFilter", parameters = @ParamDef(name = "contextJson", type = String.class)),
		@FilterDef(name = "workflowActionsContextJsonEqFilter", parameters = @ParamDef(name = "contextJson", type = String.class)),
		@FilterDef(name = "workflowActionsContextJsonNEqFilter", parameters = @ParamDef(name = "contextJson", type = String.class)),
		@FilterDef(name = "workflowActionsContextJsonInFilter", parameters = @ParamDef(name = "contextJson", type = String.class)),
		@FilterDef(name = "workflowActionsTaskDefinitionIdNInFilter", parameters = @ParamDef(name = "taskDefinitionId", type = String.class)),
		@FilterDef(name = "workflowActionsTaskDefinitionIdEqFilter", parameters = @ParamDef(name = "taskDefinitionId", type = String.class)),
		@FilterDef(name = "workflowActionsTaskDefinitionIdNEqFilter", parameters = @ParamDef(name = "taskDefinitionId", type = String.class)),
		@FilterDef(name = "workflowActionsTaskDefinitionIdInFilter", parameters = @ParamDef(name = "taskDefinitionId", type = String.class)),
		@FilterDef(name = "workflowActionsWorkflowStageNInFilter", parameters = @ParamDef(name = "workflowStage", type = String.class)),
		@FilterDef(name = "workflowActionsWorkflowStageEqFilter", parameters = @ParamDef(name = "workflowStage", type = String.class)),
		@FilterDef(name = "workflowActionsWorkflowStageNEqFilter", parameters = @ParamDef(name = "workflowStage", type = String.class)),
		@FilterDef(name = "workflowActionsWorkflowStageInFilter", parameters = @ParamDef(name = "workflowStage", type = String.class)),
		@FilterDef(name = "workflowActionsActiveTemplateNameNInFilter", parameters = @ParamDef(name = "activeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsActiveTemplateNameEqFilter", parameters = @ParamDef(name = "activeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsActiveTemplateNameNEqFilter", parameters = @ParamDef(name = "activeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsActiveTemplateNameInFilter", parameters = @ParamDef(name = "activeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsActiveEmailDataNInFilter", parameters = @ParamDef(name = "activeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsActiveEmailDataEqFilter", parameters = @ParamDef(name = "activeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsActiveEmailDataNEqFilter", parameters = @ParamDef(name = "activeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsActiveEmailDataInFilter", parameters = @ParamDef(name = "activeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsActiveNotificationDataNInFilter", parameters = @ParamDef(name = "activeNotificationData", type = String.class)),
		@FilterDef(name = "workflowActionsActiveNotificationDataEqFilter", parameters = @ParamDef(name = "activeNotificationData", type = String.class)),
		@FilterDef(name = "workflowActionsActiveNotificationDataNEqFilter", parameters = @ParamDef(name = "activeNotificationData", type = String.class)),
		@FilterDef(name = "workflowActionsActiveNotificationDataInFilter", parameters = @ParamDef(name = "activeNotificationData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteTemplateNameNInFilter", parameters = @ParamDef(name = "completeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteTemplateNameEqFilter", parameters = @ParamDef(name = "completeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteTemplateNameNEqFilter", parameters = @ParamDef(name = "completeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteTemplateNameInFilter", parameters = @ParamDef(name = "completeTemplateName", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteEmailDataNInFilter", parameters = @ParamDef(name = "completeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteEmailDataEqFilter", parameters = @ParamDef(name = "completeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteEmailDataNEqFilter", parameters = @ParamDef(name = "completeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteEmailDataInFilter", parameters = @ParamDef(name = "completeEmailData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteNotificationDataNInFilter", parameters = @ParamDef(name = "completeNotificationData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteNotificationDataEqFilter", parameters = @ParamDef(name = "completeNotificationData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteNotificationDataNEqFilter", parameters = @ParamDef(name = "completeNotificationData", type = String.class)),
		@FilterDef(name = "workflowActionsCompleteNotificationDataInFilter", parameters = @ParamDef(name = "completeNotificationData", type = String.class)) })
public class WorkflowActions extends BaseEntity implements Serializable {

	// Pins the serialized form's version so that instances written with Java serialization can
	// still be read after compatible changes to the class. Changing this value makes instances
	// serialized earlier unreadable.
	private static final long serialVersionUID = 2950955429036385386L;

	// The database assigns ID through an identity column when the row is inserted, so id stays
	// null on a new instance until it is persisted. columnDefinition makes generated schemas
	// create the column as INT, which matches the Integer type the ID filters declare.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	// Identifies the owning record only together with entityName, since both entity-based named
	// queries and the equality check need the pair. The ENTITY_ID filters compare it numerically,
	// so Gt 5 keeps 6 and above.
	@Column(name = "ENTITY_ID")
	private Integer entityId;

	@Column(name = "ENTITY_NAME")
	private String entityName;

	// The field and its filter parameters are spelled workFlowName with a capital F, while the
	// later workflowStage field uses a lower-case f. The JPQL and filter parameter names must
	// follow these spellings exactly.
	@Column(name = "WORKFLOW_NAME")
	private String workFlowName;

	// Held as text rather than a number. Both process-instance named queries match it by equality,
	// and one of them also requires the task definition, so an action is found by the narrower
	// query only when both values agree.
	@Column(name = "PROCESS_INSTANCE_ID")
	private String processInstanceId;

	@Column(name = "ACTION_NAME")
	private String actionName;

	@Column(name = "ACTION_DISPLAY_NAME")
	private String actionDisplayName;

	@Column(name = "VIEW_NAME")
	private String viewName;

	@Column(name = "ROLE_NAME")
	private String roleName;

	@Column(name = "ASSIGNEE_USER_NAME")
	private String assigneeUserName;

	// ASSIGNEE_VENDOR_NAME has no filter above and is not compared in equals or hashCode. Two
	// actions that differ only in this value therefore compare equal and hash alike.
	@Column(name = "ASSIGNEE_VENDOR_NAME")
	private String assigneeVendorName;

	// A one-way one-to-many mapping: the WORKFLOW_ACTION_FK column lives in the NotificationDetail
	// table, and Hibernate fills it from this action's ID when saving. CascadeType.ALL makes
	// persist, merge, remove, refresh and detach of an action apply to its details. EAGER loads
	// the set with every action, including each row the named queries return. No orphanRemoval is
	// set, so a detail taken out of the set is not deleted through this mapping.
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "WORKFLOW_ACTION_FK")
	private Set<NotificationDetail> notificationDetail;

	@Column(name = "ASSIGNEE_GROUP_NAME")
	private String assigneeGroupName;

	// Starts as false, so an action saved without a call to setIsActive is stored as inactive and
	// is skipped by getActiveActionsByEntityId. Only the Eq and NEq filters exist for this column.
	@Column(name = "ACTIVE")
	private Boolean isActive = false;

	// Stored as the constant's name, BPMN or CUSTOM, rather than its position. Reordering the
	// constants therefore does no harm, but renaming or removing one leaves existing rows holding
	// a name that no longer maps to the enum. No filter is defined for ACTION_TYPE.
	@Enumerated(EnumType.STRING)
	@Column(name = "ACTION_TYPE")
	private Action actionType;

	// A plain string with no enum mapping, so nothing in this class limits which values are
	// stored. The Eq, NEq, In and NIn filters compare it as text.
	@Column(name = "STATUS")
	private String status;

	@Column(name = "ICON_NAME")
	private String icon;

	// Unlike isActive, this field has no default, so it stays null and is stored as NULL until
	// set. Under SQL comparison rules, neither the Eq nor the NEq filter on OPEN_DIALOG matches
	// rows where the column is NULL.
	@Column(name = "OPEN_DIALOG")
	private Boolean isOpenInDialog;

	// Kept as unparsed text. The Eq and In filters compare the whole string, so two JSON documents
	// that differ only in spacing or key order do not match each other.
	@Column(name = "CONTEXT_JSON")
	private String contextJson;

	// The combined process-instance query binds this field through the parameter name taskDefId,
	// while the filters for this column use taskDefinitionId as their parameter name.
	@Column(name = "TASK_DEFINITION_ID")
	private String taskDefinitionId;

	@Column(name = "WORKFLOW_STAGE")
	private String workflowStage;

	// @Lob maps this field to a large-object column so that long values fit.
	// COMPLETE_TEMPLATE_NAME below is mapped the same way, while the email and notification data
	// columns are ordinary string columns.
	@Lob
	@Column(name = "ACTIVE_TEMPLATE_NAME")
	private String activeTemplateName;

	// The ACTIVE_ and COMPLETE_ groups each hold three strings: a template name, email data and
	// notification data. Nothing in this class links, parses or checks them against each other.
	@Column(name = "ACTIVE_EMAIL_DATA")
	private String activeEmailData;

	@Column(name = "ACTIVE_NOTIFICATION_DATA")
	private String activeNotificationData;

	@Lob
	@Column(name = "COMPLETE_TEMPLATE_NAME")
	private String completeTemplateName;

	@Column(name = "COMPLETE_EMAIL_DATA")
	private String completeEmailData;

	@Column(name = "COMPLETE_NOTIFICATION_DATA")
	private String completeNotificationData;

	// Compares every column field except assigneeVendorName, plus the generated id, and leaves out
	// notificationDetail. As a result, two unsaved actions holding the same data are equal, while
	// the same data stored under two different IDs is not.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing runtime classes instead of using instanceof means an instance equals only
		// another of exactly the same class. Any subclass instance compares unequal both ways,
		// which keeps the check symmetric.
		if (obj == null || getClass() != obj.getClass())
			return false;
		WorkflowActions other = (WorkflowActions) obj;
		// Objects.equals treats two nulls as equal, so fields that are unset on both sides match.
		// actionType is compared with == because each enum constant has a single instance.
		return Objects.equals(actionDisplayName, other.actionDisplayName)
				&& Objects.equals(actionName, other.actionName) && actionType == other.actionType
				&& Objects.equals(activeEmailData, other.activeEmailData)
				&& Objects.equals(activeNotificationData, other.activeNotificationData)
				&& Objects.equals(activeTemplateName, other.activeTemplateName)
				&& Objects.equals(assigneeGroupName, other.assigneeGroupName)
				&& Objects.equals(assigneeUserName, other.assigneeUserName)
				&& Objects.equals(completeEmailData, other.completeEmailData)
				&& Objects.equals(completeNotificationData, other.completeNotificationData)
				&& Objects.equals(completeTemplateName, other.completeTemplateName)
				&& Objects.equals(contextJson, other.contextJson) && Objects.equals(entityId, other.entityId)
				&& Objects.equals(entityName, other.entityName) && Objects.equals(icon, other.icon)
				&& Objects.equals(id, other.id) && Objects.equals(isActive, other.isActive)
				&& Objects.equals(isOpenInDialog, other.isOpenInDialog)
				&& Objects.equals(processInstanceId, other.processInstanceId) && Objects.equals(roleName, other.roleName)
				&& Objects.equals(status, other.status) && Objects.equals(taskDefinitionId, other.taskDefinitionId)
				&& Objects.equals(viewName, other.viewName) && Objects.equals(workFlowName, other.workFlowName)
				&& Objects.equals(workflowStage, other.workflowStage);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal actions always get equal hashes.
		// Every one of these fields is mutable, including id, which is filled on insert. An action
		// added to a HashSet or used as a HashMap key before it is persisted or before a setter
		// runs can then no longer be found there. For example, adding a new action to a set and
		// then persisting it changes its hash from the one computed with a null id.
		return Objects.hash(actionDisplayName, actionName, actionType, activeEmailData, activeNotificationData,
				activeTemplateName, assigneeGroupName, assigneeUserName, completeEmailData, completeNotificationData,
				completeTemplateName, contextJson, entityId, entityName, icon, id, isActive, isOpenInDialog,
				processInstanceId, roleName, status, taskDefinitionId, viewName, workFlowName, workflowStage);
	}

	// The identity column normally supplies this value on insert. Setting it by hand also changes
	// what equals and hashCode return.
	public void setId(Integer id) {
		this.id = id;
	}

	public void setEntityId(Integer entityId) {
		this.entityId = entityId;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
	}

	// Changing this value moves the action into or out of the results of both process-instance
	// named queries.
	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setActionDisplayName(String actionDisplayName) {
		this.actionDisplayName = actionDisplayName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setAssigneeUserName(String assigneeUserName) {
		this.assigneeUserName = assigneeUserName;
	}

	public void setAssigneeVendorName(String assigneeVendorName) {
		this.assigneeVendorName = assigneeVendorName;
	}

	// Stores the given set itself, not a copy, so later changes the caller makes to that set are
	// what Hibernate sees when it flushes. Because of the cascade, details newly added to the set
	// are saved together with the action.
	public void setNotificationDetail(Set<NotificationDetail> notificationDetail) {
		this.notificationDetail = notificationDetail;
	}

	public void setAssigneeGroupName(String assigneeGroupName) {
		this.assigneeGroupName = assigneeGroupName;
	}

	// Accepts null, which replaces the false default; getActiveActionsByEntityId then skips the
	// row just as it skips false.
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	// A null value is stored as NULL in ACTION_TYPE, since the enum mapping has no default.
	public void setActionType(Action actionType) {
		this.actionType = actionType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsOpenInDialog(Boolean isOpenInDialog) {
		this.isOpenInDialog = isOpenInDialog;
	}

	public void setContextJson(String contextJson) {
		this.contextJson = contextJson;
	}

	// Changing this value moves the action into or out of the results of the query keyed by
	// process instance and task definition.
	public void setTaskDefinitionId(String taskDefinitionId) {
		this.taskDefinitionId = taskDefinitionId;
	}

	public void setWorkflowStage(String workflowStage) {
		this.workflowStage = workflowStage;
	}

	// Writes to the large-object column, so the length is not limited by an ordinary string column
	// size.
	public void setActiveTemplateName(String activeTemplateName) {
		this.activeTemplateName = activeTemplateName;
	}

	public void setActiveEmailData(String activeEmailData) {
		this.activeEmailData = activeEmailData;
	}

	public void setActiveNotificationData(String activeNotificationData) {
		this.activeNotificationData = activeNotificationData;
	}

	public void setCompleteTemplateName(String completeTemplateName) {
		this.completeTemplateName = completeTemplateName;
	}

	public void setCompleteEmailData(String completeEmailData) {
		this.completeEmailData = completeEmailData;
	}

	public void setCompleteNotificationData(String completeNotificationData) {
		this.completeNotificationData = completeNotificationData;
	}

	// Returns null until the row has been inserted and the identity value has been read back.
	public Integer getId() {
		return id;
	}

	public Integer getEntityId() {
		return entityId;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getWorkFlowName() {
		return workFlowName;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public String getActionName() {
		return actionName;
	}

	public String getActionDisplayName() {
		return actionDisplayName;
	}

	public String getViewName() {
		return viewName;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getAssigneeUserName() {
		return assigneeUserName;
	}

	public String getAssigneeVendorName() {
		return assigneeVendorName;
	}

	// Returns the set Hibernate manages, not a copy. Elements added or removed through it are
	// tracked and applied on the next flush, under the cascade on the field.
	public Set<NotificationDetail> getNotificationDetail() {
		return notificationDetail;
	}

	public String getAssigneeGroupName() {
		return assigneeGroupName;
	}

	// Can return null after setIsActive(null), so unboxing the result into a boolean needs a null
	// check first. Because the getter is named getIsActive, Jackson exposes the value as the JSON
	// property isActive.
	public Boolean getIsActive() {
		return isActive;
	}

	// Returns null when no type was set, so a switch over the result needs a null check first.
	public Action getActionType() {
		return actionType;
	}

	public String getStatus() {
		return status;
	}

	public String getIcon() {
		return icon;
	}

	// Stays null until set, because the field has no default, so callers that unbox it need a null
	// check.
	public Boolean getIsOpenInDialog() {
		return isOpenInDialog;
	}

	// Returns the raw stored text; any parsing or validation of the JSON is left to the caller.
	public String getContextJson() {
		return contextJson;
	}

	public String getTaskDefinitionId() {
		return taskDefinitionId;
	}

	public String getWorkflowStage() {
		return workflowStage;
	}

	public String getActiveTemplateName() {
		return activeTemplateName;
	}

	public String getActiveEmailData() {
		return activeEmailData;
	}

	public String getActiveNotificationData() {
		return activeNotificationData;
	}

	public String getCompleteTemplateName() {
		return completeTemplateName;
	}

	public String getCompleteEmailData() {
		return completeEmailData;
	}

	public String getCompleteNotificationData() {
		return completeNotificationData;
	}

	// The constants are persisted as their names in ACTION_TYPE through the STRING mapping on
	// actionType. Because the enum is nested, other code refers to it as WorkflowActions.Action.
	public static enum Action {
		BPMN, CUSTOM
	}

}

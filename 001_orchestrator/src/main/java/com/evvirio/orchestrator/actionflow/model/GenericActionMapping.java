/*
 * Defines a JPA entity for one row of GENERIC_ACTION_MAPPING. Each row ties an entity name, action
 * names, a view, a role and UI settings to template, email and notification values for an active
 * stage and a complete stage. All instance fields are plain columns read and written through
 * getters and setters, with Bean Validation size limits and one enum stored as text. equals,
 * hashCode and toString each read every instance field through the getters, and canEqual keeps
 * equality symmetric when a subclass redefines it.
 */
package com.evvirio.orchestrator.actionflow.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import java.io.Serializable;

/**
 * Hibernate lazy proxies of this entity carry hibernateLazyInitializer and handler properties, and
 * Jackson would try to serialize them. Ignoring both lets a proxy serialize like a plain instance.
 */
@Entity
@Table(name = "GENERIC_ACTION_MAPPING")
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
public class GenericActionMapping implements Serializable {

    // A fixed serialVersionUID keeps Java-serialized instances readable after recompiling, as long
    // as the field layout stays compatible.
    private static final long serialVersionUID = -552088003652729854L;

    // Only one constant exists, so every row that sets ACTION_TYPE holds GENERIC or is null.
    public enum Action {
        GENERIC
    }

    // IDENTITY generation leaves the database to assign the key on insert, so the id stays null on
    // a new instance until the insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID", columnDefinition = "INT")
    private Integer id;

    // Bean Validation rejects values longer than 100 characters and accepts null, and the same
    // rule applies to each @Size string field below. The check runs only where validation is
    // triggered, not on plain setter calls.
    @Column(name = "ENTITY_NAME")
    @Size(max = 100, message = "ENTITY_NAME size should be less than 100")
    private String entityName;

    @Column(name = "ACTION_NAME")
    @Size(max = 100, message = "ACTION_NAME size should be less than 100")
    private String actionName;

    @Column(name = "ACTION_DISPLAY_NAME")
    @Size(max = 100, message = "ACTION_DISPLAY_NAME size should be less than 100")
    private String actionDisplayName;

    @Column(name = "VIEW_NAME")
    @Size(max = 100, message = "VIEW_NAME size should be less than 100")
    private String viewName;

    @Column(name = "ROLE_NAME")
    @Size(max = 100, message = "ROLE_NAME size should be less than 100")
    private String roleName;

    // EnumType.STRING writes the constant's name, such as "GENERIC", rather than its position. New
    // constants can be added in any order, but renaming a constant stops existing rows from
    // loading.
    @Enumerated(EnumType.STRING)
    @Column(name = "ACTION_TYPE")
    private Action actionType;


    // The link is kept as a bare integer column, not a JPA association. Loading this entity
    // therefore never loads the related row, and nothing in this class checks that the ID exists.
    @Column(name = "APPLICATION_ENTITY_MAPPING_FK")
    private Integer applicationEntityMapping; // Store the ID of ApplicationEntityMapping


    @Column(name = "ICON_NAME")
    @Size(max = 100, message = "ICON_NAME size should be less than 100")
    private String icon;

    // A Boolean wrapper lets the column hold null, which code reading it must treat apart from
    // false.
    @Column(name = "OPEN_DIALOG")
    private Boolean isOpenInDialog;

    // The status is free text limited only by length, so no set of allowed values is enforced
    // here.
    @Column(name = "STATUS")
    @Size(max = 100, message = "STATUS size should be less than 100")
    private String status;

    // A nullable Integer, so any code sorting mappings by it has to decide where null values go.
    @Column(name = "UI_ORDER")
    private Integer uiOrder;

    // The three active fields and the three complete fields below are parallel columns with the
    // same 100-character limit. This class only stores them and gives them no meaning.
    @Column(name = "ACTIVE_TEMPLATE_NAME")
    @Size(max = 100, message = "ACTIVE_TEMPLATE_NAME size should be less than 100")
    private String activeTemplateName;

    @Column(name = "ACTIVE_EMAIL_DATA")
    @Size(max = 100, message = "ACTIVE_EMAIL_DATA size should be less than 100")
    private String activeEmailData;


    @Column(name = "ACTIVE_NOTIFICATION_DATA")
    @Size(max = 100, message = "ACTIVE_NOTIFICATION_DATA size should be less than 100")
    private String activeNotificationData;

    @Column(name = "COMPLETE_TEMPLATE_NAME")
    @Size(max = 100, message = "COMPLETE_TEMPLATE_NAME size should be less than 100")
    private String completeTemplateName;

    @Column(name = "COMPLETE_EMAIL_DATA")
    @Size(max = 100, message = "COMPLETE_EMAIL_DATA size should be less than 100")
    private String completeEmailData;


    @Column(name = "COMPLETE_NOTIFICATION_DATA")
    @Size(max = 100, message = "COMPLETE_NOTIFICATION_DATA size should be less than 100")
    private String completeNotificationData;

    // Every getter returns its field directly. Copying is not needed because each field type is
    // immutable (String, Integer, Boolean or the enum).
    public Integer getId() {
        return this.id;
    }

    public String getEntityName() {
        return this.entityName;
    }

    public String getActionName() {
        return this.actionName;
    }

    public String getActionDisplayName() {
        return this.actionDisplayName;
    }

    public String getViewName() {
        return this.viewName;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public Action getActionType() {
        return this.actionType;
    }

    public Integer getApplicationEntityMapping() {
        return this.applicationEntityMapping;
    }


    public String getIcon() {
        return this.icon;
    }

    // Bean introspection and Jackson derive the property name isOpenInDialog from this getter and
    // its matching setter. Renaming either changes the JSON key.
    public Boolean getIsOpenInDialog() {
        return this.isOpenInDialog;
    }

    public String getStatus() {
        return this.status;
    }

    public Integer getUiOrder() {
        return this.uiOrder;
    }

    public String getActiveTemplateName() {
        return this.activeTemplateName;
    }


    public String getActiveEmailData() {
        return this.activeEmailData;
    }


    public String getActiveNotificationData() {
        return this.activeNotificationData;
    }

    public String getCompleteTemplateName() {
        return this.completeTemplateName;
    }


    public String getCompleteEmailData() {
        return this.completeEmailData;
    }


    public String getCompleteNotificationData() {
        return this.completeNotificationData;
    }

    // Both equals and hashCode include the id. Changing it, including the database assigning it on
    // insert, changes how this instance compares and hashes.
    public void setId(final Integer id) {
        this.id = id;
    }

    public void setEntityName(final String entityName) {
        this.entityName = entityName;
    }

    public void setActionName(final String actionName) {
        this.actionName = actionName;
    }

    public void setActionDisplayName(final String actionDisplayName) {
        this.actionDisplayName = actionDisplayName;
    }

    public void setViewName(final String viewName) {
        this.viewName = viewName;
    }

    public void setRoleName(final String roleName) {
        this.roleName = roleName;
    }

    public void setActionType(final Action actionType) {
        this.actionType = actionType;
    }

    // Only the raw ID is stored. Passing an ID with no matching row is not caught here.
    public void setApplicationEntityMapping(final Integer applicationEntityMapping) {
        this.applicationEntityMapping = applicationEntityMapping;
    }


    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setIsOpenInDialog(final Boolean isOpenInDialog) {
        this.isOpenInDialog = isOpenInDialog;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setUiOrder(final Integer uiOrder) {
        this.uiOrder = uiOrder;
    }

    public void setActiveTemplateName(final String activeTemplateName) {
        this.activeTemplateName = activeTemplateName;
    }


    public void setActiveEmailData(final String activeEmailData) {
        this.activeEmailData = activeEmailData;
    }


    public void setActiveNotificationData(final String activeNotificationData) {
        this.activeNotificationData = activeNotificationData;
    }

    public void setCompleteTemplateName(final String completeTemplateName) {
        this.completeTemplateName = completeTemplateName;
    }


    public void setCompleteEmailData(final String completeEmailData) {
        this.completeEmailData = completeEmailData;
    }


    public void setCompleteNotificationData(final String completeNotificationData) {
        this.completeNotificationData = completeNotificationData;
    }

    // Two instances are equal only when all 18 instance fields match. Two unsaved copies with
    // identical values are therefore equal even though both ids are null.
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test also returns false for null, so equals(null) is false without a
        // separate null check.
        if (!(o instanceof GenericActionMapping)) return false;
        final GenericActionMapping other = (GenericActionMapping) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality with a plain GenericActionMapping. This keeps a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field check treats two nulls as equal, a null and a non-null as unequal, and
        // otherwise defers to the field's own equals. The same pattern repeats for every field
        // below.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$applicationEntityMapping = this.getApplicationEntityMapping();
        final Object other$applicationEntityMapping = other.getApplicationEntityMapping();
        if (this$applicationEntityMapping == null ? other$applicationEntityMapping != null : !this$applicationEntityMapping.equals(other$applicationEntityMapping))
            return false;
        final Object this$isOpenInDialog = this.getIsOpenInDialog();
        final Object other$isOpenInDialog = other.getIsOpenInDialog();
        if (this$isOpenInDialog == null ? other$isOpenInDialog != null : !this$isOpenInDialog.equals(other$isOpenInDialog))
            return false;
        final Object this$uiOrder = this.getUiOrder();
        final Object other$uiOrder = other.getUiOrder();
        if (this$uiOrder == null ? other$uiOrder != null : !this$uiOrder.equals(other$uiOrder)) return false;
        final Object this$entityName = this.getEntityName();
        final Object other$entityName = other.getEntityName();
        if (this$entityName == null ? other$entityName != null : !this$entityName.equals(other$entityName))
            return false;
        final Object this$actionName = this.getActionName();
        final Object other$actionName = other.getActionName();
        if (this$actionName == null ? other$actionName != null : !this$actionName.equals(other$actionName))
            return false;
        final Object this$actionDisplayName = this.getActionDisplayName();
        final Object other$actionDisplayName = other.getActionDisplayName();
        if (this$actionDisplayName == null ? other$actionDisplayName != null : !this$actionDisplayName.equals(other$actionDisplayName))
            return false;
        final Object this$viewName = this.getViewName();
        final Object other$viewName = other.getViewName();
        if (this$viewName == null ? other$viewName != null : !this$viewName.equals(other$viewName)) return false;
        final Object this$roleName = this.getRoleName();
        final Object other$roleName = other.getRoleName();
        if (this$roleName == null ? other$roleName != null : !this$roleName.equals(other$roleName)) return false;
        final Object this$actionType = this.getActionType();
        final Object other$actionType = other.getActionType();
        // Enum constants are singletons, so equals here gives the same result as comparing
        // references.
        if (this$actionType == null ? other$actionType != null : !this$actionType.equals(other$actionType))
            return false;
        final Object this$icon = this.getIcon();
        final Object other$icon = other.getIcon();
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$activeTemplateName = this.getActiveTemplateName();
        final Object other$activeTemplateName = other.getActiveTemplateName();
        if (this$activeTemplateName == null ? other$activeTemplateName != null : !this$activeTemplateName.equals(other$activeTemplateName))
            return false;
        final Object this$activeEmailData = this.getActiveEmailData();
        final Object other$activeEmailData = other.getActiveEmailData();
        if (this$activeEmailData == null ? other$activeEmailData != null : !this$activeEmailData.equals(other$activeEmailData))
            return false;
        final Object this$activeNotificationData = this.getActiveNotificationData();
        final Object other$activeNotificationData = other.getActiveNotificationData();
        if (this$activeNotificationData == null ? other$activeNotificationData != null : !this$activeNotificationData.equals(other$activeNotificationData))
            return false;
        final Object this$completeTemplateName = this.getCompleteTemplateName();
        final Object other$completeTemplateName = other.getCompleteTemplateName();
        if (this$completeTemplateName == null ? other$completeTemplateName != null : !this$completeTemplateName.equals(other$completeTemplateName))
            return false;
        final Object this$completeEmailData = this.getCompleteEmailData();
        final Object other$completeEmailData = other.getCompleteEmailData();
        if (this$completeEmailData == null ? other$completeEmailData != null : !this$completeEmailData.equals(other$completeEmailData))
            return false;
        final Object this$completeNotificationData = this.getCompleteNotificationData();
        final Object other$completeNotificationData = other.getCompleteNotificationData();
        if (this$completeNotificationData == null ? other$completeNotificationData != null : !this$completeNotificationData.equals(other$completeNotificationData))
            return false;
        // Reaching this line means every field matched. Adding a column without adding a check
        // above would make rows that differ only in that column compare equal.
        return true;
    }

    // Subclasses that add state should override this to test for their own type, so that
    // comparisons with base instances fail in both directions.
    protected boolean canEqual(final Object other) {
        return other instanceof GenericActionMapping;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + fieldHash, with 43 standing in for a null field.
        // Starting from 1 with a null id gives 1 * 59 + 43 = 102, and a null
        // applicationEntityMapping next gives 102 * 59 + 43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // The fields are hashed in the same order equals compares them. Any field that affects
        // equals must also be folded in here, or equal objects could hash differently.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $applicationEntityMapping = this.getApplicationEntityMapping();
        result = result * PRIME + ($applicationEntityMapping == null ? 43 : $applicationEntityMapping.hashCode());
        final Object $isOpenInDialog = this.getIsOpenInDialog();
        result = result * PRIME + ($isOpenInDialog == null ? 43 : $isOpenInDialog.hashCode());
        final Object $uiOrder = this.getUiOrder();
        result = result * PRIME + ($uiOrder == null ? 43 : $uiOrder.hashCode());
        final Object $entityName = this.getEntityName();
        result = result * PRIME + ($entityName == null ? 43 : $entityName.hashCode());
        final Object $actionName = this.getActionName();
        result = result * PRIME + ($actionName == null ? 43 : $actionName.hashCode());
        final Object $actionDisplayName = this.getActionDisplayName();
        result = result * PRIME + ($actionDisplayName == null ? 43 : $actionDisplayName.hashCode());
        final Object $viewName = this.getViewName();
        result = result * PRIME + ($viewName == null ? 43 : $viewName.hashCode());
        final Object $roleName = this.getRoleName();
        result = result * PRIME + ($roleName == null ? 43 : $roleName.hashCode());
        final Object $actionType = this.getActionType();
        // Enum hashCode is identity-based, so this term can differ between JVM runs. Persisted or
        // cross-process hash values should not be relied on.
        result = result * PRIME + ($actionType == null ? 43 : $actionType.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $activeTemplateName = this.getActiveTemplateName();
        result = result * PRIME + ($activeTemplateName == null ? 43 : $activeTemplateName.hashCode());
        final Object $activeEmailData = this.getActiveEmailData();
        result = result * PRIME + ($activeEmailData == null ? 43 : $activeEmailData.hashCode());
        final Object $activeNotificationData = this.getActiveNotificationData();
        result = result * PRIME + ($activeNotificationData == null ? 43 : $activeNotificationData.hashCode());
        final Object $completeTemplateName = this.getCompleteTemplateName();
        result = result * PRIME + ($completeTemplateName == null ? 43 : $completeTemplateName.hashCode());
        final Object $completeEmailData = this.getCompleteEmailData();
        result = result * PRIME + ($completeEmailData == null ? 43 : $completeEmailData.hashCode());
        final Object $completeNotificationData = this.getCompleteNotificationData();
        // Int arithmetic wraps silently on overflow. This is harmless, since only consistency
        // between equal objects matters.
        result = result * PRIME + ($completeNotificationData == null ? 43 : $completeNotificationData.hashCode());
        // The hash reads mutable fields, including the id the database assigns on insert. An
        // instance placed in a HashSet or used as a HashMap key and then changed or saved may no
        // longer be found under its old bucket.
        return result;
    }

    @Override
    public String toString() {
        // Every instance field appears in the text, including the email and notification data
        // columns. No field is an association, so building the string never triggers lazy loading.
        return "GenericActionMapping(id=" + this.getId() + ", entityName=" + this.getEntityName() + ", actionName=" + this.getActionName() + ", actionDisplayName=" + this.getActionDisplayName() + ", viewName=" + this.getViewName() + ", roleName=" + this.getRoleName() + ", actionType=" + this.getActionType() + ", applicationEntityMapping=" + this.getApplicationEntityMapping() + ", icon=" + this.getIcon() + ", isOpenInDialog=" + this.getIsOpenInDialog() + ", status=" + this.getStatus() + ", uiOrder=" + this.getUiOrder() + ", activeTemplateName=" + this.getActiveTemplateName() + ", activeEmailData=" + this.getActiveEmailData() + ", activeNotificationData=" + this.getActiveNotificationData() + ", completeTemplateName=" + this.getCompleteTemplateName() + ", completeEmailData=" + this.getCompleteEmailData() + ", completeNotificationData=" + this.getCompleteNotificationData() + ")";
    }
}

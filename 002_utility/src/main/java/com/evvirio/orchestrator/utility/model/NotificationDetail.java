/*
 * Maps one row of the NOTIFICATION_DETAIL table to a JPA entity that records who receives a
 * notification and over which channels. Lombok @Data generates the accessors, plus equals and
 * hashCode built from every field. The entity is persisted through NotificationDetailRepository.
 */
package com.evvirio.orchestrator.utility.model;

import com.evvirio.orchestrator.actionflow.model.NotificationMapping;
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

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Entity
@Data
@Table(name = "NOTIFICATION_DETAIL")
public class NotificationDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database identity column assigns the ID on insert, so a new instance has a null id until
     * it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID", columnDefinition = "INT")
    private Integer id;

    @Column(name = "TEMPLATE_NAME", length = 1000)
    private String templateName;

    /**
     * StringListConverter turns the whole recipient list into one column value. The 1000-character
     * length limits that converted text, not each address.
     */
    @Column(name = "TO_RECEIVER", length = 1000)
    @Convert(converter = StringListConverter.class)
    private List<String> to;

    @Column(name = "CC_RECEIVER", length = 1000)
    @Convert(converter = StringListConverter.class)
    private List<String> cc;

    /**
     * EnumType.STRING stores the constant name, so renaming a UserType constant leaves existing
     * rows unreadable.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "TO_USER_TYPE")
    private NotificationMapping.UserType toUserType;

    @Enumerated(EnumType.STRING)
    @Column(name = "CC_USER_TYPE")
    private NotificationMapping.UserType ccUserType;
    
    @Enumerated(EnumType.STRING)
    @Column(name = "NOTIFICATION_TYPE")
    private NotificationMapping.NotificationType notificationType;

    /**
     * The false default applies only to instances created in Java. A loaded row with a NULL column
     * still yields null.
     */
    @Column(name = "GEOGRAPHY")
    private Boolean geography=false;

    @Column(name = "ENTITY_GEOGRAPHY", length = 100)
    private String entityForGeography;

    @Column(name = "ENTITY_OWNER")
    private String entityForOwner;

    @Column(name = "EMAIL")
    private Boolean email=false;

    @Column(name = "NOTIFICATION")
    private Boolean notification=false;
    
    /**
     * Holds the raw foreign-key value rather than a mapped association, so the linked row is never
     * loaded with this entity.
     */
    @Column(name = "WORKFLOW_ACTION_FK")
    private Integer workflowActionMapping;


}

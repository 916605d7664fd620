/*
 * JPA entity stored in the ORCHESTRATOR table that records one versioned process deployment and
 * links it to its owning ApplicationCamunda. Hibernate Envers audits it, so each change is also
 * written as a revision. Lombok's Data annotation generates the accessors, equals, hashCode and
 * toString. Bean Validation checks the field sizes and required values before persisting. The
 * table allows each name and version pair only once, and Jackson skips the Hibernate proxy
 * properties when serializing.
 */
package com.evvirio.orchestrator.model;

import com.evvirio.orchestrator.camunda.model.ApplicationCamunda;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

import org.hibernate.envers.Audited;

@Data
@JsonIgnoreProperties({
	"hibernateLazyInitializer",
	"handler"
})
@Entity
@Audited
@Table(name = "ORCHESTRATOR", uniqueConstraints = @UniqueConstraint(columnNames = {
"name",
"version" }))
public class Orchestrator implements Serializable {

    // Fixed version for Java serialization, which the Serializable interface requires.
    private static final long serialVersionUID = 1L;
    // The database identity column assigns the value, so it stays null until the entity is first
    // persisted.
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Id
    @Column(name = "ID", columnDefinition = "INT")
    private Integer id;
    @Basic
    @NotNull(message = "name can not be null")
    @Size(min = 1, max = 100, message = "name size should be less than 100")
    @Column(name = "NAME", nullable = false, length = 100)
    private String name;
    // Required value of 1 to 100 characters, stored in the DEPLOYMENT_FK column.
    @NotNull(message = "deploymentId can not be null")
    @Size(min = 1, max = 100, message = "deploymentId size should be less than 100")
    @Column(name = "DEPLOYMENT_FK", length = 100, nullable = false)
    private String deploymentId;
    @Basic
    @Size(max = 100, message = "procDefinitionId size should be less than 100")
    @Column(name = "PROCESS_DEFINITION_FK", length = 100)
    private String processDefinitionId;
    // Validation caps status at 20 characters even though the column holds 100, so longer values
    // fail before they reach the database.
    @Basic
    @NotNull(message = "status can not be null")
    @Size(min = 1, max = 20, message = "status size should be less than 20")
    @Column(name = "STATUS", nullable = false, length = 100)
    private String status;
    @Basic
    @Column(name = "CLONE_FROM", length = 100)
    private Integer cloneFrom;
    // Eager fetching loads the application together with the orchestrator, so it can be read
    // outside an open session.
    @NotNull(message = "application can not be null")
	@ManyToOne(targetEntity = ApplicationCamunda.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "APPLICATION_FK", nullable = false)
	private ApplicationCamunda application;
    // Combined with name, this must be unique under the table constraint.
    @Basic
    @Column(name = "VERSION", length = 100)
    private Integer version;
    // Required XML resource name; the validation messages refer to it as resourceName.
    @Basic
    @NotNull(message = "resourceName can not be null")
    @Size(min = 1, max = 100, message = "resourceName size should be less than 100")
    @Column(name = "XML_NAME", nullable = false, length = 100)
    private String xmlName;
    @Basic
    @Column(name = "ACTIVATION_TIME")
    private Date activationTime;
    // Bean Validation treats null as valid for Size, so approveBy may be null, but a set value
    // must be 1 to 100 characters.
    @Basic
    @Size(min = 1, max = 100, message = "APPROVEBY size should be less than 100")
    @Column(name = "APPROVEBY", length = 100)
    private String approveBy;
    @Basic
    @Size(max = 100, message = "processId size should be less than 100")
    @Column(name = "PROCESS_IDENTIFIER", length = 100)
    private String processIdentifier;
    @Basic
    @Column(name = "TYPE", length = 100)
    @Size(max = 100, message = "TYPE size should be less than 100")
    private String type;
    // Marked not updatable, so later updates never overwrite the creator.
    @Basic
    @Size(max = 100, message = "creator size should be less than 100")
    @Column(name = "CREATOR_NAME", updatable = false, length = 100)
    private String creatorName;
    @Basic
    @Size(min = 1, max = 100, message = "MODIFIER_NAME size should be less than 100")
    @Column(name = "MODIFIER_NAME", length = 100)
    private String modifierName;
    @Basic
    @Size(min = 1, max = 100, message = "WORKORDER_PREFIX size should be less than 100")
    @Column(name = "WORKORDER_PREFIX", length = 100, nullable = false)
    private String workorderPrefix;
    // Nothing here sets this value, so the caller must assign it on each change.
    @Basic
    @Column(name = "MODIFIED_TIME", insertable = true, updatable = true)
    private Date modifiedTime;
    @Basic
    @NotNull(message = "NAME_WITH_VERSION can not be null")
    @Size(min = 1, max = 100, message = "NAME_WITH_VERSION size should be less than 100")
    @Column(name = "NAME_WITH_VERSION", nullable = false, length = 100)
    private String nameWithVersion;
    // Written only on insert, because the column is not updatable.
    @Basic
    @Column(name = "CREATED_TIME", insertable = true, updatable = false)
    private Date createdTime;

}

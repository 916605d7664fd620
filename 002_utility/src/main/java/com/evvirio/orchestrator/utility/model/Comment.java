/*
 * JPA entity for a text comment of up to 4000 characters, tied to whatever the string referenceId
 * names and carrying the creator's integer id. It extends BaseEntity, but callSuper = false keeps
 * the inherited state out of equals and hashCode. Two named queries read all comments for a
 * referenceId and delete one by referenceId plus its own id.
 */
package com.evvirio.orchestrator.utility.model;

import com.evvirio.orchestrator.actionflow.model.BaseEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@NamedQueries({
		// The delete query binds the comment id under the parameter name primaryEntity, so callers
		// must set both referenceId and primaryEntity; because id is the key, it removes at most
		// one row.
		@NamedQuery(name = "getCommentByReferenceId", query = "select c from Comment c where c.referenceId=:referenceId"),
		@NamedQuery(name = "deleteCommentByRefenceId", query = "delete from Comment c where c.referenceId=:referenceId and c.id=:primaryEntity") })
@Entity
@Table(name = "COMMENT")
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Data
@EqualsAndHashCode(callSuper = false)
public class Comment extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID", columnDefinition = "INT")
	private Integer id;

	@Column(name = "COMMENT", length = 4000)
	private String comment;

	@Column(name = "REFERENCE_ID", length = 100)
	private String referenceId;

	@Column(name = "CREATOR_ID")
	private Integer creatorId;
}

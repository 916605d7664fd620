/*
 * Supplies creator, last-modifier, created-time and modified-time columns to JPA entities that
 * extend it, and fills them from JPA lifecycle callbacks. Each callback reads the CustomerInfo
 * bean from the Spring context. When a session exists it records the user's full name, otherwise a
 * fixed system-admin label. Insert keeps values that are already set, while update always
 * refreshes the modifier and the modified time. Envers auditing is declared, so subclasses'
 * revision tables include these columns.
 */
package com.evvirio.orchestrator.actionflow.model;

import com.evvirio.core.generic.utils.ApplicationContextProvider;
import com.evvirio.product.security.spring.userdetails.CustomerInfo;

import jakarta.persistence.Basic;
import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;

import java.util.Date;

import org.hibernate.envers.Audited;

@MappedSuperclass
@Audited
public class BaseEntity {

	@Basic
	@Column(name = "MODIFIED_TIME", insertable = true, updatable = true)
	private Date modifiedTime;
	/**
	 * updatable=false keeps the value written at insert, so a later setCreatedTime change is not
	 * written by an update.
	 */
	@Basic
	@Column(name = "CREATED_TIME", insertable = true, updatable = false)
	private Date createdTime;
	@Basic
	@Column(name = "CREATOR_NAME", updatable = false)
	private String creator;
	@Basic
	@Column(name = "MODIFIER_NAME")
	private String lastModifier;

	private static final String SYSTEM_ADMIN = "System Admin";

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public Date getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(Date modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * Runs before insert. Values that are already set are kept, so a caller can preset the creator
	 * and the times. Creator and modifier are filled together only when creator is null, so a
	 * preset creator leaves lastModifier null unless it was also set.
	 */
	@PrePersist
	void onCreate() {
		CustomerInfo customerInfo = ApplicationContextProvider.getApplicationContext().getBean(CustomerInfo.class);

		if (this.getCreator() == null) {
			if (Boolean.TRUE.equals(customerInfo.isSessionExist())) {
				this.setCreator(customerInfo.getUserFullname());
				this.setLastModifier(customerInfo.getUserFullname());
			} else {
				this.setCreator(SYSTEM_ADMIN);
				this.setLastModifier(SYSTEM_ADMIN);
			}
		}
		// A single Date instance makes the created and modified times identical on a new row when
		// both are unset.
		final Date date = new Date();
		if (this.getCreatedTime() == null) {
			this.setCreatedTime(date);
		}
		if (this.getModifiedTime() == null) {
			this.setModifiedTime(date);
		}
	}

	/**
	 * Runs before each update. Without a session the creator stays as it is, even when null, and
	 * only the modifier becomes the system-admin label.
	 */
	@PreUpdate
	void onUpdate() {
		CustomerInfo customerInfo = ApplicationContextProvider.getApplicationContext().getBean(CustomerInfo.class);
		if (Boolean.TRUE.equals(customerInfo.isSessionExist())) {
			if (this.getCreator() == null)
				this.setCreator(customerInfo.getUserFullname());
			this.setLastModifier(customerInfo.getUserFullname());
		} else {
			this.setLastModifier(SYSTEM_ADMIN);
		}
		this.setModifiedTime(new Date());
	}

}

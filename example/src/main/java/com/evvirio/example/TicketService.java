package com.evvirio.example;

import com.evvirio.orchestrator.utility.annotation.TriggerBPMN;
import com.evvirio.orchestrator.utility.annotation.TriggerRULE;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TicketService {

	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * The rules "ticket" run on the ticket before it is saved; once saved, its action flow starts when a
	 * HELPDESK mapping's conditions match it.
	 */
	@Transactional
	@TriggerRULE(ruleName = "ticket", live = false)
	@TriggerBPMN(entityName = "Ticket", appName = "HELPDESK")
	public Ticket create(Ticket ticket) {
		entityManager.persist(ticket);
		return ticket;
	}

	public Ticket find(Integer id) {
		return entityManager.find(Ticket.class, id);
	}
}

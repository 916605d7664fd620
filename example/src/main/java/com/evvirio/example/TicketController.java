/*
 * REST endpoints under /Tickets that return JSON. Creating and reading a ticket go through
 * TicketService. The actionFlow endpoint hands a raw JSON body and a mapping identifier straight
 * to TriggerBpmnAspect.
 */
package com.evvirio.example;

import com.evvirio.orchestrator.utility.annotation.TriggerBpmnAspect;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(path = "/Tickets", produces = MediaType.APPLICATION_JSON_VALUE)
public class TicketController {

	@Autowired
	private TicketService ticketService;

	@Autowired
	private TriggerBpmnAspect triggerBpmnAspect;

	@PostMapping
	public Ticket create(@RequestBody Ticket ticket) {
		return ticketService.create(ticket);
	}

	@GetMapping(path = "{id}")
	public Ticket get(@PathVariable(name = "id") Integer id) {
		// An unknown id makes the service return null, so the response has an empty body rather
		// than an error.
		return ticketService.find(id);
	}

	/**
	 * Starts the action flow of the mapping with this identifier for the ticket given as JSON.
	 */
	@PostMapping(path = "actionFlow")
	public String actionFlow(@RequestParam(name = "identifier") String identifier, @RequestBody String ticketJson) {
		// The body is parsed with org.json before the call, so malformed JSON throws JSONException
		// here and never reaches the aspect.
		return triggerBpmnAspect.triggerActionFlow(identifier, new JSONObject(ticketJson));
	}
}

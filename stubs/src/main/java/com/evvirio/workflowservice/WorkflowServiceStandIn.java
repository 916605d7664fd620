/*
 * Stand-in for the workflow ("orchestrator") service, served in-process at the program's own port:
 * only the endpoints of ${workflow-service.url} that the project calls, state in memory. Action-flow
 * mappings and process definitions come from every workflow-service.json on the classpath:
 * {"entityWorkflowMappings": [...], "processDefinitions": {"<id>": [task, ...]}}. A process is its
 * definition's tasks in order: the first is Open, completing one opens the next and merges the
 * variables; with none open the process is COMPLETED.
 */
package com.evvirio.workflowservice;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@RestController
public class WorkflowServiceStandIn {

	private static final String OPEN = "Open";

	private static final String SUCCESS = "{\"status\":\"success\"}";

	private final List<Map<String, Object>> mappings = new ArrayList<>();

	private final Map<String, List<Map<String, Object>>> definitions = new HashMap<>();

	private final Map<String, Process> processes = new ConcurrentHashMap<>();

	private final AtomicInteger sequence = new AtomicInteger();

	private record Process(String referenceId, List<Map<String, Object>> tasks, Map<String, Object> variables) {

		List<Map<String, Object>> tasksIn(Collection<String> statuses) {
			return tasks.stream().filter(t -> t.get("status") != null && statuses.contains(t.get("status"))).toList();
		}
	}

	@SuppressWarnings("unchecked")
	public WorkflowServiceStandIn() throws IOException {
		for (Resource resource : new PathMatchingResourcePatternResolver()
				.getResources("classpath*:workflow-service.json")) {
			try (InputStream in = resource.getInputStream()) {
				Map<String, Object> data = new ObjectMapper().readValue(in, new TypeReference<Map<String, Object>>() {
				});
				mappings.addAll((List<Map<String, Object>>) data.getOrDefault("entityWorkflowMappings", List.of()));
				definitions.putAll((Map<String, List<Map<String, Object>>>) data.getOrDefault("processDefinitions",
						Map.of()));
			}
		}
	}

	@GetMapping("/EntityWorkflowMapping/getEntityMappingByEntityName")
	public List<Map<String, Object>> getEntityMappingByEntityName(@RequestParam String entityName,
			@RequestParam String appName) {
		return mappings.stream().filter(m -> entityName.equals(m.get("entityName"))
				&& appName.equals(m.get("applicationName"))).toList();
	}

	@GetMapping("/EntityWorkflowMapping/getByidentifier")
	public Map<String, Object> getByidentifier(@RequestParam String identifier) {
		return mappings.stream().filter(m -> identifier.equals(m.get("identifier"))).findFirst()
				.orElseThrow(() -> notFound("mapping " + identifier));
	}

	@SuppressWarnings("unchecked")
	@PostMapping("/OrchestratorProject/create")
	public Map<String, Object> create(@RequestBody Map<String, Object> wrapper) {
		Map<String, Object> workorder = (Map<String, Object>) wrapper.get("workflowWorkorder");
		String definitionId = (String) workorder.get("processDefinitionId");
		List<Map<String, Object>> definition = definitions.get(definitionId);
		if (definition == null) {
			throw notFound("process definition " + definitionId);
		}
		int number = sequence.incrementAndGet();
		String processInstanceId = "process-" + number;
		List<Map<String, Object>> tasks = new ArrayList<>();
		for (Map<String, Object> taskDefinition : definition) {
			Map<String, Object> task = new HashMap<>(taskDefinition);
			task.put("id", tasks.size() + 1);
			task.put("processInstanceId", processInstanceId);
			task.put("processDefinitionId", definitionId);
			tasks.add(task);
		}
		Map<String, Object> variables = new HashMap<>();
		if (wrapper.get("variables") != null) {
			variables.putAll((Map<String, Object>) wrapper.get("variables"));
		}
		Process process = new Process("WO-" + number, tasks, variables);
		tasks.get(0).put("status", OPEN);
		processes.put(processInstanceId, process);
		workorder.put("processInstanceId", processInstanceId);
		workorder.put("referenceId", process.referenceId());
		workorder.put("status", "In Progress");
		return workorder;
	}

	@GetMapping("/OrchestratorProject/deleteWorkorder")
	public String deleteWorkorder(@RequestParam String referenceId) {
		processes.values().removeIf(p -> p.referenceId().equals(referenceId));
		return SUCCESS;
	}

	@PostMapping("/OrchestratorProjectTask/findByProcInstaceIdAndStatus")
	public List<Map<String, Object>> findByProcInstaceIdAndStatus(@RequestParam String processInstanceId,
			@RequestBody Collection<String> status) {
		return process(processInstanceId).tasksIn(status);
	}

	@PostMapping("/OrchestratorProjectTask/complete/{processInstanceId}/{taskDefKey}")
	public synchronized String complete(@PathVariable String processInstanceId, @PathVariable String taskDefKey,
			@RequestBody(required = false) Map<String, Object> variableMap) {
		Process process = process(processInstanceId);
		List<Map<String, Object>> tasks = process.tasks();
		Map<String, Object> task = process.tasksIn(List.of(OPEN)).stream()
				.filter(t -> taskDefKey.equals(t.get("taskDefinitionKey"))).findFirst()
				.orElseThrow(() -> new ResponseStatusException(HttpStatus.CONFLICT, "No open task " + taskDefKey));
		task.put("status", "Completed");
		if (variableMap != null) {
			process.variables().putAll(variableMap);
		}
		int next = tasks.indexOf(task) + 1;
		if (next < tasks.size()) {
			tasks.get(next).put("status", OPEN);
		}
		return SUCCESS;
	}

	@GetMapping("/ProcessVariable/getVariableValueByProcId/{processInstanceId}/{fieldId}")
	public String getVariableValueByProcId(@PathVariable String processInstanceId, @PathVariable String fieldId) {
		Object value = process(processInstanceId).variables().get(fieldId);
		return value == null ? null : value.toString();
	}

	@GetMapping("/ProcessInstance/getStatus/{processInstanceId}")
	public TextNode getStatus(@PathVariable String processInstanceId) {
		return TextNode.valueOf(
				process(processInstanceId).tasksIn(List.of(OPEN)).isEmpty() ? "COMPLETED" : "IN_PROGRESS");
	}

	@GetMapping("/Task/findByProcessInstanceId/{processInstanceId}")
	public List<Map<String, Object>> findByProcessInstanceId(@PathVariable String processInstanceId) {
		return process(processInstanceId).tasksIn(List.of(OPEN)).stream()
				.map(t -> Map.of("taskDefinitionKey", t.get("taskDefinitionKey"))).toList();
	}

	private Process process(String processInstanceId) {
		Process process = processes.get(processInstanceId);
		if (process == null) {
			throw notFound("process instance " + processInstanceId);
		}
		return process;
	}

	private static ResponseStatusException notFound(String what) {
		return new ResponseStatusException(HttpStatus.NOT_FOUND, "Unknown " + what);
	}
}

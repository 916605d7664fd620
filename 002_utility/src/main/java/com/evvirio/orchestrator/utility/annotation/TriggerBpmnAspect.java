/*
 * Runs after a method annotated with TriggerBPMN returns, and starts the workflow configured for
 * that method's entity when the serialized result carries a processInstanceId key. Each JSON
 * object gets lowercase, underscore-free keys and is checked against the entity's workflow
 * mappings through typed field conditions grouped by AND/OR. More than one matching mapping is
 * rejected, and none does nothing. For the single match, a work order is created with start
 * variables taken from the mapping's context JSON, the entity is stamped with process id and
 * stage, and workflow actions with their notification details are persisted. Actions for open
 * tasks are then activated and notified; triggerBpmnViaAPI and triggerActionFlow enter the same
 * path without the aspect.
 */
package com.evvirio.orchestrator.utility.annotation;

import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.orchestrator.actionflow.controller.EntityWorkflowMappingController;
import com.evvirio.orchestrator.actionflow.model.EntityWorkflowActionMapping;
import com.evvirio.orchestrator.actionflow.model.EntityWorkflowMapping;
import com.evvirio.orchestrator.actionflow.model.NotificationMapping;
import com.evvirio.orchestrator.actionflow.model.WorkflowMappingConfiguration;
import com.evvirio.orchestrator.camunda.controller.IProcessVariableController;
import com.evvirio.orchestrator.controller.IOrchestratorProjectController;
import com.evvirio.orchestrator.controller.IOrchestratorProjectTaskController;
import com.evvirio.orchestrator.dto.WorkflowWorkorderWrapper;
import com.evvirio.orchestrator.model.OrchestratorProject;
import com.evvirio.orchestrator.model.OrchestratorProjectTask;
import com.evvirio.orchestrator.model.OrchestratorTaskAssignment;
import com.evvirio.orchestrator.utility.model.NotificationDetail;
import com.evvirio.orchestrator.utility.model.WorkflowActions;
import com.evvirio.orchestrator.utility.repository.NotificationDetailRepository;
import com.evvirio.orchestrator.utility.repository.WorkflowActionsRepository;
import com.evvirio.orchestrator.utility.service.IEmailNotificationIntegration;
import com.evvirio.orchestrator.utility.utils.ActionFlowUtil;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.collections4.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean named TriggerBPMN; Order(0) sets this aspect's precedence relative
 * to other aspects advising the same join point.
 */
@Aspect
@Component("TriggerBPMN")
@Order(0)
public class TriggerBpmnAspect {

	private static final Logger log = LoggerFactory.getLogger(TriggerBpmnAspect.class);

	/**
	 * These operator names are compared case-sensitively against the configured field operator in
	 * the switch statements below, so stored operators must use exactly these spellings.
	 */
	private static final String LESS_THEN_EQUALS = "LESS_THEN_EQUALS";

	private static final String GREATER_THEN_EQUALS = "GREATER_THEN_EQUALS";

	private static final String LESS_THEN = "LESS_THEN";

	private static final String GREATER_THEN = "GREATER_THEN";

	private static final String EQUALS = "EQUALS";

	/**
	 * Seven field-injected collaborators; with default required autowiring the bean cannot be
	 * created unless all of them resolve.
	 */
	@Autowired
	private IOrchestratorProjectController orchestratorProjectController;

	@Autowired
	private IOrchestratorProjectTaskController orchestratorProjectTaskController;

	@Autowired
	private EntityWorkflowMappingController entityWorkflowMappingController;

	@Autowired
	private WorkflowActionsRepository workflowActionsDao;

	@Autowired
	private NotificationDetailRepository notificationDetailRepository;

	@Autowired
	private IProcessVariableController processVariableController;

	@Autowired
	private IEmailNotificationIntegration emailNotificationIntegration;

	/**
	 * Uses the shared ObjectMapper from ActionFlowUtil; callers then inspect only the first
	 * character of the text to choose between object and array parsing.
	 */
	private String mapToJson(Object obj) throws JsonProcessingException {
		return ActionFlowUtil.getObjectMapper().writeValueAsString(obj);
	}

	/**
	 * Runs only when the annotated method returns normally, because a thrown exception skips
	 * AfterReturning advice. Binding the annotation as a parameter lets appName and entityName
	 * come from that particular annotated method.
	 */
	@AfterReturning(pointcut = "@annotation(triggerBpmn)", returning = "returnValue")
	public void customHandler(JoinPoint joinPoint, Object returnValue, TriggerBPMN triggerBpmn) {
		try {
			log.info("Inside customHandler");

			if (returnValue != null) {
				String jsonStr = mapToJson(returnValue);

				// An array is probed through element 0 alone, or through an empty object if that
				// element is missing or is not an object. A result that serializes to a bare
				// string or number makes the JSONArray constructor throw, and the catch below
				// converts that into a BusinessException.
				JSONObject jsonObj = jsonStr.startsWith("{") ? new JSONObject(jsonStr)
						: new JSONArray(jsonStr).optJSONObject(0, new JSONObject());
				// opt returns JSONObject.NULL for a key that is present with a JSON null value, so
				// the presence of the key, not a non-null value, lets processing continue.
				Object flagObj = jsonObj.opt("processInstanceId");

				if (flagObj != null) { // Check if the key exists

					if (jsonStr.startsWith("{")) { // If JSON is an object

						JSONObject object = new JSONObject(jsonStr);
						triggerBpmn(object, triggerBpmn.appName(), triggerBpmn.entityName());

					} else { // If JSON is an array

						JSONArray jsonArray = new JSONArray(jsonStr);
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each element is re-parsed from its text and triggered on its own; a
							// non-object element makes the JSONObject constructor throw partway
							// through the loop.
							triggerBpmn(new JSONObject(jsonArray.get(i).toString()), triggerBpmn.appName(),
									triggerBpmn.entityName());
						}

					}

				}
			}

		} catch (Exception e) {
			log.error("Error in customHandler", e);
			// An exception thrown from after-returning advice reaches the caller of the annotated
			// method, so the caller sees a failure even though the method itself completed.
			throw new BusinessException("Error in customHandler", e);
		}

	}

//	The changeJsonObjectKeysToLowercase method is used to convert all the keys in a JSONObject to lowercase and remove any underscores.
	private JSONObject changeJsonObjectKeysToLowercase(JSONObject json) {

		// Only top-level keys are rewritten; nested values are copied unchanged. For example
		// "Process_Instance_Id" becomes "processinstanceid". Two keys that collapse to the same
		// name overwrite each other, and which one wins depends on key iteration order.
		Iterator<String> keys = json.keys();
		JSONObject lowerCaseJson = new JSONObject();

		while (keys.hasNext()) {

			String key = keys.next();

			if (key.contains("_")) {
				String newKey = key.replace("_", "");
				lowerCaseJson.put(newKey.toLowerCase(), json.get(key));
			} else {
				lowerCaseJson.put(key.toLowerCase(), json.get(key));
			}

		}

		return lowerCaseJson;

	}

	public void triggerBpmnViaAPI(String jsonStr, String appName, String actualEntityName) {
		// dbWo stays null in this method, so handleException only logs and rethrows. A null
		// jsonStr fails at startsWith and ends up as a BusinessException the same way.
		OrchestratorProject dbWo = null;

		try {
			if (jsonStr.startsWith("{")) { // If JSON is an object

				JSONObject object = new JSONObject(jsonStr);
				triggerBpmn(object, appName, actualEntityName);

			} else { // If JSON is an array

				JSONArray jsonArray = new JSONArray(jsonStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					triggerBpmn(new JSONObject(jsonArray.get(i).toString()), appName, actualEntityName);
				}
			}
		} catch (Exception e) {
			handleException(dbWo, e);
		}

	}

	/**
	 * Skips condition matching entirely: the mapping found by identifier is placed in resultMap
	 * with count 1, so handleResultMap creates the work order as long as json has an "id". The
	 * json keys are not lowercased here, so "id" and the context-JSON lookups see the keys exactly
	 * as supplied.
	 */
	public String triggerActionFlow(String identifier, JSONObject json) {
		OrchestratorProject dbWo = null;
		try {
			log.info("Inside class TriggerBpmnAspect method triggerActionFlow identifier:{}", identifier);
			EntityWorkflowMapping ewm = entityWorkflowMappingController.getByidentifier(identifier);
			// The mapping's stored entity name is passed on unchanged to the action and object
			// updates, without the upper-snake formatting that triggerBpmn applies. A null mapping
			// fails here and surfaces as a BusinessException carrying only the message.
			String entityName = ewm.getEntityName();

			Map<String, Object> variableMap = new HashMap<>();
			Map<EntityWorkflowMapping, Integer> resultMap = new HashMap<>();
			resultMap.put(ewm, 1);
			handleResultMap(json, dbWo, variableMap, entityName, resultMap);

			return ActionFlowUtil.SUCCESS_JSON;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}

	}

	/**
	 * Any exception raised while evaluating, such as a number or date that will not parse or a
	 * missing reference key, is logged and treated as a failed condition instead of aborting the
	 * trigger.
	 */
	private boolean checkEntityCondition(WorkflowMappingConfiguration wmc, String objectValue) {
		try {
			String fieldType = wmc.getFieldType();
			String fieldOperator = wmc.getFieldOperator();
			String fieldValue = wmc.getFieldValue();
			log.info("Inside class TriggerBpmnAspect method checkEntityCondition objectValue:{}", objectValue);
			log.info(
					"Inside class TriggerBpmnAspect method checkEntityCondition wmc : {},fieldType :{},fieldOperator: {},fieldValue :{}",
					wmc, fieldType, fieldOperator, fieldValue);
			return allOperatorValidation(wmc, objectValue, fieldType, fieldOperator, fieldValue);
		} catch (Exception ex) {
			log.error("Exception occured inside class TriggerBpmnAspect method triggerBpmn extrace : {},{}",
					ex.getStackTrace(), ex);
			return false;
		}
	}

	/**
	 * Dispatches on the field type after lowercasing it, and returns false when type, operator or
	 * value is null. For example, type "Number" with GREATER_THEN, field value "5" and object
	 * value "7" goes to operatorValidation and yields 7 > 5, which is true.
	 */
	private boolean allOperatorValidation(WorkflowMappingConfiguration wmc, String objectValue, String fieldType,
			String fieldOperator, String fieldValue)
			throws ParseException {
		if (fieldType != null && fieldOperator != null && fieldValue != null) {
			switch (fieldType.toLowerCase()) {
				case "decimal":
					return decimalValidation(objectValue, fieldOperator, fieldValue);

				case "true/false":
				case "choice":
				case "select":
				case "radio":
				case "checkbox":
					return selectBoxValidation(objectValue, fieldOperator, fieldValue);

				case "integer":
				case "number":
					return operatorValidation(objectValue, fieldOperator, fieldValue);

				case "string":
				case "textfield":
				case "barcode":
				case "textarea":
				case "email":
					return stringOperatorSwitchCase(objectValue, fieldOperator, fieldValue);

				case "datetime":
				case "date":
					return dateFormatterAndOperatorValidation(objectValue, fieldOperator, fieldValue);

				case "reference":
					return entityConditionValidation(wmc, objectValue, fieldOperator, fieldValue);

				default:
					// For an unrecognised type the operator is ignored and only case-insensitive
					// equality is tested.
					return fieldValue.equalsIgnoreCase(objectValue);
			}
		}

		return false;

	}

	// Select-type fields only support equality and emptiness checks
	private boolean selectBoxValidation(String objectValue, String fieldOperator, String fieldValue) {
		switch (fieldOperator) {
			case EQUALS:
				return fieldValue.equalsIgnoreCase(objectValue);

			case "NOT_EQUALS":
				return !fieldValue.equalsIgnoreCase(objectValue);

			// objectValue comes from toString on the JSON value, so a JSON null arrives as the
			// text "null" and EMPTY is false for it.
			case "EMPTY":
				return objectValue.isEmpty();

			case "NON_EMPTY":
				return !objectValue.isEmpty();

			default:
				return false;
		}
	}

	private boolean entityConditionValidation(WorkflowMappingConfiguration wmc, String objectValue,
			String fieldOperator,
			String fieldValue) {
		// The reference value is expected to be the JSON text of a nested object. Its keys are
		// normalized the same way as the top-level entity JSON, and the configured column is
		// looked up inside it.
		JSONObject refObj = new JSONObject(objectValue);
		log.info("Inside class TriggerBpmnAspect method checkEntityCondition refObj : {}", refObj);
		String jsonKey = wmc.getFieldColumn();
		if (jsonKey.contains("_")) {
			jsonKey = jsonKey.replace("_", "");
		}
		log.info("Inside class TriggerBpmnAspect method checkEntityCondition jsonKey : {}", jsonKey);
		refObj = changeJsonObjectKeysToLowercase(refObj);
		// Example: field column "Site_Name" becomes "sitename", and a nested {"site_name":"A"}
		// yields "A". A missing key makes get throw, and checkEntityCondition turns that into
		// false.
		objectValue = refObj.get(jsonKey.toLowerCase()).toString();
		log.info("Inside class TriggerBpmnAspect method checkEntityCondition objectValue : {}", objectValue);
		// Only EQUALS (case-insensitive) and CONTAINS (case-sensitive) are supported for
		// references; every other operator gives false.
		switch (fieldOperator) {
			case EQUALS:
				return objectValue.equalsIgnoreCase(fieldValue);

			case "CONTAINS":
				return objectValue.contains(fieldValue);

			default:
				break;
		}
		return false;
	}

	private boolean dateFormatterAndOperatorValidation(String objectValue, String fieldOperator, String fieldValue)
			throws ParseException {
		// The object value must be epoch milliseconds. Formatting to dd-MM-yyyy in GMT and parsing
		// back truncates it to midnight GMT of its day, so two timestamps within the same GMT day
		// compare equal.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		TimeZone gmtTime = TimeZone.getTimeZone("GMT");
		formatter.setTimeZone(gmtTime);
		Long timestamp = Long.parseLong(objectValue);
		Date d = new Date(timestamp);
		String dateStr = formatter.format(d);
		Date dateObjFinal = formatter.parse(dateStr);
		log.info("Inside class TriggerBpmnAspect method checkEntityCondition dateObjFinal : {}", dateObjFinal);
		// When fieldValue holds a "start-end" range, finalDate keeps the current instant, so any
		// operator other than BETWEEN then compares against now.
		Date finalDate = new Date();
		/*
		 * a single timestamp (not a "start-end" range) is truncated to its day for
		 * comparison with the object value
		 */
		if (!fieldValue.contains("-")) {
			// DateFormat.format accepts a Number as epoch milliseconds, so the configured
			// timestamp is truncated to its GMT day just like the object value.
			finalDate = formatter.parse(formatter.format(Long.parseLong(fieldValue)));
		}
		log.info("Inside class TriggerBpmnAspect method checkEntityCondition finalDate : {}", finalDate);
		switch (fieldOperator) {

			case EQUALS:
				return dateObjFinal.equals(finalDate);

			case "BETWEEN": {
				log.info("Inside class TriggerBpmnAspect method checkEntityCondition inside BETWEEN");
				// The range is two epoch-millisecond values joined by "-". Unlike the object date,
				// the bounds are not truncated to a day.
				String[] dateArr = fieldValue.split("-");
				Long startDateStmp = Long.parseLong(dateArr[0]);
				Long endDateStmp = Long.parseLong(dateArr[1]);
				Date startDate = new Date(startDateStmp);
				Date endDate = new Date(endDateStmp);

				log.info("Inside class TriggerBpmnAspect method checkEntityCondition startDate : {}", startDate);
				log.info("Inside class TriggerBpmnAspect method checkEntityCondition endDate : {}", endDate);
				// Both bounds are exclusive: an object day exactly equal to the start or end
				// instant fails BETWEEN.
				return dateObjFinal.after(startDate) && dateObjFinal.before(endDate);
			}

			case GREATER_THEN:
				return dateObjFinal.after(finalDate);

			case LESS_THEN:
				return dateObjFinal.before(finalDate);

			case GREATER_THEN_EQUALS:
				return dateObjFinal.after(finalDate) || dateObjFinal.equals(finalDate);

			case LESS_THEN_EQUALS:
				return dateObjFinal.before(finalDate) || dateObjFinal.equals(finalDate);

			default:
				return false;
		}
	}

	/**
	 * Only EQUALS ignores case. For example, object "Pump-A" with CONTAINS "pump" gives false,
	 * while EQUALS "PUMP-A" gives true.
	 */
	private boolean stringOperatorSwitchCase(String objectValue, String fieldOperator, String fieldValue) {

		switch (fieldOperator) {

			case EQUALS:
				return objectValue.equalsIgnoreCase(fieldValue);

			case "CONTAINS":
				return objectValue.contains(fieldValue);

			case "START_WITH":
				return objectValue.startsWith(fieldValue);

			case "END_WITH":
				return objectValue.endsWith(fieldValue);

			case "EMPTY":
				return objectValue.isEmpty();

			case "NON_EMPTY":
				return !objectValue.isEmpty();

			default:
				return false;

		}
	}

	private boolean operatorValidation(String objectValue, String fieldOperator, String fieldValue) {
		// Both sides must parse as int. Values such as "7.5", or values outside the int range,
		// throw NumberFormatException, which checkEntityCondition reports as false.
		Integer objIntVal = Integer.parseInt(objectValue);
		Integer fieldIntVal = Integer.parseInt(fieldValue);

		switch (fieldOperator) {

			case EQUALS:
				return objIntVal.equals(fieldIntVal);

			case GREATER_THEN:
				return objIntVal > fieldIntVal;

			case LESS_THEN:
				return objIntVal < fieldIntVal;

			case GREATER_THEN_EQUALS:
				return objIntVal >= fieldIntVal;

			case LESS_THEN_EQUALS:
				return objIntVal <= fieldIntVal;

			default:
				return false;

		}
	}

	private boolean decimalValidation(String objectValue, String fieldOperator, String fieldValue) {
		// "2.50" and "2.5" parse to the same double, so EQUALS holds. Double.equals treats NaN as
		// equal to NaN and 0.0 as different from -0.0, unlike the primitive operators used in the
		// other cases.
		Double objDoubleVal = Double.parseDouble(objectValue);
		Double fieldDoubleVal = Double.parseDouble(fieldValue);

		switch (fieldOperator) {

			case EQUALS:
				return objDoubleVal.equals(fieldDoubleVal);

			case GREATER_THEN:
				return objDoubleVal > fieldDoubleVal;

			case LESS_THEN:
				return objDoubleVal < fieldDoubleVal;

			case GREATER_THEN_EQUALS:
				return objDoubleVal >= fieldDoubleVal;

			case LESS_THEN_EQUALS:
				return objDoubleVal <= fieldDoubleVal;

			default:
				return false;

		}
	}

	/********************************************
	 * Entity mapping validation flow
	 **************************************************/

	private void triggerBpmn(JSONObject json, String appName, String actualEntityName) {
		// handleResultMap returns the created work order, but that return value is discarded here,
		// so this dbWo stays null. Any cleanup deletion therefore happens inside handleResultMap
		// or createWorkorder, not in the catch below.
		OrchestratorProject dbWo = null;
		try {
			/*
			 * create the name of entitywfmapping by splitting on capital letters and
			 * joining with underscore(_) then fetch the list of entityworkflowmapping
			 */
			Map<String, Object> variableMap = new HashMap<>();
			String formattedEntityName = formatEntityName(actualEntityName);
			List<EntityWorkflowMapping> ewmList = entityWorkflowMappingController
					.getEntityMappingByEntityNameAndApplication(formattedEntityName, appName);
			// Lowercasing must happen before matching, because countMatchingConditions looks up
			// lowercase, underscore-free keys. It also means the "id" and context-expression
			// lookups later run against the normalized keys.
			json = changeJsonObjectKeysToLowercase(json);
			Map<EntityWorkflowMapping, Integer> resultMap = new HashMap<>();
			populateResultMap(json, ewmList, resultMap);
			handleResultMap(json, dbWo, variableMap, formattedEntityName, resultMap);

		} catch (Exception e) {

			handleException(dbWo, e);
		}

	}

	/**
	 * Deletes the work order through its reference id only when one exists, then throws a
	 * BusinessException carrying just the original message, so the cause is not attached.
	 */
	private void handleException(OrchestratorProject dbWo, Exception e) {
		log.error("Exception occured inside class TriggerBpmnAspect method triggerBpmn exmessage : {}", e.getMessage());
		if (dbWo != null && dbWo.getReferenceId() != null) {
			orchestratorProjectController.deleteWorkorder(dbWo.getReferenceId());
		}
		throw new BusinessException(e.getMessage());
	}

	private OrchestratorProject handleResultMap(JSONObject json, OrchestratorProject dbWo,
			Map<String, Object> variableMap, String formattedEntityName, Map<EntityWorkflowMapping, Integer> resultMap) {
		// Every satisfied mapping is stored with value 1, so the map size counts distinct matching
		// mappings. Two satisfied mappings raise this error, while none skips creation and returns
		// null.
		if (resultMap.size() > 1) {
			throw new BusinessException("NO_UNIQUE_CONFIGURATION_FOUND_FOR_WORKFLOW_TRIGGER");

		}

		else if (!resultMap.isEmpty()) {

			// With the size limited to one at this point, max simply picks that single entry.
			EntityWorkflowMapping finalEwm = Collections
					.max(resultMap.entrySet(), Map.Entry.comparingByValue()).getKey();
			if (null != json.opt("id")) {
				log.info("Inside class TriggerBpmnAspect method customHandler json : {}", json);
				// The id must parse as an integer: "12" works, but "12.0" throws before the inner
				// try, so no cleanup runs for it.
				Integer objId = Integer.parseInt(json.get("id").toString());
				dbWo = createWorkorder(dbWo, variableMap, formattedEntityName, finalEwm, objId, json);
				// Failures from here on happen after the work order exists, so handleException
				// deletes it before rethrowing.
				try {
					// Actions are persisted before the DAO is queried for them, so the query in
					// activeActionForActiveTask can return the rows just created.
					createWorkflowAction(dbWo, finalEwm, objId);
					List<OrchestratorProjectTask> taskList = getActiveTaskByStatus(dbWo);
					log.info("taskList Size {}", taskList.size());
					List<WorkflowActions> waList = activeActionForActiveTask(formattedEntityName, objId, taskList);
					setAssignmentAndSendNotification(taskList, waList, json);
				} catch (RuntimeException e) {
					handleException(dbWo, e);
				}
			} else {
				throw new BusinessException("Unable to get id value from object!");
			}
		}

		return dbWo;
	}

	/**
	 * Every action is compared with every open task. An action whose task definition id matches
	 * the task key (ignoring case) is activated, assigned and notified. Otherwise, CUSTOM actions
	 * are activated when the task status is exactly "Open", not "Reopen". With several tasks, the
	 * same action can be updated more than once.
	 */
	private void setAssignmentAndSendNotification(List<OrchestratorProjectTask> taskList, List<WorkflowActions> waList,
			JSONObject json) {
		for (OrchestratorProjectTask woTask : taskList) {
			for (WorkflowActions wa : waList) {

				if (wa.getTaskDefinitionId() != null && wa.getTaskDefinitionId().equalsIgnoreCase(
						woTask.getTaskDefinitionKey())) {
					activeActionAndNotify(json, woTask, wa);

				} else if (wa.getActionType() != null && wa.getActionType().equals(WorkflowActions.Action.CUSTOM) &&
						woTask.getStatus() != null && woTask.getStatus().equals("Open")) {
					wa.setIsActive(true);
					workflowActionsDao.update(wa);
				}
			}
		}
	}

	private WorkflowActions activeActionAndNotify(JSONObject json, OrchestratorProjectTask woTask,
			WorkflowActions wa) {
		wa.setIsActive(true);
		List<OrchestratorTaskAssignment> assignments = woTask.getAssignments();
		setAssignment(wa, assignments);
		log.info("Inside class TriggerBpmnAspect method setAssignmentAndSendNotification activating action for : {}",
				wa.getActionName());
		// The updated entity returned by the DAO replaces wa, so the notification is sent with the
		// persisted state.
		wa = workflowActionsDao.update(wa);
		log.info("Inside class TriggerBpmnAspect method setAssignmentAndSendNotification after updating action wa : {}",
				wa);
		if (null != wa.getNotificationDetail()) {
			// Notification failures are logged and swallowed, so a failed email does not roll back
			// or delete the work order.
			try {
				emailNotificationIntegration.sendNotification(wa, json, true);
			} catch (Exception e) {
				log.error("Error occured inside sendNotification {}", e.getStackTrace(), e);
			}
		}
		return wa;
	}

	/**
	 * Assignments are applied in order and each non-null value overwrites the previous one. For
	 * example, [user u1, group g1] followed by [user u2] leaves user u2 and group g1.
	 */
	private void setAssignment(WorkflowActions wa, List<OrchestratorTaskAssignment> assignments) {
		if (!CollectionUtils.isEmpty(assignments)) {
			for (OrchestratorTaskAssignment assignment : assignments) {
				if (assignment.getUser() != null) {
					wa.setAssigneeUserName(assignment.getUser());
				}
				if (assignment.getWorkgroup() != null) {
					wa.setAssigneeGroupName(assignment.getWorkgroup());
				}
				if (assignment.getRole() != null) {
					wa.setRoleName(assignment.getRole());
				}
				if (assignment.getVendor() != null) {
					wa.setAssigneeVendorName(assignment.getVendor());
				}
			}
		}
	}

	/**
	 * The task list is used only for logging; the returned actions come solely from the DAO query
	 * by entity id and entity name.
	 */
	private List<WorkflowActions> activeActionForActiveTask(String formattedEntityName, Integer objId,
			List<OrchestratorProjectTask> taskList) {
		if (!taskList.isEmpty()) {
			taskList.forEach(task -> log.info("task list {}", task.getActionName()));
		}
		List<WorkflowActions> waList = workflowActionsDao.getWorkflowActions(objId, formattedEntityName);
		log.info("waList Size {}", waList.size());
		if (!waList.isEmpty()) {
			waList.forEach(wa -> log.info("WA LIST {}", wa.getActionDisplayName()));
		}
		return waList;
	}

	private List<OrchestratorProjectTask> getActiveTaskByStatus(OrchestratorProject dbWo) {
		List<String> statusList = new ArrayList<>();
		statusList.add("Open");
		statusList.add("Reopen");
		// Only tasks in "Open" or "Reopen" status for the new process instance are treated as
		// active.
		return orchestratorProjectTaskController.findByProcInstaceIdAndStatus(dbWo.getProcessInstanceId(), statusList);
	}

	/**
	 * Creates one WorkflowActions row per action mapping. The process instance id is set only when
	 * a work order exists, since createWorkorder returns null when the mapping has no workflow
	 * name.
	 */
	private void createWorkflowAction(OrchestratorProject dbWo, EntityWorkflowMapping finalEwm, Integer objId) {
		Set<EntityWorkflowActionMapping> wfamList = finalEwm.getEntityWorkflowActionMapping();

		for (EntityWorkflowActionMapping ewam : wfamList) {
			WorkflowActions wa = new WorkflowActions();

			if (dbWo != null) {
				wa.setProcessInstanceId(dbWo.getProcessInstanceId());
			}
			wa.setEntityId(objId);
			setWorkflowActions(ewam, wa);

			workflowActionsDao.create(wa);
		}
	}

	/**
	 * Starts a work order only when the mapping names a workflow; otherwise it returns the
	 * incoming dbWo unchanged. The mapping's getProcessInstanceId value is passed as the process
	 * definition id.
	 */
	private OrchestratorProject createWorkorder(OrchestratorProject dbWo, Map<String, Object> variableMap,
			String formattedEntityName,
			EntityWorkflowMapping finalEwm, Integer objId, JSONObject json) {
		log.info("Inside class TriggerBpmnAspect method createWorkorder finalEwm {}", finalEwm);
		if (finalEwm.getWorkFlowName() != null) {
			OrchestratorProject wo = new OrchestratorProject();
			wo.setAdhoc(true);
			wo.setName(finalEwm.getWorkFlowName());
			wo.setProcessDefinitionId(finalEwm.getProcessInstanceId());
			log.info("Inside class TriggerBpmnAspect method createWorkorder ProcessdefinitionId {}",
					finalEwm.getProcessInstanceId());

			WorkflowWorkorderWrapper workFlowWorkorderWrapper = new WorkflowWorkorderWrapper();

			// Start variables are resolved before the create call so the process instance starts
			// with them.
			variableMap = getStartEventVariableValues(finalEwm, variableMap, json);
			log.debug("Inside class TriggerBpmnAspect method createWorkorder  variableMap {}", variableMap);
			workFlowWorkorderWrapper.setVariables(variableMap);
			workFlowWorkorderWrapper.setWorkflowWorkorder(wo);
			log.debug("Inside class TriggerBpmnAspect method createWorkorder {}",
					workFlowWorkorderWrapper.getWorkflowWorkorder());

			log.info("Inside class TriggerBpmnAspect method triggerBpmn before create workorder");
			dbWo = orchestratorProjectController.create(workFlowWorkorderWrapper);
			log.debug("Inside class TriggerBpmnAspect method triggerBpmn after create workorder : {}", dbWo);
			// The stage is computed after creation because it may read a variable of the newly
			// started process. A failure while updating the entity deletes the work order just
			// created.
			try {
				String stage = setStageValue(dbWo, finalEwm);
				workflowActionsDao.updateObject(formattedEntityName,
						objId,
						dbWo.getProcessInstanceId(), stage);
			} catch (RuntimeException e) {
				handleException(dbWo, e);
			}
		}
		return dbWo;
	}

	/**
	 * Stage sources in priority order: a "${...}" default stage is resolved as a process variable,
	 * using the key ActionFlowUtil extracts from the expression. A plain default stage is used as
	 * is. With no default stage, the work order's status is used.
	 */
	private String setStageValue(OrchestratorProject dbWo, EntityWorkflowMapping finalEwm) {
		String stage = null;

		if (finalEwm.getDefaultStage() != null && finalEwm.getDefaultStage().startsWith("${")) {
			String key = ActionFlowUtil.getKeyFromExpression(finalEwm.getDefaultStage());
			log.info("getWorkflowActions name of key {}", key);
			stage = processVariableController.getVariableValueByProcId(dbWo.getProcessInstanceId(), key);
		} else if (finalEwm.getDefaultStage() != null) {
			stage = finalEwm.getDefaultStage();
		} else {
			stage = dbWo.getStatus();
		}

		return stage;
	}

	/**
	 * Mutates and returns the map it is given. getString throws when a context value is not a
	 * string. Values starting with "${" are replaced by what ActionFlowUtil extracts from the
	 * entity JSON; every other value is passed through literally.
	 */
	private Map<String, Object> getStartEventVariableValues(EntityWorkflowMapping finalEwm,
			Map<String, Object> variableMap, JSONObject json) {
		if (finalEwm.getContextJson() != null) {
			JSONObject jsonObject = new JSONObject(finalEwm.getContextJson());

			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				String value = jsonObject.getString(key);
				if (value.startsWith("${")) {

					String extractedValue = ActionFlowUtil.getKeyFromExpression(value);
					value = ActionFlowUtil.extractValuesOfKeys(extractedValue, json);
					log.debug("@method getStartEventVariableValues @param value:{}", value);
				}

				variableMap.put(key, value);
			}
		}
		return variableMap;
	}

	/**
	 * A mapping with exactly one configuration matches if that condition holds. Otherwise the
	 * configurations are grouped by logical operator; a mapping with no configurations yields an
	 * empty group map and is never added.
	 */
	private void populateResultMap(JSONObject json, List<EntityWorkflowMapping> ewmList,
			Map<EntityWorkflowMapping, Integer> resultMap) {
		for (EntityWorkflowMapping ewm : ewmList) {
			Set<WorkflowMappingConfiguration> wfmSet = ewm.getWorkflowMappingConfigurations();
			List<WorkflowMappingConfiguration> wfmList = new ArrayList<>(wfmSet);

			if (wfmList.size() == 1) {

				conditionEvaluationForWorkflowConfiguration(json, resultMap, ewm, wfmList);

			} else {

				conditionEvaluationForAndOrOperator(json, resultMap, ewm, wfmList);

			}
		}
	}

	private void conditionEvaluationForAndOrOperator(JSONObject json, Map<EntityWorkflowMapping, Integer> resultMap,
			EntityWorkflowMapping ewm, List<WorkflowMappingConfiguration> wfmList) {
		Map<String, List<WorkflowMappingConfiguration>> logicalGroupMap = new HashMap<>();

		for (WorkflowMappingConfiguration wmc : wfmList) {
			// HashMap accepts a null key, so configurations without a logical operator form their
			// own group.
			logicalGroupMap.computeIfAbsent(wmc.getLogicalOperator(), k -> new ArrayList<>()).add(wmc);
		}

		allAndOrConditionCountMatcher(json, resultMap, ewm, logicalGroupMap);

	}

	private void allAndOrConditionCountMatcher(JSONObject json, Map<EntityWorkflowMapping, Integer> resultMap,
			EntityWorkflowMapping ewm, Map<String, List<WorkflowMappingConfiguration>> logicalGroupMap) {
		boolean allAndConditionsSatisfied = true;
		boolean anyOrConditionSatisfied = false;

		// The result is added only when no AND group has a failing condition and at least one OR
		// group matched or a null-operator group exists. A null group counts as satisfied
		// regardless of its matches. For example, two matching AND conditions plus one unmatched
		// OR condition add nothing, and a mapping with only AND conditions is never added.
		// Operators other than exactly "AND" or "OR" affect neither flag.
		for (Map.Entry<String, List<WorkflowMappingConfiguration>> entry : logicalGroupMap.entrySet()) {
			String logicalOperator = entry.getKey();
			List<WorkflowMappingConfiguration> logicalGroup = entry.getValue();

			int matchCount = 0;
			matchCount = countMatchingConditions(json, matchCount, logicalGroup);

			if (logicalOperator == null) {
				anyOrConditionSatisfied = true;
				continue;
			}

			if (logicalOperator.equals("AND")) {
				if (matchCount != logicalGroup.size()) {
					allAndConditionsSatisfied = false;
					break; // For "AND" operator, no need to continue checking if one condition fails
				}
			} else if (logicalOperator.equals("OR")) {
				if (matchCount > 0) {
					anyOrConditionSatisfied = true;
				}
			}

		}

		if (allAndConditionsSatisfied && anyOrConditionSatisfied) {
			resultMap.put(ewm, 1);
		}
	}

	private void conditionEvaluationForWorkflowConfiguration(JSONObject json,
			Map<EntityWorkflowMapping, Integer> resultMap, EntityWorkflowMapping ewm,
			List<WorkflowMappingConfiguration> wfmList) {
		// For a single configuration, one satisfied condition is enough to record the mapping.
		int matchCount = 0;
		matchCount = countMatchingConditions(json, matchCount, wfmList);
		if (matchCount > 0) {
			resultMap.put(ewm, 1);
		}
	}

	/**
	 * matchCount is a starting value that each satisfied condition increments. A non-blank field
	 * table replaces the field key as the lookup name. Underscores are removed and the name
	 * lowercased to match the normalized JSON, so "Asset_Status" becomes "assetstatus".
	 */
	private int countMatchingConditions(JSONObject json, int matchCount, List<WorkflowMappingConfiguration> wfmList) {
		for (WorkflowMappingConfiguration wmc : wfmList) {

			String jsonKey = wmc.getFieldKey();
			if (wmc.getFieldTable() != null && !wmc.getFieldTable().trim().isEmpty()) {
				jsonKey = wmc.getFieldTable().toLowerCase();
			}

			String newJsonKey = jsonKey;
			if (jsonKey.contains("_")) {
				newJsonKey = jsonKey.replace("_", "");
			}
			if (json.has(newJsonKey.toLowerCase())) {
				// toString turns a nested object into its JSON text, which is what
				// entityConditionValidation parses for reference fields.
				String jsonValue = json.get(newJsonKey.toLowerCase()).toString();
				if (checkEntityCondition(wmc, jsonValue)) {
					matchCount++;
				}
			} else {
				log.info("Inside class TriggerBpmnAspect method triggerBpmn json does not have key named : {}",
						newJsonKey);
			}

		}
		return matchCount;
	}

	private String formatEntityName(String actualEntityName) {
		return toUpperSnakeCase(actualEntityName).toString();

	}

	private StringBuilder toUpperSnakeCase(String actualEntityName) {
		// Splits before each capital letter: "WorkOrderItem" gives "WORK_ORDER_ITEM", "workOrder"
		// gives "WORK_ORDER", and "ABCTest" gives "A_B_C_TEST".
		String[] words = actualEntityName.split("(?=[A-Z])");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < words.length; i++) {
			if (i > 0) {
				sb.append("_");
			}
			sb.append(words[i].toUpperCase());
		}
		return sb;
	}

	/*******************************************
	 * Setters
	 *******************************************************************************************/

	private void setWorkflowActions(EntityWorkflowActionMapping ewam, WorkflowActions wa) {
		// Notification details are persisted here, before workflowActionsDao.create stores the
		// action that refers to them.
		setNotificationMapping(ewam, wa);
		wa.setActionDisplayName(ewam.getActionDisplayName());
		wa.setActionName(ewam.getActionName());
		// The action type is converted by enum constant name, so a name missing from
		// WorkflowActions.Action throws IllegalArgumentException.
		wa.setActionType(WorkflowActions.Action.valueOf(ewam.getActionType().toString()));
		wa.setEntityName(ewam.getEntityName());
		wa.setRoleName(ewam.getRoleName());
		wa.setViewName(ewam.getViewName());
		wa.setWorkFlowName(ewam.getWorkFlowName());
		// BPMN actions keep the status from their mapping, and every other action type starts as
		// "Open".
		wa.setStatus(ewam.getActionType().equals(EntityWorkflowActionMapping.Action.BPMN) ? ewam.getStatus() : "Open");
		wa.setIcon(ewam.getIcon());
		wa.setIsOpenInDialog(ewam.getIsOpenInDialog());
		wa.setTaskDefinitionId(ewam.getTaskDefinitionId());
		wa.setContextJson(ewam.getContextJson());
		wa.setWorkflowStage(ewam.getWorkflowStage());

	}

	private void setNotificationMapping(EntityWorkflowActionMapping ewam, WorkflowActions wa) {
		Set<NotificationDetail> notificationDetail = new HashSet<>();

		// An empty mapping set still assigns an empty, non-null detail set to the action.
		if (!ewam.getNotificationMapping().isEmpty()) {
			Set<NotificationMapping> notificationMappingList = ewam.getNotificationMapping();
			for (NotificationMapping notification : notificationMappingList) {
				notificationDetail.add(createNotification(notification));
			}
		}
		wa.setNotificationDetail(notificationDetail);
	}

	private NotificationDetail createNotification(NotificationMapping n) {
		NotificationDetail notificationDetail = new NotificationDetail();
		notificationDetail.setTo(n.getTo());
		notificationDetail.setToUserType(n.getToUserType());
		notificationDetail.setCc(n.getCc());
		notificationDetail.setCcUserType(n.getCcUserType());
		notificationDetail.setNotificationType(n.getNotificationType());
		notificationDetail.setEmail(n.getEmail());
		notificationDetail.setNotification(n.getNotification());
		notificationDetail.setTemplateName(n.getTemplateName());
		notificationDetail.setGeography(n.getGeography());
		notificationDetail.setEntityForGeography(n.getEntityForGeography());
		notificationDetail.setEntityForOwner(n.getEntityForOwner());
		// Each detail is stored through the repository, and the instance returned by create is the
		// one attached to the action.
		return notificationDetailRepository.create(notificationDetail);
	}

}

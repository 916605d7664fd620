/*
 * Manages workflow actions attached to business entities and process instances. getWorkflowActions
 * turns a camel-case entity name into upper snake case, loads the matching actions and keeps those
 * the current user may act on by role, group, username or email. updateAction runs the same access
 * check, completes the engine task for BPMN actions, closes the action and writes the entity's
 * workflow stage through one of two paths chosen by a configuration flag. It then re-activates
 * actions for tasks still open and hands the list to syncActions, which notifyActions also uses to
 * align each action's active flag with the engine's live tasks and to send notifications.
 */
package com.evvirio.orchestrator.utility.service.impl;

import com.evvirio.commons.configuration.ConfigUtils;
import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.core.generic.service.impl.AbstractService;
import com.evvirio.core.generic.utils.ApplicationContextProvider;
import com.evvirio.orchestrator.camunda.controller.IProcessInstanceController;
import com.evvirio.orchestrator.camunda.controller.IProcessVariableController;
import com.evvirio.orchestrator.camunda.controller.ITaskController;
import com.evvirio.orchestrator.controller.IOrchestratorProjectTaskController;
import com.evvirio.orchestrator.dto.TaskDto;
import com.evvirio.orchestrator.model.OrchestratorProjectTask;
import com.evvirio.orchestrator.model.OrchestratorTaskAssignment;
import com.evvirio.orchestrator.utility.model.WorkflowActions;
import com.evvirio.orchestrator.utility.repository.WorkflowActionsRepository;
import com.evvirio.orchestrator.utility.service.IEmailNotificationIntegration;
import com.evvirio.orchestrator.utility.service.IWorkflowActionsService;
import com.evvirio.orchestrator.utility.utils.ActionFlowUtil;
import com.evvirio.orchestrator.utility.utils.CommentConstants;
import com.evvirio.orchestrator.utils.CoreConstant;
import com.evvirio.platform.umapi.usergroup.model.UserGroup;
import com.evvirio.platform.umapi.usergroup.rest.UserBusinessUnitRest;
import com.evvirio.product.security.spring.userdetails.CustomerInfo;
import com.evvirio.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.transaction.Transactional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service over the WorkflowActions repository; it reads the current user from CustomerInfo
 * and calls task, process-variable and process-instance controllers to follow the engine state.
 */
@Service
public class WorkflowActionsServiceImpl extends AbstractService<Integer, WorkflowActions> implements IWorkflowActionsService {

	private static final Logger log = LoggerFactory.getLogger(WorkflowActionsServiceImpl.class);

	/**
	 * Field name given to CrudService.updateField when the stage is written on the entity itself.
	 */
	private static final String WORKFLOW_STAGE = "workflowStage";

	private static final String ENABLE = "ENABLE";

	/**
	 * Configuration key whose value, compared case-insensitively with ENABLE, picks how
	 * updateAction writes the workflow stage.
	 */
	private static final String ACTION_FLOW_DROOL_ENABLE = "ACTION_FLOW_DROOL_ENABLE";

	@Autowired
	private WorkflowActionsRepository workflowActionsDao;

	@Autowired
	private IOrchestratorProjectTaskController workorderTaskController;

	@Autowired
	private UserBusinessUnitRest userBURest;

	@Autowired
	private CustomerInfo customerInfo;

	@Autowired
	private IProcessVariableController processVariableController;
	
	@Autowired
	private ITaskController taskController;
	
	@Autowired
	private IEmailNotificationIntegration emailNotificationIntegration;
	
	@Autowired
	private IProcessInstanceController processInstanceController;

	/**
	 * Registers the repository with AbstractService and stores the same reference here, so
	 * inherited operations and this class's queries use one repository.
	 */
	@Autowired
	public void setDao(final WorkflowActionsRepository dao) {
		super.setDao(dao);
		this.workflowActionsDao = dao;
	}

	/**
	 * Retrieves the class type of a given entity by its name.
	 * Uses CrudService to fetch the class type dynamically.
	 *
	 * @param entityName The name of the entity
	 * @return The class type of the entity
	 */
	@Override
	public Class<?> getClassName(String entityName) {
		// CrudService is fetched from the application context on each call; the same lookup is
		// repeated in updateAction, sendEmailNotification and checkDroolObjectExecution.
		CrudService crudService = ApplicationContextProvider.getApplicationContext().getBean(CrudService.class);
		return crudService.getClassNameByEntityName(entityName);
	}

	/**
	 * Checks if the current user's role matches the assigned role in WorkflowActions.
	 *
	 * @param wa WorkflowActions object containing assigned role details
	 * @return true if the current user's role matches the assigned role, else false
	 */
	private Boolean getActionByRole(final WorkflowActions wa) {
		// A null role name on the user gives false, and equalsIgnoreCase returns false when the
		// action has no role, so "Manager" matches "MANAGER" but null never matches.
		final String roleName = customerInfo.getOrgRoleName();
		log.info("getActionByRole roleName {}", roleName);
		return roleName != null && roleName.equalsIgnoreCase(wa.getRoleName());
	}

	/**
	 * Checks if the current user is assigned to the action based on the username.
	 *
	 * @param wa WorkflowActions object containing assignee usernames
	 * @return true if the current user is assigned, else false
	 */
	private Boolean getActionByUserName(final WorkflowActions wa) {
		final String currUser = customerInfo.getUsername();
		if (wa.getAssigneeUserName() != null) {
			// The split does no trimming and the match is exact and case-sensitive, so an assignee
			// list "alice, bob" holds " bob" and does not match user "bob".
			final String[] userNameList = wa.getAssigneeUserName().split(",");
			log.info("getActionByUserName userNameList {}", Arrays.toString(userNameList));
			return Arrays.asList(userNameList).contains(currUser);
		} else {
			return false;
		}
	}

	/**
	 * Checks if the current user is assigned to the action based on their email.
	 *
	 * @param wa WorkflowActions object containing assignee emails
	 * @return true if the current user's email matches the assignee email, else false
	 */
	private Boolean getActionByEmail(final WorkflowActions wa) {
		final String currUserEmail = customerInfo.getEmail();
		// Reads the same assignee username column as getActionByUserName, so it only matches when
		// that comma list holds the user's email rather than the username.
		if (wa.getAssigneeUserName() != null) {
			final String[] userNameList = wa.getAssigneeUserName().split(",");
			log.info("getActionByUserEmail userNameList {}", Arrays.toString(userNameList));
			return Arrays.asList(userNameList).contains(currUserEmail);
		} else {
			return false;
		}
	}

	/**
	 * Checks if the current user belongs to a specific user group assigned to the action.
	 *
	 * @param wa WorkflowActions object containing assigned user group names
	 * @return true if the current user belongs to the assigned group, else false
	 */
	private Boolean getActionByUserGroupName(final WorkflowActions wa) {
		// The group lookup runs before the null check on the action's group names, so it is made
		// for every action this method evaluates.
		final List<UserGroup> groupList = userBURest.getWorkGroupByUser(customerInfo.getUserId(), null, null);
		if (wa.getAssigneeGroupName() != null) {
			final String[] groupNameList = wa.getAssigneeGroupName().split(",");
			if (groupList != null) {
				final List<String> groupNames = groupList.stream().map(g -> g.getGroupName()).toList();
				// True when any one assigned group name equals, exactly and case-sensitively, one
				// of the user's group names; "A,B" matches a user in group "B".
				return Arrays.asList(groupNameList).stream().anyMatch(groupNames::contains);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Retrieves workflow actions related to a given entity ID and name.
	 * Filters out workflow actions that are not assigned to the current user or group.
	 *
	 * @param entityId   The ID of the entity
	 * @param entityName The name of the entity
	 * @return List of valid workflow actions assigned to the user or group
	 */
	@Override
	public List<WorkflowActions> getWorkflowActions(final Integer entityId, final String entityName) {
		try {
			log.info("entityName in getWorkflowActions entityId :{},{}", entityName, entityId);
			// The lookahead splits before each capital letter: "WorkOrderTask" gives Work, Order,
			// Task and becomes "WORK_ORDER_TASK"; "workOrder" becomes "WORK_ORDER"; a run of
			// capitals splits per letter, so "ABCItem" becomes "A_B_C_ITEM".
			String[] nameParts = entityName.split("(?=[A-Z])"); 
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < nameParts.length; i++) {
				if (i > 0) {
					sb.append("_");
				}
				sb.append(nameParts[i].toUpperCase());
			}
			log.info("sb in getWorkflowActions {}",sb);
			final String name = sb.toString();
			log.info("getWorkflowActions name {}", name);
			final List<WorkflowActions> waList = workflowActionsDao.getActiveWorkflowActions(entityId, name);
			List<WorkflowActions> waListFinal = new ArrayList<>();
			if (!waList.isEmpty()) {
				for (final WorkflowActions wa : waList) {
					// The checks short-circuit in this order, so the group lookup is only made
					// when the role check fails.
					if ((getActionByRole(wa) || getActionByUserGroupName(wa) || getActionByUserName(wa) || getActionByEmail(wa))) {
						log.info("inside getaction getWorkflowActions");
						waListFinal.add(wa);
					}
				}
			}
			log.info("inside method getWorkflowActions waListFinal {}", waListFinal);
			return waListFinal;
		} catch (Exception e) {
			log.error("Error occurred inside class WorkflowActionsServiceImpl and @method getWorkflowActions e", e);
			return Collections.emptyList();
		}
	}

	/**
	 * Updates the status of a workflow action and completes the corresponding BPMN task if applicable.
	 * Also updates the workflow stage based on the configured workflow logic.
	 *
	 * @param processInstanceId The process instance ID
	 * @param taskDefId         The task definition ID
	 * @param contextJson       Additional contextual data
	 * @param actionId          The ID of the workflow action to be updated
	 * @return A success message
	 */
	@Override
	@Transactional
	public String updateAction(final String processInstanceId, String taskDefId, Map<String, Object> contextJson, final Integer actionId) {
		try {
			// A missing action gives null and falls to the else branch, so an unknown id is
			// reported with the same role message as a denied user.
			WorkflowActions wa = workflowActionsDao.findByPk(actionId);
			if (wa != null && (getActionByRole(wa) || getActionByUserGroupName(wa) || getActionByUserName(wa) || getActionByEmail(wa))) {
    				// Only BPMN actions touch the engine task; other action types go straight to
    				// being closed and to the stage update.
    				if (wa.getActionType() != null && wa.getActionType().equals(WorkflowActions.Action.BPMN)) {
    					if (!isActionOfTask(wa, processInstanceId, taskDefId)) {
    						throw new BusinessException("This action is not belongs to this task");
    					}
    					// When the action has no view name but stores non-empty context JSON, that
    					// stored JSON replaces the caller's contextJson completely before the task
    					// is completed.
    					if (wa.getViewName() == null && wa.getContextJson() != null && !wa.getContextJson().isEmpty()) {
    						ObjectMapper objectMapper = new ObjectMapper();
    						contextJson = objectMapper.readValue(wa.getContextJson(), HashMap.class);
    					}
    					workorderTaskController.complete(processInstanceId, taskDefId, contextJson);
    				}
    				// The action is closed and saved before the stage is written and before
    				// updateActiveStatus reloads the entity's actions.
    				wa.setStatus("Completed");
    				wa.setIsActive(false);
    				wa = workflowActionsDao.update(wa);
    				final CrudService crudService = ApplicationContextProvider.getApplicationContext().getBean(CrudService.class);
    				String objectUpdateEnable=ConfigUtils.getPlainString(ACTION_FLOW_DROOL_ENABLE);
    				// Both branches resolve the stage the same way and differ only in the writer:
    				// CrudService.updateField on the entity when the flag is ENABLE, the
    				// repository's updateWorkflowStage otherwise.
    				if(ENABLE.equalsIgnoreCase(objectUpdateEnable)) {
    					// A stage beginning with "${" is an expression: its key is extracted and
    					// read from the process variables, and a null variable leaves the stage
    					// unwritten; any other value, a null stage included, is written as it
    					// stands.
    					if (null != wa.getWorkflowStage() && wa.getWorkflowStage().startsWith("${")) {
    						String key = ActionFlowUtil.getKeyFromExpression(wa.getWorkflowStage());
    						log.info("getWorkflowActions name of key {}",key);
    						final String obj = processVariableController.getVariableValueByProcId(processInstanceId, key);
    						log.info("getWorkflowActions value of key {}",obj);
    						if (null != obj) {
    							crudService.updateField(wa.getEntityName(), wa.getEntityId(), WORKFLOW_STAGE, obj);
    						}
    					} else {
    						crudService.updateField(wa.getEntityName(), wa.getEntityId(), WORKFLOW_STAGE, wa.getWorkflowStage());
    					}
    				}else {
    					if (null != wa.getWorkflowStage() && wa.getWorkflowStage().startsWith("${")) {
    						String key = ActionFlowUtil.getKeyFromExpression(wa.getWorkflowStage());
    						log.info("getWorkflowActions name of key {}",key);
    						final String obj = processVariableController.getVariableValueByProcId(processInstanceId, key);
    						log.info("getWorkflowActions value of key {}",obj);
    						if (null != obj) {
    							workflowActionsDao.updateWorkflowStage(wa.getEntityName(), wa.getEntityId(), obj);
    						}
    					} else {
    						workflowActionsDao.updateWorkflowStage(wa.getEntityName(), wa.getEntityId(), wa.getWorkflowStage());
    					}
    				}
    				// Runs after the stage is written, so the tasks the engine opened next can
    				// re-activate their actions.
    				updateActiveStatus(processInstanceId, wa.getEntityId(), wa.getEntityName());
					
					// Sent with active false; sendEmailNotification logs and swallows its own
					// failures, so a notification error does not fail the update.
					if (null != wa.getNotificationDetail()) {
						sendEmailNotification(wa,false);						
					}
		        
			} else {
				throw new BusinessException("This action is not belongs to your role");
			}
			return ActionFlowUtil.SUCCESS_JSON;

		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Requires both a case-insensitive match of the task definition id and the action being among
	 * the actions listed for the process instance; the second test relies on WorkflowActions
	 * equality.
	 */
	private boolean isActionOfTask(final WorkflowActions wa, final String processInstanceId, final String taskDefId) {
		if (wa.getTaskDefinitionId() == null || !wa.getTaskDefinitionId().equalsIgnoreCase(taskDefId)) {
			return false;
		}
		final List<WorkflowActions> processActions = workflowActionsDao.getActionsByProcessInstanceId(processInstanceId);
		return processActions != null && processActions.contains(wa);
	}

	/**
	 * Loads the action's entity, serializes it with ActionFlowUtil's mapper, wraps the JSON in a
	 * JSONObject and passes it with the active flag to the notification integration; every
	 * exception is only logged.
	 */
	private void sendEmailNotification(final WorkflowActions workflowActionLocal,final Boolean active) {
		try {
		    log.debug("Inside @method updateAction @Class  WorkflowActionsServiceImpl notification detail :{}",
		        workflowActionLocal.getNotificationDetail());
		    final CrudService crudService = ApplicationContextProvider.getApplicationContext()
		        .getBean(CrudService.class);
		    final Object updateObject = crudService.findObjectByIdAndEntityName(workflowActionLocal.getEntityId(),
		        workflowActionLocal.getEntityName());
		    final ObjectMapper objectMapper = ActionFlowUtil.getObjectMapper();
		    final String jsonString = objectMapper.writeValueAsString(updateObject);
		    final JSONObject jsonObj = new JSONObject(jsonString);
            log.debug("Inside @method updateAction @Class  WorkflowActionsServiceImpl notification jsonObj :{}",
			        jsonObj);
		    emailNotificationIntegration.sendNotification(workflowActionLocal, jsonObj,active);
		    log.debug("Inside @method updateAction @Class  WorkflowActionsServiceImpl notification detail :{}",
					        workflowActionLocal.getNotificationDetail());
		} catch (Exception e) {
		    log.error("Error occured inside sendNotification {}", Utils.getStackTrace(e), e);
		}
	}

	/**
	 * Updates the active status of workflow actions based on their assigned tasks.
	 *
	 * @param procInstanceId The process instance ID
	 * @param entityId       The ID of the related entity
	 * @param entityType     The type of entity associated with the workflow action
	 */
	private void updateActiveStatus(final String procInstanceId, final Integer entityId, final String entityType) {

		// Only tasks with status Open or Reopen count; when there are none, no action is changed
		// and syncActions is not called.
		final List<String> statusList = new ArrayList<>();
		statusList.add("Open");
		statusList.add("Reopen");
		final List<OrchestratorProjectTask> taskList = workorderTaskController.findByProcInstaceIdAndStatus(procInstanceId, statusList);
		if (!taskList.isEmpty()) {
			final List<WorkflowActions> waList = workflowActionsDao.getWorkflowActions(entityId, entityType);
			setAssignmentAndSendNotification(taskList, waList, procInstanceId);
		} 

	}

	/**
	 * For every open task and action pair, an action whose task definition matches the task key is
	 * activated, takes the task assignee, then any assignment fields, and is saved; otherwise a
	 * CUSTOM action is activated only when the task status is exactly "Open", not "Reopen".
	 */
	private void setAssignmentAndSendNotification(final List<OrchestratorProjectTask> taskList, final List<WorkflowActions> waList, final String procInstanceId) {
		for (final OrchestratorProjectTask woTask : taskList) {
			for (final WorkflowActions wa : waList) {
				if (wa.getTaskDefinitionId() != null && wa.getTaskDefinitionId().equalsIgnoreCase(woTask.getTaskDefinitionKey())) {

					wa.setIsActive(true);
					if(null != woTask.getAssignee()) {
						wa.setAssigneeUserName(woTask.getAssignee());
					}
					final List<OrchestratorTaskAssignment> assignments = woTask.getAssignments();
					setAssignmentInAction(wa, assignments);
					workflowActionsDao.update(wa);
				} else if (wa.getActionType() != null && wa.getActionType().equals(WorkflowActions.Action.CUSTOM) && woTask.getStatus() != null && woTask.getStatus().equals("Open")) {
					wa.setIsActive(true);
					workflowActionsDao.update(wa);
				}
			}
		}
		// syncActions then sets the active flags again from the engine's live tasks on this same
		// list, so its result is saved last whenever the engine reports tasks.
		syncActions(waList, procInstanceId);
	}

	/**
	 * Syncs the actions of one process instance; any error is logged and not passed to the caller.
	 */
	@Override
	public void notifyActions(final String procInstanceId) {
	    try {
	        log.info("Inside @class WorkflowActionsServiceImpl @method notifyActions");
	    	final List<WorkflowActions> waList = workflowActionsDao.getActionsByProcessInstanceId(procInstanceId);
			syncActions(waList, procInstanceId);
	    }catch(Exception e) {
		      log.error("Error occured inside notifyActions {}", Utils.getStackTrace(e), e);
	    }

	}
	
	private void syncActions(List<WorkflowActions> waList, final String procInstanceId) {
	    log.info(CommentConstants.INSIDE_METHOD, "syncActions");
	    log.debug("@Class WorkflowActionsServiceImpl @method  syncActions @param procInstanceId:{}",procInstanceId);
	    // Any status other than IN_PROGRESS deactivates and saves every action in the list.
	    final CoreConstant.CamundaStatus camundaStatus = processInstanceController.getStatus(procInstanceId);
	    if(CoreConstant.CamundaStatus.IN_PROGRESS.equals(camundaStatus)) {
	            log.debug("@Class WorkflowActionsServiceImpl @method  syncActions @param camundaStatus:{}",camundaStatus);
	            // A failed task lookup gives an empty list, and with no tasks no action is changed
	            // or saved.
	            final List<TaskDto> taskDtoList = findByProcessInstanceId(procInstanceId);
	            if(!taskDtoList.isEmpty()) {
    	            List<WorkflowActions> updatedList = new ArrayList<>();
        	        for (final TaskDto taskDto : taskDtoList) {
        	            for(final WorkflowActions workflowAction : waList) {
        	                // A null task definition id on the action never matches, since
        	                // equalsIgnoreCase returns false for null.
        	                if(taskDto.getTaskDefinitionKey().equalsIgnoreCase(workflowAction.getTaskDefinitionId())) {
        	                    workflowAction.setIsActive(true);
        	                    updatedList.add(workflowAction);
        	                    sendEmailNotification(workflowAction,true);
        	                }else if(!updatedList.contains(workflowAction)) {
        	                    workflowAction.setIsActive(false);
        	                }
        	                workflowActionsDao.update(workflowAction);
        	            }
        	        }
	            }
	    }else {
	        for(final WorkflowActions workflowAction : waList) {
	                workflowAction.setIsActive(false);
	                workflowActionsDao.update(workflowAction);
	            }
	    }
	    log.info(CommentConstants.INSIDE_METHOD, "after syncActions");

    }

    private List<TaskDto> findByProcessInstanceId(String procInstanceId) {
            try {
                return taskController.findByProcessInstanceId(procInstanceId);
            }catch(Exception e) {
                log.error("Error occured inside findByProcessInstanceId {}", Utils.getStackTrace(e), e);
                return Collections.emptyList();
            }
    }

    /**
     * Later assignments overwrite earlier ones field by field, so for assignments user "a" then
     * user "b" the action ends with "b"; null fields leave the current value in place.
     */
    private void setAssignmentInAction(final WorkflowActions wa, final List<OrchestratorTaskAssignment> assignments) {
		if (!CollectionUtils.isEmpty(assignments)) {
			for (final OrchestratorTaskAssignment assignment : assignments) {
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
	 * Writes the given value straight into the entity's workflowStage through CrudService and
	 * returns whatever updateField returns.
	 */
	@Override
	@Transactional
	public Object checkDroolObjectExecution(String entityName, Integer entityId, final String obj) {
		final CrudService crudService = ApplicationContextProvider.getApplicationContext().getBean(CrudService.class);
		return crudService.updateField(entityName, entityId, WORKFLOW_STAGE, obj);
	}
}

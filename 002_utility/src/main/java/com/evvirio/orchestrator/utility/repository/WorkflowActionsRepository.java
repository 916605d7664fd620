package com.evvirio.orchestrator.utility.repository;

import com.evvirio.core.generic.dao.impl.HibernateGenericDao;
import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.orchestrator.utility.model.WorkflowActions;

import jakarta.persistence.EntityManager;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Class WorkflowActionsRepository.
 */
@Repository
public class WorkflowActionsRepository extends HibernateGenericDao<Integer, WorkflowActions> {

    /**
     * Parameter names shared by the named and native queries below; each must match the
     * placeholder name used in the query text.
     */
    private static final String ENTITY_ID = "entityId";

    private static final String PROCESS_INSTANCE_ID = "processInstanceId";

    private Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Instantiates a new workflow actions repository.
     *
     * @param entityManager the entity manager
     */
    public WorkflowActionsRepository(EntityManager entityManager) {
        super(WorkflowActions.class, entityManager);
    }

    /**
     * Gets the workflow actions.
     *
     * @param entityId   the entity id
     * @param entityName the entity name
     * @return the workflow actions
     */
    public List<WorkflowActions> getWorkflowActions(Integer entityId, String entityName) {
        log.info("Inside class WorkflowActionsRepository @method getWorkflowActions");
        // An immutable empty list is returned on failure, so callers cannot tell "no rows" from a
        // failed query and must not add to the result.
        List<WorkflowActions> list = Collections.emptyList();
        try {
            // Entity names are matched in upper case; a null entityName throws inside the try and
            // ends up as an empty list.
            list = this.getEntityManager().createNamedQuery("getActionsByEntityId")
                    .setParameter(ENTITY_ID, entityId).setParameter("entityName", entityName.toUpperCase()).getResultList();
        } catch (Exception e) {
            log.error("Error occurred inside class WorkflowActionsRepository and @method getWorkflowActions e", e);
        }
        return list;
    }

    /**
     * Gets the active workflow actions.
     *
     * @param entityId   the entity id
     * @param entityName the entity name
     * @return the active workflow actions
     */
    public List<WorkflowActions> getActiveWorkflowActions(Integer entityId, String entityName) {
        log.info("Inside class WorkflowActionsRepository @method getActiveWorkflowActions");
        List<WorkflowActions> list = Collections.emptyList();
        try {
            list = this.getEntityManager().createNamedQuery("getActiveActionsByEntityId")
                    .setParameter(ENTITY_ID, entityId).setParameter("entityName", entityName.toUpperCase()).getResultList();
        } catch (Exception e) {
            log.error("Error occurred inside class WorkflowActionsRepository and @method getActiveWorkflowActions e", e);
        }
        return list;
    }

    /**
     * Update object.
     *
     * @param tableName         the table name
     * @param objId             the obj id
     * @param processInstanceId the process instance id
     * @param workflowStage     the workflow stage
     */
    @Transactional
    public void updateObject(String tableName, Integer objId, String processInstanceId, String workflowStage) {
        log.info("Inside class WorkflowActionsRepository @method updateObject");
        try {
            // Table names cannot be bound as parameters, so tableName is placed into the SQL text
            // as given and only the values are bound. An id that matches no row updates nothing
            // and raises no error.
            this.getEntityManager().createNativeQuery(
                            "UPDATE " + tableName + " SET PROCESS_INSTANCE_ID=:" + PROCESS_INSTANCE_ID
                                    + ",WORKFLOW_STAGE=:workflowStage WHERE id=:objId")
                    .setParameter("objId", objId).setParameter(PROCESS_INSTANCE_ID, processInstanceId)
                    .setParameter("workflowStage", workflowStage).executeUpdate();
        } catch (Exception e) {
            log.error("Error occurred inside class WorkflowActionsRepository and @method updateObject e", e);
            // BusinessException is thrown without a throws clause, so it is unchecked, and
            // Spring's default rule rolls back the surrounding transaction.
            throw new BusinessException(e.getMessage(), e);
        }
    }

    /**
     * Gets the actions by process instance id and task def id.
     *
     * @param processInstanceId the process instance id
     * @param taskDefId         the task def id
     * @return the actions by process instance id and task def id
     */
    public List<WorkflowActions> getActionsByProcessInstanceIdAndTaskDefId(String processInstanceId, String taskDefId) {
        log.info("Inside class WorkflowActionsRepository @method getActionsByProcessInstanceIdAndTaskDefId");
        List<WorkflowActions> list = Collections.emptyList();
        try {
            list = this.getEntityManager().createNamedQuery("getActionsByProcessInstanceIdAndTaskDefId")
                    .setParameter(PROCESS_INSTANCE_ID, processInstanceId).setParameter("taskDefId", taskDefId)
                    .getResultList();
        } catch (Exception e) {
            log.error(
                    "Error occurred inside class WorkflowActionsRepository and @method getActionsByProcessInstanceIdAndTaskDefId e",
                    e);
        }
        return list;
    }

    /**
     * Gets the actions by process instance id.
     *
     * @param processInstanceId the process instance id
     * @return the actions by process instance id
     */
    public List<WorkflowActions> getActionsByProcessInstanceId(String processInstanceId) {
        log.info("Inside class WorkflowActionsRepository @method getActionsByProcessInstanceId");
        List<WorkflowActions> list = Collections.emptyList();
        try {
            list = this.getEntityManager().createNamedQuery("getActionsByProcessInstanceId")
                    .setParameter(PROCESS_INSTANCE_ID, processInstanceId).getResultList();
        } catch (Exception e) {
            log.error("Error occurred inside class WorkflowActionsRepository and @method getActionsByProcessInstanceId e", e);
        }
        return list;
    }

    /**
     * Update workflow stage.
     *
     * @param tableName     the table name
     * @param objId         the obj id
     * @param workflowStage the workflow stage
     */
    public void updateWorkflowStage(String tableName, Integer objId, String workflowStage) {
        log.info("Inside class WorkflowActionsRepository @method updateWorkflowStage");

        try {
            // This method has no @Transactional, so a caller must already hold a transaction.
            // Otherwise JPA rejects executeUpdate and the error comes back as a BusinessException.
            this.getEntityManager().createNativeQuery(
                            "UPDATE " + tableName + " SET WORKFLOW_STAGE=:workflowStage WHERE id=:objId")
                    .setParameter("objId", objId).setParameter("workflowStage", workflowStage).executeUpdate();
        } catch (Exception e) {
            log.error("Error occurred inside class WorkflowActionsRepository and @method updateWorkflowStage e", e);
            throw new BusinessException(e.getMessage(), e);
        }

    }

    /**
     * Gets the entity object.
     *
     * @param column     the column
     * @param entityId   the entity id
     * @param entityName the entity name
     * @return the entity object
     */
    public Object getEntityObject(String column, Integer entityId, String entityName) {
        log.info("Inside class WorkflowActionsRepository @method getEntityObject");
        try {
            // The column and table are placed into the SQL text as given and only the id is bound.
            // getSingleResult throws when no row or more than one row matches.
            return this.getEntityManager().createNativeQuery(
                            "SELECT " + column + " FROM " + entityName + " WHERE ID=:entityId ;")
                    .setParameter(ENTITY_ID, entityId).getSingleResult();
        } catch (Exception e) {
            // Every failure, including no matching row, is logged and reported as null, so a null
            // column value looks the same as a missing row.
            log.error("Error occurred inside class WorkflowActionsRepository and @method getEntityObject e", e);
        }
        return null;
    }
}

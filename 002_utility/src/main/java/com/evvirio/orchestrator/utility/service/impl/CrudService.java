/*
 * Loads and updates JPA entities chosen at runtime by a name string. getEntityClass turns an
 * underscore name into a class name and tries each package in the ACTION_FLOW_PACKAGE setting.
 * updateField finds the row by ID, sets one field reflectively and merges it. When
 * ACTION_FLOW_DROOL_ENABLE equals "ENABLE", it passes the merged entity to the rule controller,
 * deserializes the bytes that come back, and merges that result.
 */
package com.evvirio.orchestrator.utility.service.impl;

import com.evvirio.commons.configuration.ConfigUtils;
import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.droolmanagement.controller.IRuleExecutionController;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrudService {

	private static final Logger log = LoggerFactory.getLogger(CrudService.class);

	@PersistenceContext
	private EntityManager entityManager;

	@Autowired
	private IRuleExecutionController ruleExecutionController;

	private static final String ACTION_FLOW_PACKAGE = "ACTION_FLOW_PACKAGE";
	private static final String ENABLE = "ENABLE";

	private static final String ACTION_FLOW_DROOL_ENABLE = "ACTION_FLOW_DROOL_ENABLE";

	public <T> T findByIdAndEntityName(Integer id, Class<T> entityType) {
		// Returns null when no row has this ID.
		return entityManager.find(entityType, id);
	}

	public <T> T saveOrUpdate(T entity) {
		// merge returns the managed instance and leaves the argument detached, so callers must use
		// the return value.
		return entityManager.merge(entity);
	}

	public Object updateField(String entityName, Integer entityId, String fieldName, Object newValue) {
		log.info("inside @class CrudService @method updateField for crud service");

		Class<?> entityClass = getEntityClass(entityName);
		Object entity = findByIdAndEntityName(entityId, entityClass);
		Object updateObject = null;

		// Compared exactly with "ENABLE"; any other value, null included, skips the rule step.
		String actionFlowEnable = ConfigUtils.getPlainString(ACTION_FLOW_DROOL_ENABLE);

		if (entity != null) {
			try {
				log.info("inside try block @class CrudService @method updateField for crud service");
				// getDeclaredField sees only fields declared on this class itself, so an inherited
				// field raises NoSuchFieldException; a value of the wrong type makes set throw
				// IllegalArgumentException, which the catch does not list.
				Field field = entityClass.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(entity, newValue);

				entity = entityManager.merge(entity);
				updateObject = entity;

				log.debug("inside class CrudService @method entity :{}", entity);

				if (ENABLE.equals(actionFlowEnable)) {

					// the rule engine returns the modified entity in serialized form
					entity = ruleExecutionController.droolObjectWithCondition(entity, "", "", false);

					log.debug("inside class CrudService @method entity :{}", entity);
					log.info("After modification: {}", entity);

					// The cast assumes the controller returned a byte array; any other type throws
					// a ClassCastException that the catch does not handle.
					updateObject = deserializeObject((byte[]) entity);

					log.debug("inside class CrudService @method updateObject :{}", updateObject);

				}

				// With the rule step off, this merges the already managed entity again and returns
				// it.
				return saveOrUpdate(updateObject);
			} catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException | IOException e) {
				log.error("Error occurred inside class CrudService @method updateField", e);
				throw new BusinessException(e.getMessage());
			}
		}
		return null;
	}

	private Object deserializeObject(byte[] serializedObject) throws IOException, ClassNotFoundException {
		try (ByteArrayInputStream bis = new ByteArrayInputStream(serializedObject);
				ObjectInputStream ois = new ObjectInputStream(bis)) {
			return ois.readObject();
		}
	}

	public Class<?> getClassNameByEntityName(String name) {
		return getEntityClass(name);
	}

	/**
	 * Converts an underscore separated entity name to a class name and loads it
	 * from the first configured package that contains it.
	 */
	private Class<?> getEntityClass(String entityName) {
		log.info("inside class CrudService @method getEntityClass  entityName:{}", entityName);

		// Example: "WORK_ORDER" splits into "WORK" and "ORDER", giving "Work" + "Order" =
		// "WorkOrder"; an empty segment, as in "A__B", makes substring(0, 1) throw.
		String[] words = entityName.split("_");

		StringBuilder classNameBuilder = new StringBuilder();
		for (String word : words) {
			classNameBuilder.append(word.substring(0, 1).toUpperCase());
			classNameBuilder.append(word.substring(1).toLowerCase());
		}
		String className = classNameBuilder.toString();
		log.info("inside class CrudService @method getEntityClass  className:{}", className);

		String packageApp = ConfigUtils.getString(ACTION_FLOW_PACKAGE);
		log.info("inside class CrudService @method getEntityClass  packageApp:{}", packageApp);

		// "pkg.a, pkg.b" yields two prefixes; only whitespace after a comma is dropped, not at
		// either end.
		String[] subpackages = packageApp.split(",\\s*");
		Class<?> loadedClass = null;

		// The first package holding the class wins, so the order of the setting decides between
		// same-named classes.
		for (String subpackage : subpackages) {

			try {
				String finalClassName = subpackage + "." + className;

				log.info("inside class CrudService @method finalClassName :{}", finalClassName);

				loadedClass = Class.forName(finalClassName);

				log.info("inside class CrudService @method getEntityClass loadedClass :{}", loadedClass);
				break;
			} catch (ClassNotFoundException e) {
				// Every miss is logged as an error, even when a later package resolves the class.
				log.error("inside class CrudService @method finalClassName :{} {} ", e, e.getStackTrace());
			}
		}

		if (loadedClass == null) {
			throw new BusinessException("Class not found in given packages: " + Arrays.toString(subpackages));
		}

		return loadedClass;
	}

	/**
	 * Throws a BusinessException when the name resolves to no class, but returns null when the
	 * class exists and no row has the ID.
	 */
	public Object findObjectByIdAndEntityName(Integer entityId, String entityName) {
		Class<?> entityClass = getEntityClass(entityName);
		return findByIdAndEntityName(entityId, entityClass);
	}

}

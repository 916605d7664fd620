/*
 * Pulls values out of a JSONObject by a comma-separated list of keys, where each key is a plain
 * name or a dotted path two or three levels deep, and joins the values it finds with ", ".
 * extractValuesOfKeys splits the list, counts the dots in each key and hands it to a single,
 * double or triple lookup helper. Each helper appends to one shared StringBuilder, only when the
 * value exists, and writes the separator first. It also unwraps "${...}" and "#{...}" expressions
 * and lazily builds one shared ObjectMapper with a named property filter.
 */
package com.evvirio.orchestrator.utility.utils;

import com.evvirio.product.pii.filter.PropertyFilter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public final class ActionFlowUtil {

	private ActionFlowUtil() {
		super();
	}

	private static final Integer TWO = 2;
	/**
	 * Cached by getObjectMapper. Volatile so a mapper built on one thread is visible to others.
	 */
	private static volatile ObjectMapper objectMapper = null;

	public static final String SUCCESS_JSON = "{\"status\":\"success\"}";
	public static final String FAILURE_JSON = "{\"status\":\"failure\"}";
	private static Logger log = LoggerFactory.getLogger(ActionFlowUtil.class);

	public static String extractValuesOfKeys(String value, JSONObject jsonObject) {
		log.info("Inside @Class ActionFlowUtil @Method extractValuesOfKeys ");
		log.debug("Inside @Class ActionFlowUtil @Method extractValuesOfKeys and keys {}", value);
		// Splits on a comma plus any following whitespace, so "id, user.name" gives ["id",
		// "user.name"].
		String key[] = value.split(",\\s*");
		StringBuilder extractedValues = new StringBuilder();
		for (String k : key) {
			log.debug("Inside @Class ActionFlowUtil @Method extractValuesOfKeys Each key {}", k);
			k = k.trim();

			// Dispatch by dot count: "a.b.c" gives first "a" and rest "b.c", and the dot left in
			// the rest routes the key to the triple lookup.
			if ((k.indexOf('.')) != -1) {
				String firstString = k.substring(0, k.indexOf('.'));
				String secondString = k.substring(k.indexOf('.') + 1, k.length());
				if ((secondString.indexOf('.')) != -1) {
					extractTripleNestedValue(jsonObject, extractedValues, firstString, secondString);
				} else {
					extractDoubleNestedValue(jsonObject, extractedValues, firstString, secondString);
				}
			} else {
				extractSingleValue(jsonObject, extractedValues, k);
			}
		}

		String removeComma = extractedValues.toString();

		// Separators are written only before a value, so this trim changes the result only when
		// the last value's own text ends with ", ".
		if (removeComma.endsWith(", ")) {
			removeComma = removeComma.substring(0, removeComma.length() - 2);
		}
		return removeComma;

	}

	private static void extractSingleValue(JSONObject jsonObject, StringBuilder extractedValues, String k) {
		// Unlike the nested helpers, a JSON null here is appended as the text "null".
		if (jsonObject.has(k)) {
			if (extractedValues.length() > 0) {
				extractedValues.append(", ");
			}
			extractedValues.append(jsonObject.get(k));
		}
	}

	private static void extractDoubleNestedValue(JSONObject jsonObject, StringBuilder extractedValues,
			String firstString, String secondString) {
		if (jsonObject.has(firstString)) {
			Object nestedValue = getNestedValue(jsonObject, firstString, secondString);
			// Comparing the text to "null" skips JSONObject.NULL as well as a string that reads
			// "null".
			if (nestedValue != null && !nestedValue.toString().equals("null")) {
				if (extractedValues.length() > 0) {
					extractedValues.append(", ");
				}
				extractedValues.append(nestedValue.toString());
			}
		}
	}

	private static void extractTripleNestedValue(JSONObject jsonObject, StringBuilder extractedValues,
			String firstString, String secondString) {
		// For the rest "b.c.d" this gives "b" and "c.d". Any further dots stay in the last key,
		// which is looked up as one literal name.
		String thirdString = secondString.substring(0, secondString.indexOf('.'));
		String fourthString = secondString.substring(secondString.indexOf('.') + 1, secondString.length());

		if (jsonObject.has(firstString)) {
			Object nestedValue = getTripleNestedValue(jsonObject, firstString, thirdString, fourthString);
			if (nestedValue != null && !nestedValue.toString().equals("null")) {
				if (extractedValues.length() > 0) {
					extractedValues.append(", ");
				}
				extractedValues.append(nestedValue.toString());
			}
		}
	}

	/**
	 * Returns null when the first key is missing or its value is not an object.
	 */
	private static Object getNestedValue(JSONObject jsonObject, String firstKey, String secondKey) {
		log.debug("Inside @Class ActionFlowUtil @Method getNestedValue ");
		if (jsonObject.has(firstKey)) {
			Object firstValue = jsonObject.get(firstKey);
			if (firstValue instanceof JSONObject) {
				JSONObject nestedObject = (JSONObject) firstValue;
				if (nestedObject.has(secondKey)) {
					return nestedObject.get(secondKey);
				}
			}
		}
		return null;
	}

	private static Object getTripleNestedValue(JSONObject jsonObject, String firstKey, String secondKey,
			String thirdKey) {
		log.debug("Inside @Class ActionFlowUtil @Method getTripleNestedValue");

		JSONObject firstNestedObject = getNestedJSONObject(jsonObject, firstKey);
		if (firstNestedObject != null) {
			JSONObject secondNestedObject = getNestedJSONObject(firstNestedObject, secondKey);
			if (secondNestedObject != null) {
				return getNestedValue(secondNestedObject, thirdKey);
			}
		}
		return null;
	}

	private static JSONObject getNestedJSONObject(JSONObject jsonObject, String key) {
		if (jsonObject.has(key)) {
			Object value = jsonObject.get(key);
			if (value instanceof JSONObject) {
				return (JSONObject) value;
			}
		}
		return null;
	}

	/**
	 * One-level lookup used as the last step of the triple path. Returns null when the key is
	 * absent.
	 */
	private static Object getNestedValue(JSONObject jsonObject, String key) {
		if (jsonObject.has(key)) {
			return jsonObject.get(key);
		}
		return null;
	}

	/**
	 * Strips a leading "${" or "#{" and the last character from an expression.
	 */
	public static String getKeyFromExpression(String field) {
		log.info("Inside @Class ActionFlowUtil @Method getKeyFromExpression");
		log.debug("@method getKeyFromExpression @param field:{}", field);
		// A wrapped field must be at least three characters long: "${" alone leads to substring(2,
		// 1), which throws.
		if (field.startsWith("${") || field.startsWith("#{")) {
			field = field.substring(TWO, field.length() - 1);
		}
		return field;
	}

	/**
	 * Lazily creates a shared mapper with the "propertyFilter" filter registered.
	 */
	public static ObjectMapper getObjectMapper() {

		log.info("Inside @Class ActionFlowUtil @Method getObjectMapper");
		if (objectMapper == null) {
			ObjectMapper mapper = new ObjectMapper();
			SimpleFilterProvider filterProvider = new SimpleFilterProvider();
			// A serialized type whose filter id is not registered does not throw.
			filterProvider.setFailOnUnknownId(false);
			FilterProvider filters = filterProvider.addFilter("propertyFilter", new PropertyFilter());

			mapper.setFilterProvider(filters);
			// Published only after the filter provider is set, so no caller sees an unconfigured
			// mapper.
			objectMapper = mapper;
		}
		return objectMapper;
	}

}

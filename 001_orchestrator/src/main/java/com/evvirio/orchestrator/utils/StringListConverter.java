/*
 * Joins the list on writes and splits it on reads, and a null list stays null in the column.
 */
package com.evvirio.orchestrator.utils;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of strings as one comma separated column.
 */
@Converter
public class StringListConverter implements AttributeConverter<List<String>, String> {

	private static final String SEPARATOR = ",";

	@Override
	public String convertToDatabaseColumn(List<String> list) {
		return list == null ? null : String.join(SEPARATOR, list);
	}

	@Override
	public List<String> convertToEntityAttribute(String joined) {
		// A null or empty column gives a new mutable empty list; split drops trailing empty parts,
		// so ["a", ""] is stored as "a," and read back as ["a"].
		return joined == null || joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(SEPARATOR)));
	}
}

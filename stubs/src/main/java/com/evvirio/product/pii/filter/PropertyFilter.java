/*
 * Stand-in for the maker's PII library: the Jackson "propertyFilter", here keeping every property.
 */
package com.evvirio.product.pii.filter;

import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;

public class PropertyFilter extends SimpleBeanPropertyFilter {
}

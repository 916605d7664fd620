/*
 * Holds a report connector's configuration as plain data in three parts: report, email and push
 * settings. Lombok generates the field accessors, and the classes marked @Data also get equals,
 * hashCode and toString. The only hand-written logic is the query setter of the filter data
 * source, which decodes Base64 input when the value is assigned.
 */
package com.evvirio.orchestrator.dto;

import java.util.Base64;
import java.util.List;

import org.json.JSONObject;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class ReportConnectorWrapper {
	
	/**
	 * The three top-level parts are typed as Object, so their accessors accept any value, whether
	 * one of the nested types below or something else.
	 */
	private Object reportConfig;
	private Object emailConfig;
	private Object pushConfig;
	
	@Getter
	@Setter
	public static class ReportConfig {
		
		private List<FilterData> filterData;
		private List<String> groupData;
		private JSONObject reportMeasures;
		private String reportName;
		private List<String> outputType;
		private String dataSourceName;
		private OtherConfig otherConfig;
		private String fileLocation;
		private Object[] fieldDefinition;
		private Object[] measureDefinition;
		private Object[] groupDefinition ;
		private String widgetProperties;
			
		@Getter
		@Setter
		public static class FilterData {
			private String id;
			private Boolean prompt;
			private String name;
			private String label;
			private String type;
			/**
			 * The data source type is declared inside FilterJson but held directly on each filter.
			 */
			private FilterJson.DataSource dataSource;
			private String[] defaultValue;
			private String categoryId;
			private FilterJson filterJson; 
			private List<String> valueFromParentParameter;
			private String childParameterId;
			private Boolean isRequired; 
			private Boolean includeFilterValues;
			
			@Getter
			@Setter
			public static class FilterJson {
				private List<Conditions> conditions;
				private String operator;
				private String dataType;
				private DateConditions dateConditions; 
				private String dateDownloadConfiguration;
				
				@Data
				public static class Conditions {
					private String operator;
					private String filterName;
					private List<String> values;
				}
				
				@Getter
				@Setter
				public static class DateConditions {
					private String typeValue;
					private String operatorValue;
					private String fixedValue;
					private String rolledBy;
					private String excludeBy;
					private String weekStart;
					private Integer rollingValue;
					private Integer excludeValue;
					private String startDateFilterName;
					private String endDateFilterName;
					private Integer dataWillUpdateOn;
				}
				
				@Getter
				@Setter
				public static class DataSource {
					private String id;
					private DataSourceType type;
					private String queryString;
					
					public static enum DataSourceType {
						CDA, SQL, METADATA, API
					}

					// Accepts Base64-encoded queries; falls back to the raw value if decoding fails
					public void setQueryString(String queryString) {
						try {
							// The decoded bytes become a String in the platform default charset. A
							// null argument throws inside decode and is caught, so queryString
							// ends up null. Four Base64 letters such as abcd decode to three bytes
							// even when plain text was meant, while text like SELECT * FROM t
							// fails to decode and is kept as given.
							this.queryString = new String(Base64.getDecoder().decode(queryString));
						} catch (Exception e) {
							this.queryString = queryString;
						}
					}
				}
			}
		}
	}
	
	@Data
	public static class OtherConfig {
		private List<GeographyFilters> geographyFilters;
		private String sheetName;
		
		@Data
		public static class GeographyFilters {
			private String filterId;
			private String geography;
		}
	}
	
	/**
	 * Email Configuration
	 */
	@Data
	public static class EmailConfig {
		private List<String> emailList;
	    private List<String> workSpaceList;
	    private String emailSubject;
	    private String emailMessage;
	    private List<String> roleList;
	    private Boolean enableNotification;
	    private Boolean enableAttachment;
	}
	
	/**
	 * Push Configuration
	 */
	@Data
	public static class PushConfig {
		private List<String> sftpConfig;
		private List<ApiConfig> apiConfig;
	}
	
	@Data
	public static class ApiConfig {
		private String apiDataSourceName;
		private List<Variable> payload;
	}

	/**
	 * One named entry of an API payload, with its value kept as a string.
	 */
	@Data 
	public static class Variable {
		private String variableName;
		private String value;
	}

}

/*
 * Holds string constants for validation, grouped into static nested classes. Message holds text
 * fragments, and Field, FieldTwo, FieldThree and FieldFourth hold field or key names.
 * Concatenation gives full messages: Field.NAME + Message.CAN_NOT_BE_NULL gives "name can not be
 * null". Every class has a private constructor that throws, so neither normal code nor reflection
 * can create an instance.
 */
package com.evvirio.orchestrator.utils;

/**
 * 
 * @implNote Constants class are use for field and object validation or any type of messages
 * 
 */

public final class ApiValidationConstants {

	
	/**
	 * Throwing here, rather than only making the constructor private, also blocks instantiation
	 * through reflection that bypasses access checks.
	 */
	private ApiValidationConstants() {
		 super();
	     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
	
	/**
	 * Fragments that are appended after a field name, which is why each one starts with a space.
	 */
	public static final class Message{
		
		private Message() {
			 super();
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
		public static final String CAN_NOT_BE_NULL = " can not be null";
		/**
		 * Ends with a space so a number can follow: "name" + this + 150 gives "name size should be
		 * less than 150".
		 */
		public static final String SIZE_SHOULD_BE_LESS_THAN = " size should be less than ";
	}
	
	/**
	 * Field and key names are split across several holder classes only for grouping, and the value
	 * of a constant is the string actually compared or reported.
	 */
	public static final class Field{
		private Field() {
			 super();
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		     
		}
		
		public static final String CONNECTOR_ID = "connectorId";
		public static final String NAME = "name";
		public static final String CONNECTOR_FUNCTION_TYPE = "connectorFunctionType";
		public static final String TYPE = "type";
		public static final String ICON = "icon";
		public static final String CLASS_NAME = "className";
		public static final String CATEGORY = "category";
		
		public static final String DEPLOYMENT_ID = "deploymentId";
		public static final String PROCDEF_ID = "procDefinitionId";
		public static final String STATUS = "status";
		public static final String APPLICATION_TYPE = "application";
		public static final String VERSION = "version";
		public static final String PROCESS_ID = "processId";
		public static final String RESOURCE_NAME = "resourceName";
		public static final String COPY_FROM = "copyFrom";
		/**
		 * The value is all lower case ("managedby"), unlike the camelCase values around it, so a
		 * case-sensitive lookup must use this exact spelling.
		 */
		public static final String MANAGED_BY = "managedby";
		public static final String CREATOR = "creator";
		public static final String LASTMODIFIER="lastModifier";
		public static final String TASKDEFKEY="taskDefinitionKey";
		public static final String WORKFLOW_TEMPLATE_ID="workflowTemplateId";
		public static final String DISPLAY_NAME="displayName";
	}

	/**
	 * More field names, covering connector calls, work orders, dates and assignees.
	 */
	public static final class FieldTwo {
		
		private FieldTwo() {
			 super();
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");   
		}
		
		public static final String DEFAULT_VALUE = "defaultValue";
		public static final String URL = "url";
		public static final String HEADERS = "headers";
		public static final String PAYLOAD = "payload";
		public static final String CONNECTOR_NAME = "connectorName";
		public static final String PROCESS_INSTANCE_ID = "processInstanceId";
		public static final String INTEGRATION_TYPE = "integrationType";
		public static final String RETRY_COUNT = "retryCount";
		public static final String RESPONSE = "response";
		public static final String REQUEST_TYPE = "requestType";
		/**
		 * The value "processDefinitionId" is also the field name used in the OrchestratorTask
		 * validation messages.
		 */
		public static final String PROCESSDEFINITION_ID = "processDefinitionId";
		public static final String RESPONSEKEY = "responseKey";
		
		
		public static final String WORKORDER_NO = "workorderNo";
		public static final String PERCENTAGE = "percentage";
		public static final String ENDDATE = "endDate";
		
		public static final String PLANNED_START_DATE = "plannedStartDate";
		public static final String PLANNED_END_DATE = "plannedEndDate";
		public static final String ACTUAL_START_DATE = "actualStartDate";
		public static final String ACTUAL_END_DATE = "actualEndDate";
		public static final String ASSIGNEE = "assignee";
		public static final String EXECUTION_ID = "executionId";

	}
	
	/**
	 * More field names, covering tasks, views, ordering and workflow types.
	 */
	public static final class FieldThree{
		
		private FieldThree() {
			 super();
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
		
		public static final String TASKNUMBER = "taskNumber";
		public static final String ISACTIVE = "isActive";
		public static final String WORKFLOWWORKORDER_ID = "workflowWorkorderId";
		
		public static final String TASKPLANNED_START_DATE = "taskPlannedStartDate";
        public static final String TASKPLANNED_END_DATE = "taskPlannedEndDate";
        public static final String TASKACTUAL_START_DATE = "taskActualStartDate";
        public static final String TASKACTUAL_END_DATE = "taskActualEndDate";
        public static final String CONTEXT_JSON = "contextJson";
        public static final String VIEW_ID="viewId";
        /**
         * The constant is named ACTION_ID but holds "actionName", so search by the value when
         * tracing its use.
         */
        public static final String ACTION_ID="actionName";
        public static final String UI_ORDER="uiOrder";
        public static final String API_LENGTH="apiLength";
        public static final String DESCRIPTION="description";
        public static final String TASK_ID="taskId";
        public static final String WORKFLOWTEMPLATE_TASK_ID="workflowTemplateTaskId";
        public static final String WEIGHTAGE="weightage";
        /**
         * Upper-case values such as "MESSAGE" and "APPLICATION" are separate keys from lower-case
         * ones such as Field.APPLICATION_TYPE ("application").
         */
        public static final String MESSAGE="MESSAGE";
        public static final String METHOD="method";
        public static final String APPLICATION = "APPLICATION";
        public static final String STAGE ="stage";        
        public static final String FULLNAME = "fullName";  
        public static final String WOPREFIX = "workorderprefix"; 		
		public static final String WFTYPE = "workflowType";
	}
	
	/**
	 * Holds a single field name for batch job definitions.
	 */
	public static final class FieldFourth{
		private FieldFourth() {
			 super();
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
		
		public static final String BATCH_JOB_DEFINITION_ID="batchJobDefinitionId";
	}
}

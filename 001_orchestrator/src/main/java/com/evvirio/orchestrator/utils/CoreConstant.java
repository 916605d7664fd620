/*
 * Shared static helpers and grouped constants for the orchestrator: null and empty checks that
 * either substitute a default or throw BusinessException, an upload check that hands a
 * MultipartFile to SafeFile with fixed limits, and zip extraction through zip4j. Nested final
 * classes group HTTP method names, numeric status codes, API tag labels, audit action names and
 * response status strings. Apart from the logger the class holds no state, so the methods can be
 * called in any order.
 */
package com.evvirio.orchestrator.utils;

import com.evvirio.commons.io.FilesMetaData;
import com.evvirio.commons.io.SafeFile;
import com.evvirio.core.generic.exceptions.application.BusinessException;

import jakarta.validation.constraints.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.lingala.zip4j.ZipFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;

/**
 * @implNote Constants class are use for field and object validation or any type of messages
 */
public final class CoreConstant {
	
	
	private static Logger logger=LogManager.getLogger(CoreConstant.class);
	/**
	 * super() runs first and changes nothing; the throw then blocks every instantiation,
	 * reflection included.
	 */
	private CoreConstant() {
		super();
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

/**
 * Returns the value, or defaultValue when the value is null or an empty string.
 */
	public static <T> T defaultIfEmpty(T value, T defaultValue) {
		logger.info("Inside class CoreConstant method defaultIfEmpty");
		// The equals("") test means only null or an empty String counts as empty:
		// defaultIfEmpty("", "x") returns "x", while defaultIfEmpty(0, 5) returns 0 and " " is
		// returned unchanged.
		if(value == null || value.equals("")) {
			logger.debug(" Value :{}", value);
			logger.debug("DefaultValue :{}",defaultValue);
			return defaultValue;
		}
		else
			return value;
	}


/**
 * @param value
 *   if value null throw BusinessException
 * @return the value
 */
	public static <T> T requireNonNull(T value) {
		// Only null is rejected here; an empty string passes, unlike the two-argument overload,
		// and the BusinessException carries no message.
		if (value == null) {
			logger.info("Inside class CoreConstant method requireNonNull");
			logger.debug("Value :{}", value);
			throw new BusinessException();
		}
		return value;
	}
/**
 * 
 * @param value
 * @param exceptionMsg
 *  BusinessException throw with Message when the value is null or an empty string
 * @return the value
 */

	public static <T> T requireNonNull(T value, String exceptionMsg) {
		// Same null-or-empty test as defaultIfEmpty, so requireNonNull("", "id missing") throws
		// BusinessException("id missing"), while a non-String value is checked for null only.
		if (value == null || value.equals("")) {
			logger.info("Inside class CoreConstant method requireNonNull");
			logger.debug("Value :{}, Exception :{}",value,exceptionMsg);
			throw new BusinessException(exceptionMsg);
		}
		return value;
	}
	
	/**
	 * The message comes first so the values can be varargs. Each value is checked for null only,
	 * so empty strings pass; no values means no exception, and the first null ends the loop with
	 * the given message.
	 */
	public static <T> void  requireNonNull(String exceptionMsg,@NotNull  T... values) {
		   for(T val: values) { 
			   logger.info("Inside class CoreConstant method requireNonNull");
				logger.debug("Value :{}, Exception :{}",values,exceptionMsg);
			   if(val==null) 
				   throw new BusinessException(exceptionMsg);
		   } 
		  }
	
	/**
	 * Checks the file against the allowed extension and mime types.
	 * 
	 * @param file
	 * @param fileType  allowed file extension
	 * @param applicationType  allowed mime type
	 * @return the same file
	 * @throws IOException
	 */
	public static MultipartFile storeFile(MultipartFile file, String fileType, String applicationType) throws IOException {
		logger.info("Inside class CoreConstant method StoreFile");
		// Always exactly two allowed MIME types, multipart/form-data plus the caller's
		// applicationType; Arrays.asList gives fixed-size lists, so no entries can be added to
		// either list later.
		List<String> allowedMimeTypes = Arrays.asList("multipart/form-data", applicationType);
		for (String t : allowedMimeTypes) {
			logger.info("allowedMimeTypes: {}", t);
			logger.debug("allowedMimeTypes: {}", t);
		}

		// Exactly one allowed extension, the given fileType.
		List<String> allowedFileExtensions = Arrays.asList(fileType);

		FilesMetaData filesMeta = new FilesMetaData();
		filesMeta.setAllowedFileExtensions(allowedFileExtensions);
		// Names of up to 100 characters and a minimum size of 1 are the limits handed on, which
		// leaves zero-byte uploads below the allowed size.
		filesMeta.setAllowedFileNameLength(100);
		filesMeta.setAllowedMimeTypes(allowedMimeTypes);
		filesMeta.setMinFileSize(1L);
		logger.debug("FileMetaData: {}", filesMeta);
		// Checking is done by SafeFile.isSafe with the metadata built above; this method writes
		// nothing itself and returns the same MultipartFile object it received.
		SafeFile.isSafe(file, filesMeta);
		return file;
	}
	
	public static void unzip(File file, String destDirectory) throws IOException {
		logger.info("Inside method : unzip");
		logger.info("File To Unzip: {}" , file);
		logger.info("destDirectory : {}", destDirectory);
    	// zip4j opens the archive and extractAll writes its entries under destDirectory; failures
    	// surface as the declared IOException.
    	ZipFile zf = new ZipFile(file);
        zf.extractAll(destDirectory);
	  }
	
	
	public final static class HttpRequest{
		private HttpRequest() {
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
		public static final String POST = "POST";
		public static final String GET = "GET";
		public static final String PUT = "PUT";
		public static final String DELETE = "DELETE";
	} 
/*
 * used for response code status code
 */
	public final static class StatusConstantNumber{
		private StatusConstantNumber() {
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
		
		 /**
		  * These are boxed Integer constants, and values such as 200 lie outside the Integer cache
		  * range of -128 to 127, so compare them with equals or after unboxing, never with ==.
		  */
		 public static final Integer OK = 200;
		 public static final Integer NO_CONTENT = 204;
		 public static final Integer NOT_FOUND = 404;
		 public static final Integer BAD_REQUEST_ERROR = 400;
		 public static final Integer GATEWAY_TIMEOUT = 504;
		 public static final Integer ORIGIN_IS_UNREACHABLE = 523;
		 public static final Integer CONNECTION_TIMED_OUT = 522;
		 public static final Integer UPGRADE_REQUIRED = 426;
		 public static final Integer INTERNAL_SERVER_ERROR = 500;
		 public static final Integer NOT_IMPLEMENTED_SERVER_ERROR = 501;
		 public static final Integer SERVICE_UNAVAILABLE = 503;

	}
	
	
	/**
	 * Camunda status
	 */
	
	public enum CamundaStatus {
		/**
		 * Declared order fixes ordinal(): IN_PROGRESS is 0, FAILED is 1, COMPLETED is 2.
		 */
		IN_PROGRESS,FAILED,COMPLETED
	}
	
	public final static class ApiOprationTagConstant{
		
		private ApiOprationTagConstant() {
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
		
		public static final String WORKFLOW_TEMPLATE="Template";
		public static final String WORKFLOW_TASK_TEMPLATE="Template Task";
		public static final String WORKFLOW_INSTANCES="Instance";
		
		
	}
	
	/**
	 * Human-readable audit action labels, grouped as create, update and delete for DWS components,
	 * DWS custom fields and workflow templates, with import only for templates.
	 */
	public final static class AuditActionName{
		
		private AuditActionName() {
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
//		Dws Special Field
		public static final String DWS_SPECIAL_COMPONENT_CREATE="create DWS component";
		public static final String DWS_SPECIAL_COMPONENT_UPDATE="update DWS component";
		public static final String DWS_SPECIAL_COMPONENT_DELETE="delete DWS component";
		
		public static final String DWS_CUSTOM_FIELD_CREATE="create dws custom field";
		public static final String DWS_CUSTOM_FIELD_UPDATE="update dws custom field";
		public static final String DWS_CUSTOM_FIELD_DELETE="delete dws custom field";
		
		// Audit name for Workflow Template
		public static final String WORKFLOW_TEMPLATE_CREATE="create workflow template";
		public static final String WORKFLOW_TEMPLATE_UPDATE="update workflow template";
		public static final String WORKFLOW_TEMPLATE_DELETE="delete workflow template";
		public static final String WORKFLOW_TEMPLATE_IMPORT="import workflow template";
	}
	
	/**
	 * Mixes machine-style codes in upper case with underscores and full user-facing sentences such
	 * as the reassignment rules; all are plain Strings, so the type does not tell them apart.
	 */
	public final static class ResponseStatus{
		
		private ResponseStatus() {
		     throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
		
		public static final String SUCCESS = "SUCCESS";
		public static final String INTERNAL_SERVER_ERROR = "INTERNAL_SERVER_ERROR";
		public static final String NOT_IMPLEMENTED_SERVER_ERROR="NOT_IMPLEMENTED_SERVER_ERROR";
		public static final String NO_CONTENT = "NO_CONTENT";
		public static final String INVALID_PATH_SEQUENCE="INVALID_PATH_SEQUENCE";
		public static final String FILE_NOT_FOUND="FILE_NOT_FOUND";
		public static final String NOT_CREATE_DIRECTORY="NOT_CREATE_DIRECTORY";
		public static final String FAILED="FAILED";
		public static final String SERVICE_UNAVAILABLE="SERVICE_UNAVAILABLE";
		public static final String NOT_FOUND="NOT_FOUND";
		public static final String REASS_NOT_ALLOWED_FOR_TASK ="Reassignment is allowed for New, Reopen and In Progress Tasks";
		public static final String REASS_NOT_ALLOWED_FOR_WORKORD ="Reassignment is allowed for New and In Progress WorkOrders";
		public static final String TASK_MUST_HAVE_ASSIGNEE ="The task must have assignee";
		public static final String PROCESS_DEFINATION_ARE_IN_QUEUE_TO_GET_SUSPEND = "Process definitions are in queue to get suspend";
		public static final String PROCESS_DEFINATION_ID_CAN_NOT_BE_BLANK = "Process definition ID can not be blank";
		/**
		 * Ready-made JSON bodies with a single status field, usable as raw response text without
		 * serializing an object.
		 */
		public static final String SUCCESS_JSON ="{\"status\":\"success\"}";
		public static final String FAILURE_JSON ="{\"status\":\"failure\"}";
		public static final String INVALID_STATUS ="INVALID_STATUS";
		public static final String INVALID_WF_TYPE ="Invalid Workflow Type";

	}
}

/*
 * Turns a workflow action's notification settings into emails and in-app notifications. The public
 * sendNotification walks each NotificationDetail. Depending on the active flag and the detail's
 * ACTIVE or COMPLETE type, it loads a template by name and calls sendEmail, the private
 * sendNotification, or both. Both paths resolve recipients through getMapByTypeofUser. That method
 * expands literal entries and "${...}" placeholders into user, workgroup, business-unit and role
 * names, queries users by that filter page by page, and joins their emails or user names into one
 * comma-separated string. For COMPLETE details, placeholders resolve against the logged-in user
 * from CustomerInfo; otherwise they resolve against the action's assignee.
 */
package com.evvirio.orchestrator.utility.service;

import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.orchestrator.actionflow.model.NotificationMapping.NotificationType;
import com.evvirio.orchestrator.actionflow.model.NotificationMapping.UserType;
import com.evvirio.orchestrator.utility.model.NotificationDetail;
import com.evvirio.orchestrator.utility.model.WorkflowActions;
import com.evvirio.platform.notification.mail.rest.INotificationMailRest;
import com.evvirio.platform.notification.mail.wrapper.NotificationMailWrapper;
import com.evvirio.platform.notification.model.NotificationTemplate;
import com.evvirio.platform.notification.model.NotificationTemplateDetail;
import com.evvirio.platform.notification.model.NotificationTemplateDetail.TemplateType;
import com.evvirio.platform.notification.rest.INotificationRest;
import com.evvirio.platform.notification.rest.INotificationTemplateRest;
import com.evvirio.platform.notification.utils.NotificationUtils;
import com.evvirio.platform.notification.wrapper.BaseNotificationContentHolder;
import com.evvirio.platform.notification.wrapper.BaseNotificationHolder;
import com.evvirio.platform.umapi.user.model.User;
import com.evvirio.platform.umapi.user.rest.UserRest;
import com.evvirio.platform.umapi.usergroup.model.UserGroup;
import com.evvirio.platform.umapi.usergroup.rest.UserBusinessUnitRest;
import com.evvirio.product.security.spring.userdetails.CustomerInfo;
import com.evvirio.product.security.wrapper.UserWrapper;
import com.evvirio.utils.Utils;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

/**
 * No field holds per-call data; every set, list and map used to build a message is created locally
 * inside each call.
 */
@Service("EmailNotificationIntegrationService")
public class EmailNotificationIntegrationService implements IEmailNotificationIntegration {

	private static final Logger log = LoggerFactory.getLogger(EmailNotificationIntegrationService.class);

	/**
	 * Keys of the filter map passed to userRest.usersByFilter; userMapData puts the resolved user
	 * names, workgroup names, business-unit names and org-role names under these four keys.
	 */
	private static final String USER_NAME_FILTER = "userName";

	private static final String FILTER_GROUP_NAME = "groupName";

	private static final String BUSINESS_UNIT_NAME = "businessUnitName";

	private static final String ORG_ROLE_NAME = "orgRoleName";

	/**
	 * Placeholder names that may appear inside "${...}" recipient entries; getValueFromExpression
	 * strips the wrapper and the result is compared with equalsIgnoreCase, so "${Owner}" matches
	 * OWNER.
	 */
	private static final String OWNER = "owner";

	private static final String OWNER_VENDOR = "ownerVendor";

	private static final String OWNER_VENDOR_ORG_ROLE = "ownerVendorOrgRole";

	private static final String VENDOR_RESPONSIBLE_ORGANIZATION = "vendorResponsibleOrganization";

	private static final String OWNER_WORKGROUP = "ownerWorkGroup";

	private static final String RESPONSIBLE_ORGANIZATION= "responsibleOrganization";

	private static final String REPORTING_USER = "ownerReportingUser";

	private static final String REPORTING_ROLE = "ownerReportingRole";


	@Autowired
	private INotificationTemplateRest notificationTemplateRest;

	@Autowired
	private INotificationMailRest emailNotificationRest;

	@Autowired
	private INotificationRest notificationRest;

	/**
	 * Supplies the logged-in user's id, name and wrapper; COMPLETE notifications treat this user
	 * as the owner, and in-app notifications use its username as sender.
	 */
	@Autowired
	private CustomerInfo customerInfo;

	@Autowired
	private UserBusinessUnitRest userWorkgroupRest;
	
	@Autowired
	private UserRest userRest;


	/**
	 * Does nothing when the action has no notification details. A null active flag counts as not
	 * active. Each helper checks the detail's own type again, so a COMPLETE detail is ignored
	 * while active is TRUE and vice versa.
	 */
	@Override
	public void sendNotification(WorkflowActions wa, JSONObject json, Boolean active) {
		if (!wa.getNotificationDetail().isEmpty()) {
			Set<NotificationDetail> notificationDetails = wa.getNotificationDetail();
			for (NotificationDetail notificationDetail : notificationDetails) {
				if (Boolean.TRUE.equals(active)) {
					sendEmailNotificationForActionActive(wa,json,notificationDetail);
				}
				else {
					sendEmailNotificationForActionComplete( wa,json,notificationDetail);
				}
			}
		}
	}

	/**
	 * Handles a COMPLETE detail; the email and notification checks are independent, so a detail
	 * with both flags set loads the template twice and sends on both channels. Email failures are
	 * logged inside sendEmail, but a notification failure throws BusinessException out of the
	 * caller's loop, so later details are not processed.
	 */
	private void sendEmailNotificationForActionComplete(WorkflowActions wa, JSONObject json,
			NotificationDetail notificationDetail) {
		if (Boolean.TRUE.equals(notificationDetail.getEmail())
				&& notificationDetail.getNotificationType().equals(NotificationType.COMPLETE)) {
			NotificationTemplate notificationTemplate = notificationTemplateRest
					.templateByName(notificationDetail.getTemplateName());
			log.debug("Inside @method sendNotification @Class  EmailNotificationIntegrationService  notificationTemplate:{}", notificationTemplate);
			sendEmail(notificationTemplate,notificationDetail,json,wa);
		}
		if (Boolean.TRUE.equals(notificationDetail.getNotification())&& 
				notificationDetail.getNotificationType().equals(NotificationType.COMPLETE)) {
			log.info("Inside @method sendNotification @Class  EmailNotificationIntegrationService  inside notification check");
			NotificationTemplate notificationTemplate = notificationTemplateRest
					.templateByName(notificationDetail.getTemplateName());
			sendNotification( notificationTemplate,notificationDetail,json,wa); 
		}

	}

	/**
	 * Same two independent checks as the COMPLETE handler, applied to ACTIVE details; recipient
	 * placeholders then resolve from the action's assignee instead of the current user.
	 */
	private void sendEmailNotificationForActionActive(WorkflowActions wa, JSONObject json,NotificationDetail notificationDetail) {
		if (Boolean.TRUE.equals(notificationDetail.getEmail())
				&& notificationDetail.getNotificationType().equals(NotificationType.ACTIVE) ) {
			NotificationTemplate notificationTemplate = notificationTemplateRest
					.templateByName(notificationDetail.getTemplateName());
			log.debug("Inside @method sendNotification @Class  EmailNotificationIntegrationService  notificationTemplate:{}", notificationTemplate);
			sendEmail(notificationTemplate,notificationDetail,json,wa);
		}
		if (Boolean.TRUE.equals(notificationDetail.getNotification())&& 
				notificationDetail.getNotificationType().equals(NotificationType.ACTIVE)) {
			log.info("Inside @method sendNotification @Class  EmailNotificationIntegrationService  inside notification check");
			NotificationTemplate notificationTemplate = notificationTemplateRest
					.templateByName(notificationDetail.getTemplateName());
			sendNotification( notificationTemplate,notificationDetail,json,wa); 
		}

	}

	/**
	 * Sends one email, or nothing when the template has no EMAIL part. Recipients are the
	 * template's own to/cc strings plus the addresses resolved from the detail's to and cc lists;
	 * a fixed sender and a fixed bcc address are always set. Any exception, including one from
	 * recipient resolution, is logged and swallowed, so callers never see email failures.
	 */
	private void sendEmail(NotificationTemplate notificationTemplate,NotificationDetail notificationDetail,JSONObject payload,WorkflowActions wa) {
		try {
			log.debug("inside send Email with notificationTemplate and notificationDetail");
			String toEmail = getMapByTypeofUser(notificationDetail.getToUserType(),notificationDetail,notificationDetail.getTo(),wa,false);
			String ccUser = getMapByTypeofUser(notificationDetail.getCcUserType(),notificationDetail,notificationDetail.getCc(),wa,false);
			 NotificationTemplateDetail emailTemplate = getEmailTemplateContent(notificationTemplate);
			 
			if(emailTemplate != null) {
				// Unescapes HTML entities in the stored content before NotificationUtils merges
				// payload values into it, so entities such as &lt; become real markup in the sent
				// body.
				String templateContent = HtmlUtils.htmlUnescape(emailTemplate.getContent());
				String text = NotificationUtils.mapTemplateByComponent(payload, templateContent,TemplateType.EMAIL);
				Set<String> bccEmailSet = new HashSet<String>();
				bccEmailSet.add("bcc.copy@mailer.example");
				NotificationMailWrapper inputJson = new NotificationMailWrapper();
				inputJson.setSubject(emailTemplate.getSubject());
				inputJson.setBccEmailIds(bccEmailSet);
				inputJson.setTemplateName(notificationTemplate.getName());
				inputJson.setEmailContent(text);
				inputJson.setFromEmail("noreply@mailer.example");
				Set<String> toEmailSet = new HashSet<String>();
				Set<String> ccUserSet = new HashSet<String>();
				// The template's to and cc strings are each added as a single entry after
				// unescaping; unlike the resolved recipients below, they are not split on commas.
				if(null != emailTemplate.getToEmail() && !emailTemplate.getToEmail().trim().isEmpty()) {
					toEmailSet.add(HtmlUtils.htmlUnescape(emailTemplate.getToEmail()));
				}
				if(null != emailTemplate.getCcEmail() && !emailTemplate.getCcEmail().trim().isEmpty()) {
					ccUserSet.add(HtmlUtils.htmlUnescape(emailTemplate.getCcEmail()));
				}
				log.debug("Inside @method sendEmail @Class  EmailNotificationIntegrationService  toEmailSet,ccUserSet:{} {}", toEmailSet,ccUserSet);
				// toEmail is a comma-joined string; splitting it into the set trims each entry and
				// collapses duplicates with the template's own recipients.
				if (null != toEmail && !toEmail.trim().isEmpty()) {
					getIndividualEmails(toEmail,toEmailSet);
				}
				if (null != ccUser && !ccUser.trim().isEmpty()) {
					getIndividualEmails(ccUser,ccUserSet);
				}
				log.debug("Inside @method sendEmail @Class  EmailNotificationIntegrationService  toEmail,ccUser:{} {}", toEmail,ccUser);
				log.debug("Inside @method sendEmail @Class  EmailNotificationIntegrationService  toEmailSet,ccUserSet:{} {}", toEmailSet,ccUserSet);
				inputJson.setToEmailIds(toEmailSet);
				inputJson.setCcEmailIds(ccUserSet);
				log.debug("Inside @method sendEmail @Class  EmailNotificationIntegrationService  inputJson:{}", inputJson);
				log.info("Inside @method sendEmail @Class  EmailNotificationIntegrationService before sending");
				String response = emailNotificationRest.sendEmail(inputJson, true);
				log.debug("Inside @method sendEmail @Class  EmailNotificationIntegrationService  response:{}", response);
			}
		}
		catch (Exception e) {
			log.error("Error occured inside class EmailNotificationIntegrationService @method sendEmail {},{}", Utils.getStackTrace(e),e);
		}
	}
	/**
	 * Removes every '[' and ']', then splits on commas and adds each trimmed piece to the given
	 * collection, which is also returned. Both "u1, u2" and a list's toString "[u1, u2]" yield u1
	 * and u2. A leading comma produces an empty entry, while trailing empties are dropped by
	 * split.
	 */
	private Set<String> getIndividualEmails(String emails, Set<String> toEmailSet) {

		emails = emails.replaceAll("[\\[\\]]", "");
		log.debug("Inside @method getIndividualEmails @Class  EmailNotificationIntegrationService  emails:{}", emails);
		String[] emailArray = emails.split(",");
		for (int i = 0; i < emailArray.length; i++) {
			toEmailSet.add(emailArray[i].trim()); 
		}
		return toEmailSet;
	}
	/**
	 * List variant used for notification recipients; it keeps order and duplicates, where the Set
	 * variant collapses them.
	 */
	private  List<String> getIndividualEmails(String emails, List<String> toEmailSet) {

		emails = emails.replaceAll("[\\[\\]]", "");
		log.debug("Inside @method getIndividualEmails @Class  EmailNotificationIntegrationService  emails:{}", emails);
		String[] emailArray = emails.split(",");
		for (int i = 0; i < emailArray.length; i++) {
			toEmailSet.add(emailArray[i].trim()); 
		}
		return toEmailSet;
	}
	/**
	 * Returns the first EMAIL part of the template, or null when there is none; if several exist,
	 * the one returned depends on the set's iteration order.
	 */
	private static NotificationTemplateDetail getEmailTemplateContent(NotificationTemplate notificationTemplate) {
		Set<NotificationTemplateDetail> notificationTemplateTypes = notificationTemplate.getTemplateType();
		return notificationTemplateTypes.stream()
				.filter(ntt -> TemplateType.EMAIL.equals(ntt.getTemplatetype()))
	            .findFirst() .orElse(null);
	}
	/**
	 * Same lookup as getEmailTemplateContent but for the NOTIFICATION part; null means
	 * sendNotification sends nothing.
	 */
	private static NotificationTemplateDetail getNotificationTemplate(NotificationTemplate notificationTemplate) {
		Set<NotificationTemplateDetail> notificationTemplateTypes = notificationTemplate.getTemplateType();
		return notificationTemplateTypes.stream()
				.filter(ntt -> TemplateType.NOTIFICATION .equals(ntt.getTemplatetype()))
				.findFirst() .orElse(null);
	}
	/**
	 * Builds and posts an in-app notification. Recipients are resolved as user names
	 * (isNotification true) from the detail's to list only; cc is not used on this path. Any
	 * failure is logged and rethrown as a BusinessException carrying only the message.
	 */
	private void sendNotification(NotificationTemplate notificationTemplate,NotificationDetail notificationDetail,JSONObject payload,WorkflowActions wa) {
		try {   
			log.debug("send Notification with 3 parameter");
			List<String> toUserNameList =new ArrayList<String>();
			String toUser = getMapByTypeofUser(notificationDetail.getToUserType(),notificationDetail,notificationDetail.getTo(),wa,true);
			NotificationTemplateDetail notificationTemplateDetail = getNotificationTemplate(notificationTemplate);
			if(null != notificationTemplateDetail) {
				Map<String, Object> notificationPropertiesMap = new HashMap<String, Object>();   
				BaseNotificationHolder notificationWrapper = new BaseNotificationHolder();
				Map<String, BaseNotificationContentHolder> map = new HashMap<String, BaseNotificationContentHolder>();
				Map<String, String> mobileNotificationPropertiesMap = setMobileNotificationMap( wa,notificationTemplateDetail.getTitle());
				notificationPropertiesMap.put("date", LocalDate.now().toString());  
				BaseNotificationContentHolder genericNotificationContentWrapper = new BaseNotificationContentHolder();
				genericNotificationContentWrapper.setTitle(notificationTemplateDetail.getTitle());
				genericNotificationContentWrapper.setTemplateName(notificationTemplate.getName());
				String text = NotificationUtils.mapTemplateByComponent(payload, notificationTemplateDetail.getContent(),TemplateType.NOTIFICATION);
				log.debug("send Notification with 3 parameter text{}",text);
				// Action JSON, when present, gets the same payload placeholder substitution as the
				// text, so links or parameters in it can refer to payload values.
				String actionJson =notificationTemplate.getActionJson();
				if (null != actionJson ) {
					String resolveJson = NotificationUtils.mapTemplateByComponent(payload, actionJson,TemplateType.NOTIFICATION);
					genericNotificationContentWrapper.setActionJson(resolveJson);
				}
				genericNotificationContentWrapper.setNotificationText(text);
				log.debug("send Notification with 3 parameter text{}",text);
				// Only an "en" entry is filled, and the same holder object serves as both web
				// content and mobile content.
				map.put("en", genericNotificationContentWrapper);
				notificationWrapper.setWebContent(map);
				// getCurrentUserDetails wraps any lookup failure in BusinessException, which the
				// surrounding catch then wraps again.
				notificationWrapper.setSender(getCurrentUserDetails().getUsername()); 
				notificationWrapper.setPushNotificationRequired(true);
				// setMobileNotificationMap always returns a title and a content entry, so this
				// check always passes and mobile content is always attached.
				if (!mobileNotificationPropertiesMap.isEmpty()) {
					Map<String, BaseNotificationContentHolder> notificationMobileData = new HashMap<String, BaseNotificationContentHolder>();
					notificationMobileData.put("en",genericNotificationContentWrapper);
					notificationWrapper.setMobileContent(notificationMobileData);
				}
				// If no recipient resolves, an empty recipient list is still posted.
				if (null != toUser && !toUser.trim().isEmpty()) {
					getIndividualEmails(toUser, toUserNameList);
				}
				notificationWrapper.setRecipientList(toUserNameList);  
				String response = notificationRest.createNotificationWithoutUserChoices(notificationWrapper); 
				log.debug("Inside @method sendNotification @Class  EmailNotificationIntegrationService  response:{}", response);
			}
		}
		catch (Exception e) {
			log.error("Inside @method sendNotification @Class EmailNotificationIntegrationService error", Utils.getStackTrace(e), e);
			throw new BusinessException(e.getMessage());
		}
	}
	/**
	 * Public helper returning a title entry and a content line built from the action, e.g. display
	 * name "Review" and stage "Stage2" give "Action update :Review is now on Stage2".
	 */
	public Map<String, String> setMobileNotificationMap(WorkflowActions wa,String title) {
		Map<String, String> mobileNotificationPropertiesMap = new HashMap<String, String>();
		mobileNotificationPropertiesMap.put("title", title);
		mobileNotificationPropertiesMap.put("content","Action update :"+wa.getActionDisplayName()+" is now on " +wa.getWorkflowStage());
		return mobileNotificationPropertiesMap;
	}
	private UserWrapper getCurrentUserDetails() {
		try {
			return  customerInfo.getCustomerInfo();
		}
		catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}
	/**
	 * Resolves a recipient spec into one comma-joined string. getVariableValues sorts entries into
	 * buckets, the name buckets become one user filter query, and the found users' userName or
	 * email (chosen by isNotification) come first, followed by literal USER-type entries. Example:
	 * a COMPLETE USER detail with ["${owner}", "ops-list"] puts the current username in
	 * listOfUser, the query returns that user's email E, and the result is "E,ops-list".
	 */
	private String getMapByTypeofUser(UserType userType, NotificationDetail notificationDetail,List<String> emailusers,WorkflowActions wa,boolean isNotification) {
		log.debug("inside @class EmailNotificationIntegrationService @method getMapByTypeofUser");
		StringBuilder toEmail = new StringBuilder();
		HashSet<String> listOfUser = new HashSet<>();
		HashSet<String> listOfPredefineEmail = new HashSet<>();
		List<String> listOfWorkGroup = new ArrayList<>();
		List<String> listOfVendor = new ArrayList<>();
		List<String> listOfOrgRole = new ArrayList<>();
		String[] parts = emailusers.toArray(new String[0]);
		Map<String, Object> map =new HashMap<String, Object>();
		Map<String, Object> usermap =new HashMap<String, Object>();
		getVariableValues(userType, notificationDetail, listOfUser, listOfWorkGroup, listOfVendor, listOfOrgRole, listOfPredefineEmail,
				parts,wa);
		// When all four buckets are empty no query is made and usermap stays the empty map, so
		// getToEmail appends nothing.
		usermap = userMapData(listOfUser, listOfWorkGroup, listOfVendor, listOfOrgRole, map, usermap);
		getToEmail(isNotification,toEmail,usermap);
		if(!listOfPredefineEmail.isEmpty()) {
			for (String string : listOfPredefineEmail) {
				if(toEmail.length() > 0) {
					toEmail.append(",");
				}
				toEmail.append(string);
			}
		}
		return toEmail.toString();
	}
	/**
	 * Writes all four filter keys even for empty collections, then queries only when at least one
	 * collection has an entry; otherwise it returns the usermap it was given unchanged.
	 */
	private Map<String, Object> userMapData( HashSet<String> listOfUser, List<String> listOfWorkGroup,
			List<String> listOfVendor, List<String> listOfOrgRole, Map<String, Object> map,
			Map<String, Object> usermap) {
		map.put(USER_NAME_FILTER, listOfUser);
		map.put(FILTER_GROUP_NAME, listOfWorkGroup);
		map.put(BUSINESS_UNIT_NAME, listOfVendor);
		map.put(ORG_ROLE_NAME, listOfOrgRole);

		if(!listOfUser.isEmpty() || !listOfWorkGroup.isEmpty() || !listOfVendor.isEmpty() || !listOfOrgRole.isEmpty()) {
			usermap = getUserListByFilter(map);
		}

		return usermap;
	}

	/**
	 * Only USER, WORKGROUP and VENDOR are handled; for any other user type every bucket stays
	 * empty and the resolved recipient string is empty. For WORKGROUP and VENDOR, literal entries
	 * are names fed to the user query, not addresses.
	 */
	private void getVariableValues(UserType userType, NotificationDetail notificationDetail,
			HashSet<String> listOfUser, List<String> listOfWorkGroup, List<String> listOfVendor,
			List<String> listOfOrgRole, HashSet<String> listOfPredefineEmail, String[] parts, WorkflowActions wa) {
		if (userType.equals(UserType.USER)) {
			log.debug("inside @class EmailNotificationIntegrationService @method getMapByTypeofUser inside if user");
			getUserTypeData(listOfPredefineEmail, listOfUser, listOfWorkGroup, listOfVendor,
					listOfOrgRole, parts, notificationDetail,wa);
		} else if (userType.equals(UserType.WORKGROUP)) {
			log.debug("inside @class EmailNotificationIntegrationService @method getMapByTypeofUser inside if workgroup");
			getWorkgroupTypeData(listOfWorkGroup, parts, notificationDetail,wa);
		} else if (userType.equals(UserType.VENDOR)) {
			log.debug("inside @class EmailNotificationIntegrationService @method getMapByTypeofUser inside if vendor");
			getVendorTypeData(listOfVendor, parts, notificationDetail,wa);
		}
	}

	/**
	 * Literal entries are business-unit names. Of the placeholders, only "${ownerVendor}"
	 * contributes a name; any other placeholder adds nothing.
	 */
	private void getVendorTypeData( List<String> listOfVendor, String[] parts,
			NotificationDetail notificationDetail,WorkflowActions wa) {
		for (String type : parts) {
			if (type.startsWith("${")) {
				String result = getValueFromExpression(type);
				log.debug("inside @class EmailNotificationIntegrationService @method getVendorTypeData result {}", result);
				if (result.equalsIgnoreCase(OWNER_VENDOR)) {
					getVendorNameFromUser(listOfVendor,notificationDetail, wa);
				}else if(result.equalsIgnoreCase(OWNER_VENDOR_ORG_ROLE) ||result.equalsIgnoreCase(VENDOR_RESPONSIBLE_ORGANIZATION)) {
				}
			} else {
				listOfVendor.add(type);
			}
			log.debug("inside @class EmailNotificationIntegrationService @method getVendorTypeData listOfVendor {}", listOfVendor);
		}
	}

	/**
	 * For COMPLETE details, the current user is fetched by id and their business unit's name is
	 * added when set; otherwise the action's assignee decides.
	 */
	private void getVendorNameFromUser(List<String> listOfVendor, NotificationDetail notificationDetail,WorkflowActions wa) {
		if (notificationDetail.getNotificationType().equals(NotificationType.COMPLETE)) {
			User user =userRest.findUserById(customerInfo.getUserId());
			if (null != user.getBusinessUnit()) {
				listOfVendor.add(user.getBusinessUnit().getName());
			}
		}
		else {
			vendorByAction(listOfVendor,wa);
		}
	}

	
	/**
	 * Acts only on an active action. An assignee user name takes precedence, and that user's
	 * business unit is used; the assignee vendor name is used only when no assignee user name is
	 * set.
	 */
	private void vendorByAction(List<String> listOfVendor,WorkflowActions action) {
		if (Boolean.TRUE.equals(action.getIsActive()) && null != action.getAssigneeUserName()) {
			User user = userRest.byUserName(action.getAssigneeUserName());
			if (null != user.getBusinessUnit()) {
				listOfVendor.add(user.getBusinessUnit().getName());
			}
		}
		else if (Boolean.TRUE.equals(action.getIsActive()) && null != action.getAssigneeVendorName()) {
			listOfVendor.add(action.getAssigneeVendorName());
		}

	}

	/**
	 * Literal entries are workgroup names; "${ownerWorkGroup}" adds the owner's workgroups, and
	 * any other placeholder adds nothing.
	 */
	private void getWorkgroupTypeData(List<String> listOfWorkGroup, String[] parts,NotificationDetail notificationDetail,WorkflowActions wa) {
		for (String type : parts) {
			if (type.startsWith("${")) {
				String result = getValueFromExpression(type);
				log.debug("inside @class EmailNotificationIntegrationService @method getWorkgroupTypeData result {}", result);
				if (result.equalsIgnoreCase(OWNER_WORKGROUP)) {
					getGroupNameFromUser(listOfWorkGroup,notificationDetail,wa);
				}else if(result.equalsIgnoreCase(RESPONSIBLE_ORGANIZATION)) {
				}
			} else {
				listOfWorkGroup.add(type);
			}
			log.debug("inside @class EmailNotificationIntegrationService @method getWorkgroupTypeData listOfWorkGroup {}", listOfWorkGroup);
		}
	}

	/**
	 * For COMPLETE details, every workgroup of the current user is added (the two extra lookup
	 * arguments are passed as null); otherwise the action's assignee decides.
	 */
	private void getGroupNameFromUser(List<String> listOfWorkGroup, NotificationDetail notificationDetail,WorkflowActions wa) {
		if (notificationDetail.getNotificationType().equals(NotificationType.COMPLETE)) {
			List<UserGroup> workGroupList = userWorkgroupRest.getWorkGroupByUser(customerInfo.getUserId(), null, null);
			for (UserGroup usergroup : workGroupList) {
				listOfWorkGroup.add(usergroup.getGroupName());
			}
		}else {
			workgroupByAction(listOfWorkGroup,wa);
		}
	}

	/**
	 * For an active action with an assignee user, all of that user's workgroups are added; if that
	 * user is not found, nothing is added and the assignee group name is not tried either. The
	 * group name is used only when there is no assignee user name.
	 */
	private void workgroupByAction(List<String> listOfWorkGroup,WorkflowActions action) {
		if (Boolean.TRUE.equals(action.getIsActive()) && null != action.getAssigneeUserName()) {
			User user = userRest.byUserName(action.getAssigneeUserName());
			if (null != user) {
				List<UserGroup> workGroupList = userWorkgroupRest.getWorkGroupByUser(user.getUserid(), null, null);
				for (UserGroup usergroup : workGroupList) {
					listOfWorkGroup.add(usergroup.getGroupName());
				}
			}
		}else if (Boolean.TRUE.equals(action.getIsActive()) && null != action.getAssigneeGroupName()) {
			listOfWorkGroup.add(action.getAssigneeGroupName());
		}

	}

	/**
	 * "${owner}" and the two reporting placeholders resolve to user names for the query. Literal
	 * entries are kept verbatim as predefined recipients and bypass the lookup. For non-COMPLETE
	 * details the owner may be a role, group or vendor assignee, so this method can also fill
	 * those buckets.
	 */
	private void getUserTypeData(HashSet<String> listOfPredefineEmail, HashSet<String> listOfUser,
			List<String> listOfWorkGroup, List<String> listOfVendor, List<String> listOfOrgRole,
			String[] parts, NotificationDetail notificationDetail,WorkflowActions wa) {
		for (String type : parts) {
			if (type.startsWith("${")) {
				String result = getValueFromExpression(type);
				log.debug("inside @class EmailNotificationIntegrationService @method getUserTypeData result {}", result);
				if (result.equalsIgnoreCase(OWNER)) {
					log.debug("inside @class EmailNotificationIntegrationService @method getUserTypeData inside if result{}", result);
					if (notificationDetail.getNotificationType().equals(NotificationType.COMPLETE)) {
						listOfUser.add(customerInfo.getUsername());
					}else {
						assigneeUserByAction(listOfUser,listOfWorkGroup,listOfVendor,listOfOrgRole,wa);
					}
				} else if(result.equalsIgnoreCase(REPORTING_USER) || result.equalsIgnoreCase(REPORTING_ROLE)) {
					getReportingManagerFromUser(listOfUser,notificationDetail,wa);
				}

			} else {
				listOfPredefineEmail.add(type);
			}

		}
	}

	/**
	 * Both ownerReportingUser and ownerReportingRole add the same value, the user's reporting
	 * manager: the current user's for COMPLETE details, the assignee's otherwise.
	 */
	private void getReportingManagerFromUser(HashSet<String> listOfUser, NotificationDetail notificationDetail,
			WorkflowActions wa) {
		if (notificationDetail.getNotificationType().equals(NotificationType.COMPLETE)) {
			User user = userRest.findUserById(customerInfo.getUserId());
			if (null != user) {
				listOfUser.add(user.getReportingManager());
			}
		}else {
			userByAction(listOfUser,wa);
		}

	}

	/**
	 * Expects "${name}" and drops the first two characters and the last one, e.g. "${owner}" gives
	 * "owner". The closing brace is not checked, so "${owner" gives "owne".
	 */
	private static String getValueFromExpression(String type) {
		String trimmed = type.substring(2);
		return trimmed.substring(0, trimmed.length() - 1);
	}
	
	/**
	 * Adds the assignee's reporting manager only when the action is active, has an assignee user
	 * name and that user is found; otherwise nothing is added.
	 */
	private void userByAction(HashSet<String> listOfUser,WorkflowActions action) {
		if (Boolean.TRUE.equals(action.getIsActive()) && null != action.getAssigneeUserName()) {
			User user = userRest.byUserName(action.getAssigneeUserName());
			if (null != user) {
				listOfUser.add(user.getReportingManager());
			}
		}

	}

	/**
	 * Picks exactly one target, in priority order: user name, role, group, then vendor. For
	 * example, an active action with both a role and a group adds only the role. An inactive
	 * action adds nothing.
	 */
	private void assigneeUserByAction(HashSet<String> listOfUser,List<String> listOfWorkGroup,List<String> listOfVendor,List<String> listOfOrgRole,WorkflowActions action) {
		if (Boolean.TRUE.equals(action.getIsActive()) && null != action.getAssigneeUserName()) {
			listOfUser.add(action.getAssigneeUserName());
		}
		else if (Boolean.TRUE.equals(action.getIsActive()) &&null != action.getRoleName()) {
			listOfOrgRole.add(action.getRoleName());
		}else if(Boolean.TRUE.equals(action.getIsActive()) &&null != action.getAssigneeGroupName()) {
			listOfWorkGroup.add(action.getAssigneeGroupName());
		}else if(Boolean.TRUE.equals(action.getIsActive()) &&null != action.getAssigneeVendorName()) {
			listOfVendor.add(action.getAssigneeVendorName());
		}
	}

	/**
	 * Appends, comma-separated after any existing text, each returned user's userName or email
	 * field. It reads "size" from the response and so needs that key whenever the map is
	 * non-empty. A user entry lacking the chosen field makes JSONObject.get throw, and the
	 * exception propagates to the caller.
	 */
	private void getToEmail(boolean isNotification,StringBuilder toEmail,Map<String, Object> userResponse) {
		if (userResponse != null && !userResponse.isEmpty()) {
			if (Integer.parseInt(userResponse.get("size").toString()) > 0) {
				// Wrapping the map in a JSONObject turns the List under "data" into a JSONArray,
				// which the cast on the next line relies on.
				JSONObject userResponseJSON = new JSONObject(userResponse);
				JSONArray array = (JSONArray) userResponseJSON.get("data");
					if (array.isEmpty()) {
						throw new BusinessException("user Not Found");
					}
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						if(toEmail.length() > 0) {
							toEmail.append(",");
						}
						if(isNotification) {
							toEmail.append(jsonObject.get("userName"));
						}else {
							toEmail.append(jsonObject.get("email"));
						}
					}
				}
		}
	}

	
	/**
	 * Public; fetches every user matching the filter in pages of 25 and returns the first page's
	 * response map with "data" replaced by all collected entries and "size" by their count. Any
	 * failure is rethrown as a BusinessException carrying only the message.
	 */
	public Map<String, Object> getUserListByFilter(Map<String, Object> filterMap) {
		try {
			String gsonString = new Gson().toJson(filterMap);
			log.debug("EmailNotificationIntegrationService @method getUserListByFilter List gsonString {}", gsonString);
			Integer userCount = 25;
			Map<String, Object> users = new HashMap<String, Object>(userRest.usersByFilter(0, userCount, filterMap));
			List<Object> data = new ArrayList<Object>((List<?>) users.get("data"));
			// The loop continues while every page so far came back full. With 60 matches: 25 at
			// offset 0, then 25 at offset 25 (50 total), then 10 at offset 50 (60 total); the next
			// offset is 75, which differs from 60, so it stops. With exactly 50 matches, one extra
			// request returns nothing and ends the loop.
			for (int offset = userCount; data.size() == offset; offset += userCount) {
				data.addAll((List<?>) userRest.usersByFilter(offset, userCount, filterMap).get("data"));
			}
			users.put("data", data);
			// Overwrites the first page's size with the total collected count, which getToEmail
			// reads to decide whether any users were found.
			users.put("size", data.size());
			return users;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}
}

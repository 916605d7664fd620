/*
 * Sign-in stand-in (no sign-in service is rebuilt): the current user is the directory user named
 * in the request header X-User-Name; without it, or outside a request, there is no session.
 */
package com.evvirio.product.security.spring.userdetails;

import com.evvirio.core.generic.exceptions.application.BusinessException;
import com.evvirio.platform.umapi.user.model.User;
import com.evvirio.platform.umapi.user.rest.UserRest;
import com.evvirio.product.security.wrapper.UserWrapper;

import java.util.function.Function;

import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class CustomerInfo {

	public static final String USER_HEADER = "X-User-Name";

	private final UserRest userRest;

	public CustomerInfo(UserRest userRest) {
		this.userRest = userRest;
	}

	private User currentUser() {
		if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes) {
			String userName = attributes.getRequest().getHeader(USER_HEADER);
			return userName == null ? null : userRest.byUserName(userName);
		}
		return null;
	}

	private <T> T ofCurrentUser(Function<User, T> field) {
		User user = currentUser();
		return user == null ? null : field.apply(user);
	}

	public Boolean isSessionExist() {
		return currentUser() != null;
	}

	public UserWrapper getCustomerInfo() {
		User user = currentUser();
		if (user == null) {
			throw new BusinessException("No session");
		}
		return new UserWrapper(user.getUserName());
	}

	public String getUsername() {
		return ofCurrentUser(User::getUserName);
	}

	public String getUserFullname() {
		return ofCurrentUser(User::getFullName);
	}

	public Integer getUserId() {
		return ofCurrentUser(User::getUserid);
	}

	public String getEmail() {
		return ofCurrentUser(User::getEmail);
	}

	public String getOrgRoleName() {
		return ofCurrentUser(User::getOrgRoleName);
	}
}

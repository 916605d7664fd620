/*
 * Sign-in stand-in: the signed-in user's details.
 */
package com.evvirio.product.security.wrapper;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserWrapper {

	private String username;
}

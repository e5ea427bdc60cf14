/*
 * MMEaseUser whose constructor lowercases the username; a null username throws
 * NullPointerException.
 */
package com.elmerio.im.easelib.domain;

import com.elmerio.im.manager.MMEaseUser;

public class RobotUser extends MMEaseUser {

	public RobotUser(String username) {
		super(username.toLowerCase());
	}

}

/*
 * Shiro account exception for a user who may not log in for lack of privileges;
 * CustomFormAuthenticationFilter maps it to a message asking for an administrator's authorization.
 */
package com.wa.framework.security.exception;

import org.apache.shiro.authc.AccountException;

/**
 * 未授权用户异常
 * 
 */
public class NoPrivilegeAccountException extends AccountException {
	private static final long serialVersionUID = 175534405319940988L;

	public NoPrivilegeAccountException() {
		super();
	}

	public NoPrivilegeAccountException(String message) {
		super(message);
	}

	public NoPrivilegeAccountException(Throwable cause) {
		super(cause);
	}

	public NoPrivilegeAccountException(String message, Throwable cause) {
		super(message, cause);
	}

}

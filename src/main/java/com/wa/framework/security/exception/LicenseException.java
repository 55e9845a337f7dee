/*
 * Shiro authentication failure type for license problems; it carries no extra state.
 */
package com.wa.framework.security.exception;

import org.apache.shiro.authc.AuthenticationException;

/**
 * license无效或已过期
 */
public class LicenseException extends AuthenticationException {
	private static final long serialVersionUID = 1L;
}

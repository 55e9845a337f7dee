/*
 * Process-wide singleton holding one user ID per thread; each thread sees only the value it set,
 * and get returns null before any set.
 */
package com.wa.framework;

/**
 * 当前线程的登录用户ID
 */
public class UserIdThreadLocal {
	private static final UserIdThreadLocal INSTANCE = new UserIdThreadLocal();
	private final ThreadLocal<String> userId = new ThreadLocal<String>();

	public static UserIdThreadLocal getInstance() {
		return INSTANCE;
	}

	public String getUserId() {
		return userId.get();
	}

	public void setUserId(String id) {
		userId.set(id);
	}
}

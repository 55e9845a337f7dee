/*
 * Singleton holding one username per thread; a set affects only the calling thread, and the class
 * offers no getter.
 */
package com.wa.framework;

/**
 * 当前线程的登录用户名
 */
public class UsernameThreadLocal {
	private static final UsernameThreadLocal INSTANCE = new UsernameThreadLocal();
	private final ThreadLocal<String> username = new ThreadLocal<String>();

	public static UsernameThreadLocal getInstance() {
		return INSTANCE;
	}

	public void setUsername(String name) {
		username.set(name);
	}
}

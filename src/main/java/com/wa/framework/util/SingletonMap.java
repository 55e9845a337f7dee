/*
 * One eagerly created, thread-safe, string-keyed map that every caller shares through getInstance.
 */
package com.wa.framework.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局共享的键值表，例如启动时保存的license状态
 */
public class SingletonMap extends ConcurrentHashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	private static final SingletonMap INSTANCE = new SingletonMap();

	/**
	 * The private constructor keeps INSTANCE the only map. As a ConcurrentHashMap it rejects null
	 * keys and null values.
	 */
	private SingletonMap() {
	}

	public static SingletonMap getInstance() {
		return INSTANCE;
	}
}

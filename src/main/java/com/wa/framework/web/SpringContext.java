/*
 * Gives classes outside Spring access to beans by name. Spring calls setApplicationContext when it
 * creates this component, which stores the context in a static field that getBean reads.
 */
package com.wa.framework.web;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 让非Spring管理的类按名称取得Spring中的bean
 */
@Component
public class SpringContext implements ApplicationContextAware {
	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	/**
	 * Works only once Spring has created this component. Before that, context is null and the call
	 * throws NullPointerException.
	 */
	public static Object getBean(String name) {
		return context.getBean(name);
	}
}

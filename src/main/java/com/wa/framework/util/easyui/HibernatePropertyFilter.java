/*
 * Stateless fastjson property filter, shared as one instance, that decides for each property
 * whether it is written.
 */
package com.wa.framework.util.easyui;

import com.alibaba.fastjson.serializer.PropertyFilter;

import org.hibernate.Hibernate;

/**
 * fastjson过滤器：跳过尚未加载的Hibernate延迟属性，序列化时不会触发加载
 */
public class HibernatePropertyFilter implements PropertyFilter {
	private static final HibernatePropertyFilter INSTANCE = new HibernatePropertyFilter();

	public static HibernatePropertyFilter getInstance() {
		return INSTANCE;
	}

	public boolean apply(Object object, String name, Object value) {
		// Returns false for an unloaded proxy or lazy collection, which drops that property. Plain
		// values and null count as initialized and are kept.
		return Hibernate.isInitialized(value);
	}
}

/*
 * Untyped persistence contract: save, load by class and key, and query with a detached Criteria
 * that returns a raw list.
 */
package com.wa.framework.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

/**
 * 基础DAO：保存、按主键读取、按条件查询
 */
public interface BaseDao {
	public void save(Object entity);

	public Object get(Class<?> clazz, Serializable id);

	public List<?> find(DetachedCriteria criteria);
}

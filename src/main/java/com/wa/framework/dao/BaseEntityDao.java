/*
 * Typed DAO that adds a single-result query built from a QueryCondition.
 */
package com.wa.framework.dao;

import com.wa.framework.QueryCondition;

/**
 * 某一实体的DAO
 */
public interface BaseEntityDao<T> extends BaseDao {
	public T unique(QueryCondition condition);
}

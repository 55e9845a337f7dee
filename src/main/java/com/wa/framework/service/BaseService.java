/*
 * Transactional base service whose add saves or updates through BaseDao, so a new entity is
 * inserted and a detached one is updated.
 */
package com.wa.framework.service;

import com.wa.framework.dao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务基类：每个公有方法在一个事务中运行
 */
@Service("baseService")
@Transactional
public class BaseService {

	@Autowired
	protected BaseDao baseDao;

	public void add(Object entity) {
		baseDao.save(entity);
	}
}

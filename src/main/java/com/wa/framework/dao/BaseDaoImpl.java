/*
 * Hibernate implementation tied to the SessionFactory's current session, so each call needs a
 * transaction or session already bound by the caller.
 */
package com.wa.framework.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * BaseDao的Hibernate实现，使用当前事务的Session
 */
@Repository("baseDao")
public class BaseDaoImpl implements BaseDao {

	@Autowired
	private SessionFactory sessionFactory;

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	public void save(Object entity) {
		// saveOrUpdate inserts a transient entity and updates a detached one.
		getSession().saveOrUpdate(entity);
	}

	public Object get(Class<?> clazz, Serializable id) {
		// Returns null when no row has that key.
		return getSession().get(clazz, id);
	}

	public List<?> find(DetachedCriteria criteria) {
		return criteria.getExecutableCriteria(getSession()).list();
	}
}

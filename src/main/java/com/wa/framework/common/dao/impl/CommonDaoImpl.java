/*
 * Looks up a user by exact username through a Hibernate Criteria on the current session.
 */
package com.wa.framework.common.dao.impl;

import com.wa.framework.common.dao.CommonDao;
import com.wa.framework.dao.BaseDaoImpl;
import com.wa.framework.user.model.SysUser;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("commonDao")
public class CommonDaoImpl extends BaseDaoImpl implements CommonDao {

	@Override
	public SysUser findUserWithName(String name) {
		// uniqueResult returns null when no row matches and throws when more than one row does.
		return (SysUser) getSession().createCriteria(SysUser.class)
				.add(Restrictions.eq(SysUser.PROP_USERNAME, name)).uniqueResult();
	}
}

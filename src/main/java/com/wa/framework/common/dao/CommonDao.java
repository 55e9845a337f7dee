/*
 * Data-access contract that adds a lookup of a user by name to BaseDao.
 */
package com.wa.framework.common.dao;

import com.wa.framework.dao.BaseDao;
import com.wa.framework.user.model.SysUser;

public interface CommonDao extends BaseDao{

	SysUser findUserWithName(String name);

}

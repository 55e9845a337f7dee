/*
 * Privilege entity inheriting its fields from BaseSysPrivilege; the full constructor passes an id
 * and four usage counts (users, all users, roles, departments) to the base.
 */
package com.wa.framework.user.model;

import com.wa.framework.user.model.base.BaseSysPrivilege;

public class SysPrivilege extends BaseSysPrivilege {
	private static final long serialVersionUID = 1L;

	// Constructors

	/** default constructor */
	public SysPrivilege() {
	}

	/** minimal constructor */
	public SysPrivilege(String id) {
		super(id);
	}

	/** full constructor */
	public SysPrivilege(String id, Integer usersCount, Integer allUsersCount,
			Integer rolesCount, Integer departmentsCount) {
		super(id, usersCount, allUsersCount, rolesCount, departmentsCount);
	}
}

/*
 * Role entity inheriting its fields from BaseSysRole; its constructors forward an id, name, user,
 * privilege and department counts, and creator details to the base class.
 */
package com.wa.framework.user.model;

import com.wa.framework.user.model.base.BaseSysRole;

import java.util.Date;

public class SysRole extends BaseSysRole {
	private static final long serialVersionUID = 1L;

	// Constructors

	/** default constructor */
	public SysRole() {
	}

	/** minimal constructor */
	public SysRole(String id) {
		super(id);
	}

	/** full constructor */
	public SysRole(String id, String roleName, Integer usersCount,
			Integer privilegesCount, Integer departmentsCount, String createBy,
			Date createDate) {
		super(id, roleName, usersCount, privilegesCount, departmentsCount,
				createBy, createDate);
	}

}

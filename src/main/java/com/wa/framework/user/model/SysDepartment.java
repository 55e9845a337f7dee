/*
 * Department entity whose fields and accessors come from BaseSysDepartment; this subclass only
 * adds constructors that hand their arguments straight to the base class.
 */
package com.wa.framework.user.model;

import com.wa.framework.user.model.base.BaseSysDepartment;

import java.util.Date;

public class SysDepartment extends BaseSysDepartment {
	private static final long serialVersionUID = 1L;

	// Constructors

	/** default constructor */
	public SysDepartment() {
	}

	/** minimal constructor */
	public SysDepartment(String id) {
		// Sets only the identifier, for example to reference an existing department.
		super(id);
	}

	/** full constructor */
	public SysDepartment(String id, String departmentName, String description,
			String adminUserId, String createBy, Date createDate,
			String adminUsername) {
		super(id, departmentName, description, adminUserId, createBy,
				createDate, adminUsername);
	}
}

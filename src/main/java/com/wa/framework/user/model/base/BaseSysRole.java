/*
 * Abstract serializable holder for a role: id, name, creator, creation date, the set of privileges
 * it grants, and three counts. The counts have getters only, so only the seven-argument
 * constructor can fill them. The privilege set starts empty on every instance, so getPrivileges
 * returns null only after setPrivileges(null).
 */
package com.wa.framework.user.model.base;

import com.wa.framework.user.model.SysPrivilege;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 角色实体基类：角色及其权限。各个计数不持久化，由使用者填写。
 */
public abstract class BaseSysRole implements Serializable {
	private static final long serialVersionUID = 1L;

	public static String REF = "SysRole";
	public static String PROP_ID = "id";
	public static String PROP_ROLE_NAME = "roleName";

	private String id;
	private String roleName;
	private Integer usersCount;
	private Integer privilegesCount;
	private Integer departmentsCount;
	private String createBy;
	private Date createDate;
	/**
	 * Membership in this HashSet depends on SysPrivilege's equals and hashCode.
	 */
	private Set<SysPrivilege> privileges = new HashSet<SysPrivilege>();

	public BaseSysRole() {
	}

	public BaseSysRole(String id) {
		this.id = id;
	}

	/**
	 * Leaves the privilege set at its empty default and updates no audit fields beyond createBy
	 * and createDate.
	 */
	public BaseSysRole(String id, String roleName, Integer usersCount, Integer privilegesCount,
			Integer departmentsCount, String createBy, Date createDate) {
		this.id = id;
		this.roleName = roleName;
		this.usersCount = usersCount;
		this.privilegesCount = privilegesCount;
		this.departmentsCount = departmentsCount;
		this.createBy = createBy;
		this.createDate = createDate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Integer getUsersCount() {
		return usersCount;
	}

	public Integer getPrivilegesCount() {
		return privilegesCount;
	}

	public Integer getDepartmentsCount() {
		return departmentsCount;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Set<SysPrivilege> getPrivileges() {
		return privileges;
	}

	/**
	 * Stores the caller's set reference without copying it, so later changes to that set show
	 * through this role.
	 */
	public void setPrivileges(Set<SysPrivilege> privileges) {
		this.privileges = privileges;
	}
}

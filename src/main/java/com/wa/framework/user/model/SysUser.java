/*
 * User entity: ID, login name, stored password, real name, enabled flag, department and a set of
 * roles. findUserWithName queries by PROP_USERNAME, and findLoginUserInfoByName copies these
 * fields into a LoginUserInfo.
 */
package com.wa.framework.user.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 用户实体类
 */
public class SysUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public static String REF = "SysUser";
	public static String PROP_ID = "id";
	/**
	 * Must equal the username property's name, since criteria queries look users up by it.
	 */
	public static String PROP_USERNAME = "username";

	private String id;
	private String username;
	private String password;
	private String realName;
	private boolean enabled;
	private SysDepartment department;
	/**
	 * Starts as an empty set rather than null, so the roles of a new user can be iterated without
	 * a null check.
	 */
	private Set<SysRole> roles = new HashSet<SysRole>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public SysDepartment getDepartment() {
		return department;
	}

	public void setDepartment(SysDepartment department) {
		this.department = department;
	}

	public Set<SysRole> getRoles() {
		return roles;
	}

	public void setRoles(Set<SysRole> roles) {
		this.roles = roles;
	}
}

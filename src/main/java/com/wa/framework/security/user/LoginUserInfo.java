/*
 * Serializable snapshot of a logged-in user, filled by findLoginUserInfoByName: identity,
 * department, enabled flag, roles, role IDs and privileges. The setters accept any value, so
 * roleIds matches roles only when the fields are filled the way that method fills them. The
 * privilege list is fixed when the object is built, so later role changes do not reach it.
 */
package com.wa.framework.security.user;

import com.wa.framework.common.vo.UserPrivilegeVo;
import com.wa.framework.user.model.SysDepartment;
import com.wa.framework.user.model.SysRole;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息，作为shiro的principal
 */
public class LoginUserInfo implements LoginedUser, Serializable {
	private static final long serialVersionUID = 1L;

	private String userName;
	private String realName;
	private String userId;
	/**
	 * Holds the department entity itself, not its ID.
	 */
	private SysDepartment sysDepartment;
	private boolean enabled;
	private List<SysRole> roles;
	private List<String> roleIds;
	private List<UserPrivilegeVo> privileges;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public SysDepartment getSysDepartment() {
		return sysDepartment;
	}

	public void setSysDepartment(SysDepartment sysDepartment) {
		this.sysDepartment = sysDepartment;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public List<SysRole> getRoles() {
		return roles;
	}

	public void setRoles(List<SysRole> roles) {
		this.roles = roles;
	}

	public List<String> getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(List<String> roleIds) {
		this.roleIds = roleIds;
	}

	public List<UserPrivilegeVo> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(List<UserPrivilegeVo> privileges) {
		this.privileges = privileges;
	}

	@Override
	public String toString() {
		return userName;
	}
}

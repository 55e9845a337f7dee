/*
 * Serializable pair of a privilege code and its menu's ID; the menu ID is null when the privilege
 * has no menu, and neither value changes.
 */
package com.wa.framework.common.vo;

import java.io.Serializable;

/**
 * 用户拥有的一项权限及其对应的菜单
 */
public class UserPrivilegeVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String privilegeCode;
	private String menuId;

	public UserPrivilegeVo(String privilegeCode, String menuId) {
		this.privilegeCode = privilegeCode;
		this.menuId = menuId;
	}

	public String getPrivilegeCode() {
		return privilegeCode;
	}

	public String getMenuId() {
		return menuId;
	}
}

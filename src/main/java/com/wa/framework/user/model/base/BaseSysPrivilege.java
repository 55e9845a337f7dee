/*
 * Abstract serializable holder for a privilege: id, code, display name, the menu it belongs to,
 * and four counts. The counts have getters but no setters, so only the five-argument constructor
 * can fill them. Code, name and menu are set through setters.
 */
package com.wa.framework.user.model.base;

import com.wa.framework.user.model.SysMenu;

import java.io.Serializable;

/**
 * 权限实体基类：权限编码及其对应的菜单。各个计数不持久化，由使用者填写。
 */
public abstract class BaseSysPrivilege implements Serializable {
	private static final long serialVersionUID = 1L;

	public static String REF = "SysPrivilege";
	public static String PROP_ID = "id";
	public static String PROP_PRIVILEGE_CODE = "privilegeCode";

	private String id;
	private String privilegeCode;
	private String privilegeName;
	private SysMenu menu;
	/**
	 * The counts stay null when the no-argument or one-argument constructor is used, so readers
	 * must check for null before unboxing.
	 */
	private Integer usersCount;
	private Integer allUsersCount;
	private Integer rolesCount;
	private Integer departmentsCount;

	public BaseSysPrivilege() {
	}

	public BaseSysPrivilege(String id) {
		this.id = id;
	}

	/**
	 * Fills the id and the counts only; privilegeCode, privilegeName and menu stay null.
	 */
	public BaseSysPrivilege(String id, Integer usersCount, Integer allUsersCount, Integer rolesCount,
			Integer departmentsCount) {
		this.id = id;
		this.usersCount = usersCount;
		this.allUsersCount = allUsersCount;
		this.rolesCount = rolesCount;
		this.departmentsCount = departmentsCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrivilegeCode() {
		return privilegeCode;
	}

	public void setPrivilegeCode(String privilegeCode) {
		this.privilegeCode = privilegeCode;
	}

	public String getPrivilegeName() {
		return privilegeName;
	}

	public void setPrivilegeName(String privilegeName) {
		this.privilegeName = privilegeName;
	}

	public SysMenu getMenu() {
		return menu;
	}

	public void setMenu(SysMenu menu) {
		this.menu = menu;
	}

	public Integer getUsersCount() {
		return usersCount;
	}

	public Integer getAllUsersCount() {
		return allUsersCount;
	}

	public Integer getRolesCount() {
		return rolesCount;
	}

	public Integer getDepartmentsCount() {
		return departmentsCount;
	}
}

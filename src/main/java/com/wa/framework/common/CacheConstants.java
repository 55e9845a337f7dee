/*
 * Holds the key names under which the user-role, user-privilege, role-privilege and log-name maps
 * are cached.
 */
package com.wa.framework.common;

public class CacheConstants {
	//用户角色菜单
    public static String USER_ROLE_MAP = "userRoleMap";
    //用户角色组合菜单
    public static String USER_PRIVILEGE_MAP = "userPrivilegeMap";
    //角色菜单
    public static String ROLE_PRIVILEGE_MAP = "rolePrivilegeMap";
    
    //菜单用到的name
    public static String LOG_NAME_MAP = "logNameMap";
}

/*
 * Transactional service over CommonDao that shapes users, roles, privileges, menus and departments
 * for login and the UI. findLoginUserInfoByName copies a user and its roles into a LoginUserInfo,
 * with privileges taken from getUserPrivilege. getCurrentUserMenu takes such a privilege list,
 * expands it to menus plus their ancestors through getParentMenus, and nests them with
 * menuChildren. getTreeJson loads all departments in name order and nests them with
 * departmentChildren. initLicense records the result of a license check in SingletonMap.
 */
package com.wa.framework.common.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wa.framework.common.ComConstants;
import com.wa.framework.common.CommonUtil;
import com.wa.framework.common.dao.CommonDao;
import com.wa.framework.common.service.CommonService;
import com.wa.framework.common.vo.UserPrivilegeVo;
import com.wa.framework.security.user.LoginUserInfo;
import com.wa.framework.user.model.SysDepartment;
import com.wa.framework.user.model.SysMenu;
import com.wa.framework.user.model.SysPrivilege;
import com.wa.framework.user.model.SysRole;
import com.wa.framework.user.model.SysUser;
import com.wa.framework.util.SingletonMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公用服务的实现：用户、部门、权限与菜单的查询，以及license初始化
 */
@Transactional
public class CommonServiceImpl implements CommonService {

	@Autowired
	private CommonDao commonDao;

	public SysUser findUserById(String id) {
		return (SysUser) commonDao.get(SysUser.class, id);
	}

	public SysUser findUserWithName(String name) {
		return commonDao.findUserWithName(name);
	}

	public LoginUserInfo findLoginUserInfoByName(String name) {
		SysUser user = commonDao.findUserWithName(name);
		// An unknown name returns null; enabled is copied, not checked, here.
		if (user == null) {
			return null;
		}
		LoginUserInfo info = new LoginUserInfo();
		info.setUserId(user.getId());
		info.setUserName(user.getUsername());
		info.setRealName(user.getRealName());
		info.setEnabled(user.isEnabled());
		info.setSysDepartment(user.getDepartment());
		// Role IDs follow the same order as the copied role list.
		List<SysRole> roles = new ArrayList<SysRole>(user.getRoles());
		List<String> roleIds = new ArrayList<String>();
		for (SysRole role : roles) {
			roleIds.add(role.getId());
		}
		info.setRoles(roles);
		info.setRoleIds(roleIds);
		info.setPrivileges(getUserPrivilege(user));
		return info;
	}

	public SysDepartment findDeptById(String id) {
		return (SysDepartment) commonDao.get(SysDepartment.class, id);
	}

	/**
	 * 把id对应的部门及其所有上级部门依次加入list
	 */
	public List<SysDepartment> getParentDepartments(List<SysDepartment> list, String id) {
		// For C with parent B and root A, the list gains C, B, A in that order; an unknown id adds
		// nothing.
		for (SysDepartment dept = findDeptById(id); dept != null; dept = dept.getParent()) {
			list.add(dept);
		}
		return list;
	}

	/**
	 * 读取license配置并校验，结果保存在SingletonMap的isValidLicense中
	 */
	public void initLicense() {
		Properties properties = new Properties();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(ComConstants.LICENSE_CONFIG_PATH)) {
			// A missing license resource leaves properties empty, so the check receives null.
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		boolean valid = CommonUtil.isValidLicense(properties.getProperty("license"));
		SingletonMap.getInstance().put(ComConstants.IS_VALID_LICENSE, valid);
	}

	/**
	 * 用户所有角色的权限，同一权限只出现一次
	 */
	public List<UserPrivilegeVo> getUserPrivilege(SysUser user) {
		// Keyed by privilege ID, so a privilege shared by two roles appears once, at its first
		// position.
		Map<String, UserPrivilegeVo> vos = new LinkedHashMap<String, UserPrivilegeVo>();
		// A null user yields an empty list, not null.
		if (user != null) {
			for (SysRole role : user.getRoles()) {
				for (SysPrivilege privilege : role.getPrivileges()) {
					SysMenu menu = privilege.getMenu();
					// A privilege without a menu keeps a null menuId, which getCurrentUserMenu
					// skips.
					vos.put(privilege.getId(), new UserPrivilegeVo(privilege.getPrivilegeCode(), menu == null ? null : menu.getId()));
				}
			}
		}
		return new ArrayList<UserPrivilegeVo>(vos.values());
	}

	/**
	 * 由权限对应的菜单及其上级菜单组成菜单树，每个节点为{id, text, url, children}，url为basePath加菜单地址
	 */
	public JSONArray getCurrentUserMenu(List<UserPrivilegeVo> list, String basePath) {
		Map<String, SysMenu> menus = new LinkedHashMap<String, SysMenu>();
		for (UserPrivilegeVo vo : list) {
			if (vo.getMenuId() != null) {
				// Each menu and its ancestors are stored by ID, so two privileges under one parent
				// add that parent only once.
				for (SysMenu menu : getParentMenus(new ArrayList<SysMenu>(), vo.getMenuId())) {
					menus.put(menu.getId(), menu);
				}
			}
		}
		// Only menus reachable from ROOT_MENU_PARENTID through their parent IDs become nodes.
		return menuChildren(new ArrayList<SysMenu>(menus.values()), ComConstants.ROOT_MENU_PARENTID, basePath);
	}

	private JSONArray menuChildren(List<SysMenu> menus, String parentId, String basePath) {
		List<SysMenu> children = new ArrayList<SysMenu>();
		for (SysMenu menu : menus) {
			// equals is called on parentId, so a menu with a null parentId never matches.
			if (parentId.equals(menu.getParentId())) {
				children.add(menu);
			}
		}
		Collections.sort(children, new Comparator<SysMenu>() {
			public int compare(SysMenu a, SysMenu b) {
				// A missing displayOrder sorts last, so orders 2, null, 1 become 1, 2, null.
				return Integer.compare(order(a), order(b));
			}
		});
		JSONArray array = new JSONArray();
		for (SysMenu menu : children) {
			// The ordered flag keeps keys in insertion order: id, text, url, children.
			JSONObject node = new JSONObject(true);
			node.put("id", menu.getId());
			node.put("text", menu.getMenuName());
			// A null URL becomes an empty string rather than basePath alone.
			node.put("url", menu.getMenuUrl() == null ? "" : basePath + menu.getMenuUrl());
			node.put("children", menuChildren(menus, menu.getId(), basePath));
			array.add(node);
		}
		return array;
	}

	private static int order(SysMenu menu) {
		return menu.getDisplayOrder() == null ? Integer.MAX_VALUE : menu.getDisplayOrder();
	}

	/**
	 * 把id对应的菜单及其所有上级菜单依次加入list
	 */
	public List<SysMenu> getParentMenus(List<SysMenu> list, String id) {
		SysMenu menu = (SysMenu) commonDao.get(SysMenu.class, id);
		// Stops after adding a menu whose parentId is ROOT_MENU_PARENTID, or when an ID loads
		// nothing.
		while (menu != null) {
			list.add(menu);
			menu = ComConstants.ROOT_MENU_PARENTID.equals(menu.getParentId()) ? null
					: (SysMenu) commonDao.get(SysMenu.class, menu.getParentId());
		}
		return list;
	}

	/**
	 * 部门树：[{id, text, state, children}]，有下级的节点state为closed
	 */
	@SuppressWarnings("unchecked")
	public String getTreeJson() {
		// One query loads every department sorted by name, so siblings come out in alphabetical
		// order.
		List<SysDepartment> all = (List<SysDepartment>) commonDao.find(DetachedCriteria
				.forClass(SysDepartment.class).addOrder(Order.asc(SysDepartment.PROP_DEPARTMENT_NAME)));
		return departmentChildren(all, null).toJSONString();
	}

	private JSONArray departmentChildren(List<SysDepartment> all, String parentId) {
		JSONArray array = new JSONArray();
		for (SysDepartment dept : all) {
			String deptParentId = dept.getParent() == null ? null : dept.getParent().getId();
			// A null parentId selects top-level departments; the explicit check is there because
			// equals cannot be called on null.
			if (parentId == null ? deptParentId == null : parentId.equals(deptParentId)) {
				JSONObject node = new JSONObject(true);
				node.put("id", dept.getId());
				node.put("text", dept.getDepartmentName());
				JSONArray children = departmentChildren(all, dept.getId());
				// Leaves get neither a state key nor a children key; parent nodes start closed.
				if (!children.isEmpty()) {
					node.put("state", ComConstants.TREE_CLOSED);
					node.put("children", children);
				}
				array.add(node);
			}
		}
		return array;
	}
}

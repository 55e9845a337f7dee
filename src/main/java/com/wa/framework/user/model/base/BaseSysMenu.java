/*
 * Abstract serializable holder for a menu entry: id, the parent's id, a display name, a URL and a
 * sort position. The parent is kept as an id string, not an object reference. Constants give
 * entity and property names for queries, and each accessor gets or sets one field.
 */
package com.wa.framework.user.model.base;

import java.io.Serializable;

/**
 * 菜单实体基类，顶级菜单的parentId为"0"
 */
public abstract class BaseSysMenu implements Serializable {
	private static final long serialVersionUID = 1L;

	public static String REF = "SysMenu";
	public static String PROP_ID = "id";
	public static String PROP_PARENT_ID = "parentId";
	public static String PROP_DISPLAY_ORDER = "displayOrder";

	private String id;
	private String parentId;
	private String menuName;
	private String menuUrl;
	/**
	 * Boxed Integer, so an unset order is null and any code that sorts by it must allow for that.
	 */
	private Integer displayOrder;

	public BaseSysMenu() {
	}

	public BaseSysMenu(String id) {
		this.id = id;
	}

	/**
	 * Sets every field; the two shorter constructors leave the rest null.
	 */
	public BaseSysMenu(String id, String parentId, String menuName, String menuUrl, Integer displayOrder) {
		this.id = id;
		this.parentId = parentId;
		this.menuName = menuName;
		this.menuUrl = menuUrl;
		this.displayOrder = displayOrder;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}
}

/*
 * Menu entity whose fields come from BaseSysMenu; the constructors only pass id, parent, name, URL
 * and display order to the base class.
 */
package com.wa.framework.user.model;

import com.wa.framework.user.model.base.BaseSysMenu;

public class SysMenu extends BaseSysMenu {
	private static final long serialVersionUID = 1L;

	// Constructors

	/** default constructor */
	public SysMenu() {
	}

	/** minimal constructor */
	public SysMenu(String id) {
		super(id);
	}

	/** full constructor */
	public SysMenu(String id, String parentId, String menuName, String menuUrl,
			Integer displayOrder) {
		super(id, parentId, menuName, menuUrl, displayOrder);
	}
}

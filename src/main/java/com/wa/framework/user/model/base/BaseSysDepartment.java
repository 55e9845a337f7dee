/*
 * Abstract serializable holder for a department record: id, name, description, the administering
 * user's id and name, a link to a parent department that forms a tree, and creation and update
 * audit stamps. The string constants give the entity and property names for query code.
 * Constructors only fill fields, and each accessor reads or writes one field with no checks.
 */
package com.wa.framework.user.model.base;

import com.wa.framework.user.model.SysDepartment;

import java.io.Serializable;
import java.util.Date;

/**
 * 部门实体基类
 */
public abstract class BaseSysDepartment implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each PROP_ value equals a field name below, so renaming a field means changing its constant
	 * too.
	 */
	public static String REF = "SysDepartment";
	public static String PROP_ID = "id";
	public static String PROP_DEPARTMENT_NAME = "departmentName";
	public static String PROP_PARENT = "parent";

	private String id;
	// 部门名称
	private String departmentName;
	// 描述
	private String description;
	// 部门管理员
	private String adminUserId;
	private String adminUsername;
	// 上级部门，顶级部门为空
	private SysDepartment parent;
	/**
	 * DataLayerTest shows that saving fills createDate and createBy and that saving again fills
	 * updateDate, so callers normally leave these four null.
	 */
	private String createBy;
	private Date createDate;
	private String updateBy;
	private Date updateDate;

	public BaseSysDepartment() {
	}

	public BaseSysDepartment(String id) {
		this.id = id;
	}

	/**
	 * Leaves parent, updateBy and updateDate null. adminUsername is the last argument, not the one
	 * after adminUserId, so argument order matters when calling it.
	 */
	public BaseSysDepartment(String id, String departmentName, String description, String adminUserId,
			String createBy, Date createDate, String adminUsername) {
		this.id = id;
		this.departmentName = departmentName;
		this.description = description;
		this.adminUserId = adminUserId;
		this.createBy = createBy;
		this.createDate = createDate;
		this.adminUsername = adminUsername;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAdminUserId() {
		return adminUserId;
	}

	public void setAdminUserId(String adminUserId) {
		this.adminUserId = adminUserId;
	}

	public String getAdminUsername() {
		return adminUsername;
	}

	public void setAdminUsername(String adminUsername) {
		this.adminUsername = adminUsername;
	}

	public SysDepartment getParent() {
		return parent;
	}

	public void setParent(SysDepartment parent) {
		this.parent = parent;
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

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
}

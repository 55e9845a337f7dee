/*
 * Record of one exception: when it happened, in which method, for which user and department, with
 * the call's parameters and its message. The PROP_ constants hold entity property names for
 * criteria queries, and REF holds the entity name.
 */
package com.wa.framework.log.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 异常日志实体类
 */
public class ExceptionLog implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ExceptionLog";
	public static String PROP_ID = "id";
	/**
	 * These are property names, not column names: PROP_LOGDATE matches the logDate field and
	 * PROP_METHOD_NAME matches methodName.
	 */
	public static String PROP_LOGDATE = "logDate";
	public static String PROP_TYPE = "type";
	public static String PROP_METHOD_NAME = "methodName";

	// 主键
	private String id;
	// 异常类型（ExpLog注解的type）
	private String type;
	// 部门名称
	private String departname;
	// 发生时间
	private Date logDate;
	// 出错的方法
	private String methodName;
	// 操作用户ID
	private String userId;
	// 操作用户
	private String username;
	// 方法参数
	private String logParams;
	// 异常信息
	private String message;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDepartname() {
		return departname;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this log.
	 */
	public Date getLogDate() {
		return logDate;
	}

	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLogParams() {
		return logParams;
	}

	public void setLogParams(String logParams) {
		this.logParams = logParams;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

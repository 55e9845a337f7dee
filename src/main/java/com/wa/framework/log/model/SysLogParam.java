package com.wa.framework.log.model;

import com.wa.framework.log.model.base.BaseSysLogParam;

/**
 * 系统日志参数实体类
 */
public class SysLogParam extends BaseSysLogParam {

	private static final long serialVersionUID = 1L;

	/**
	 * 默认构造函数
	 */
	public SysLogParam() {
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            ID
	 */
	public SysLogParam(String id) {
		super(id);
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            ID
	 * @param paramName
	 *            参数名称
	 * @param paramValue
	 *            参数值
	 * @param sysLogLog
	 *            SysLogLog实体类
	 */
	public SysLogParam(String id, String paramName, String paramValue,
			SysLogLog sysLogLog) {
		// Only this parameter points to the log; the parameter is not added to that log's
		// logParams set.
		super(id, paramName, paramValue, sysLogLog);
	}

}

package com.wa.framework.log.model;

import com.wa.framework.log.model.base.BaseSysLogLog;

import java.util.Date;
import java.util.Set;

/**
 * 系统日志实体类
 */
public class SysLogLog extends BaseSysLogLog {

	private static final long serialVersionUID = 1L;

	/**
	 * 默认构造函数
	 */
	public SysLogLog() {
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            ID
	 */
	public SysLogLog(String id) {
		// Goes through setId, so the cached hash code starts unset.
		super(id);
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            ID
	 * @param accessUrl
	 *            访问的URL地址（也就是请求)
	 * @param accessName
	 *            访问功能模块名称
	 * @param logDate
	 *            访问时间
	 * @param username
	 *            操作用户
	 * @param logParams
	 *            操作参数
	 * @param ip
	 *            IP地址
	 */
	public SysLogLog(String id, String accessUrl, String accessName,
			Date logDate, String username, Set<SysLogParam> logParams, String ip) {
		// The base class copies every field given here; logType is not among them, so it stays 0
		// until setLogType is called.
		super(id, accessUrl, accessName, logDate, username, logParams, ip);
	}

}

package com.wa.framework.log.model.base;

import com.wa.framework.log.model.SysLogLog;
import com.wa.framework.log.model.SysLogParam;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * 系统日志实体基类
 */
public abstract class BaseSysLogLog implements Serializable {

	private static final long serialVersionUID = -4849137672228973832L;

	/**
	 * Entity and property names as strings; each PROP_ value matches a field name below.
	 */
	public static String REF = "SysLogLog";
	public static String PROP_ID = "id";
	public static String PROP_ACCESS_URL = "accessUrl";
	public static String PROP_ACCESS_NAME = "accessName";
	public static String PROP_LOG_DATE = "logDate";
	public static String PROP_USERNAME = "username";
	public static String PROP_IP = "ip";
	public static String PROP_LOG_TYPE = "logType";

	/**
	 * 默认构造函数
	 */
	public BaseSysLogLog() {
		initialize();
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            ID
	 */
	public BaseSysLogLog(String id) {
		setId(id);
		initialize();
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            ID
	 * @param accessUrl
	 *            访问的URL地址（也就是请求）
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
	public BaseSysLogLog(String id, String accessUrl, String accessName,
			Date logDate, String username, Set<SysLogParam> logParams, String ip) {
		this.id = id;
		this.accessUrl = accessUrl;
		this.accessName = accessName;
		this.logDate = logDate;
		this.username = username;
		this.ip = ip;
		// The set is stored as passed in, and null is accepted.
		setLogParams(logParams);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE means the hash has not been worked out yet; hashCode() caches a value only
	 * once an id exists.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// 主键
	private String id;
	// 请求地址
	private String accessUrl;
	// 访问功能模块名称
	private String accessName;
	// 请求操作时间
	private Date logDate;
	// 操作用户
	private String username;
	// IP
	private String ip;
	// 日志类型
	private byte logType;
	
	// 操作参数
	private Set<SysLogParam> logParams;

	/**
	 * 获取ID
	 * 
	 * @return ID
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置ID
	 * 
	 * @param id
	 *            ID
	 */
	public void setId(String id) {
		this.id = id;
		// Changing the id clears the cached hash, so the next hashCode() call reflects the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * 获取访问的URL地址
	 * 
	 * @return 访问的URL地址
	 */
	public String getAccessUrl() {
		return accessUrl;
	}

	/**
	 * 设置访问的URL地址
	 * 
	 * @param accessUrl
	 *            访问的URL地址
	 */
	public void setAccessUrl(String accessUrl) {
		this.accessUrl = accessUrl;
	}

	/**
	 * 获取访问功能模块名称
	 * 
	 * @return 访问功能模块名称
	 */
	public String getAccessName() {
		return accessName;
	}

	/**
	 * 设置访问功能模块名称
	 * 
	 * @param accessName
	 *            访问功能模块名称
	 */
	public void setAccessName(String accessName) {
		this.accessName = accessName;
	}

	/**
	 * 获取访问时间
	 * 
	 * @return 访问时间
	 */
	public Date getLogDate() {
		return logDate;
	}

	/**
	 * 设置访问时间
	 * 
	 * @param logDate
	 *            访问时间
	 */
	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}

	/**
	 * 获取操作用户
	 * 
	 * @return 操作用户
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * 设置操作用户
	 * 
	 * @param username
	 *            操作用户
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * 获取IP
	 * 
	 * @return IP地址
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * 设置IP
	 * 
	 * @param ip
	 *            IP
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * 获取操作参数
	 * 
	 * @return 操作参数
	 */
	public Set<SysLogParam> getLogParams() {
		return logParams;
	}

	/**
	 * 设置操作参数
	 * 
	 * @param logParams
	 *            操作参数
	 */
	public void setLogParams(Set<SysLogParam> logParams) {
		this.logParams = logParams;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Equality rests on id alone and accepts any SysLogLog. An object without an id equals
		// nothing, not even itself.
		if (!(obj instanceof SysLogLog))
			return false;
		else {
			SysLogLog sysLogLog = (SysLogLog) obj;
			if (null == this.getId() || null == sysLogLog.getId())
				return false;
			else
				return (this.getId().equals(sysLogLog.getId()));
		}
	}

	@Override
	public int hashCode() {
		// Without an id the identity hash is returned and not cached. The hash therefore changes
		// once an id is assigned.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				// For id "42" this hashes the string "com.wa.framework.log.model.SysLogLog:1662",
				// since "42".hashCode() is 52*31+50 = 1662. The runtime class name is used.
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public byte getLogType() {
		return logType;
	}

	public void setLogType(byte logType) {
		this.logType = logType;
	}
}

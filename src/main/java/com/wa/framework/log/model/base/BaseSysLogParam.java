/*
 * Holds one named parameter value and a link to the SysLogLog it belongs to, with identity based
 * only on the id. Each constructor calls the overridable initialize() hook as its last step.
 * equals and hashCode both read the id, and the hash is cached in a field that setId clears.
 */
package com.wa.framework.log.model.base;

import com.wa.framework.log.model.SysLogLog;
import com.wa.framework.log.model.SysLogParam;

import java.io.Serializable;

/**
 * 系统日志参数实体基类
 */
public abstract class BaseSysLogParam implements Serializable {

	private static final long serialVersionUID = -6655202721403314220L;

	/**
	 * These strings repeat the field names below, so they must be changed along with any renamed
	 * field.
	 */
	public static String REF = "SysLogParam";
	public static String PROP_ID = "id";
	public static String PROP_PARAM_NAME = "paramName";
	public static String PROP_PARAM_VALUE = "paramValue";
	public static String PROP_SYS_LOG_LOG = "sysLogLog";

	/**
	 * 默认构造函数
	 */
	public BaseSysLogParam() {
		initialize();
	}

	/**
	 * 构造函数
	 * 
	 * @param id
	 *            ID
	 */
	public BaseSysLogParam(String id) {
		setId(id);
		initialize();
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
	public BaseSysLogParam(String id, String paramName, String paramValue,
			SysLogLog sysLogLog) {
		// The id is assigned directly rather than through setId, which is fine because the hash
		// cache still holds its initial unset value here.
		this.id = id;
		this.paramName = paramName;
		this.paramValue = paramValue;
		this.sysLogLog = sysLogLog;
		initialize();
	}

	/**
	 * Runs after every constructor has set its fields, so an override can rely on them being
	 * assigned.
	 */
	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks "not yet computed"; any other value is the cached hash.
	 */
	private int hashCode = Integer.MIN_VALUE;
	// 主键
	private String id;
	// 参数名称
	private String paramName;
	// 参数值
	private String paramValue;
	// 所属操作日志
	private SysLogLog sysLogLog;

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
		// Clears the cached hash so the next hashCode call uses the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * 获取参数名称
	 * 
	 * @return 参数名称
	 */
	public String getParamName() {
		return paramName;
	}

	/**
	 * 设置参数名称
	 * 
	 * @param paramName
	 *            参数名称
	 */
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	/**
	 * 获取参数值
	 * 
	 * @return 参数值
	 */
	public String getParamValue() {
		return paramValue;
	}

	/**
	 * 设置参数值
	 * 
	 * @param paramValue
	 *            参数值
	 */
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	/**
	 * 获取SysLogLog实体
	 * 
	 * @return SysLogLog
	 */
	public SysLogLog getSysLogLog() {
		return sysLogLog;
	}

	/**
	 * 设置SysLogLog
	 * 
	 * @param sysLogLog
	 *            SysLogLog实体
	 */
	public void setSysLogLog(SysLogLog sysLogLog) {
		this.sysLogLog = sysLogLog;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof SysLogParam))
			return false;
		else {
			SysLogParam sysLogParam = (SysLogParam) obj;
			// If either id is null, the objects are unequal, so objects without ids never match
			// each other.
			if (null == this.getId() || null == sysLogParam.getId())
				return false;
			else
				return (this.getId().equals(sysLogParam.getId()));
		}
	}

	@Override
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached, so the value changes
			// once an id is set.
			if (null == this.getId())
				return super.hashCode();
			else {
				// For id "a", "a".hashCode() is 97, so the cached value is the hash of the class
				// name followed by ":97".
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
}

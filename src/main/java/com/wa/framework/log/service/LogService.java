package com.wa.framework.log.service;

import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.log.ExpLog;
import com.wa.framework.log.dao.SysLogLogDao;
import com.wa.framework.log.model.SysLogLog;
import com.wa.framework.log.model.SysLogParam;
import com.wa.framework.service.BaseService;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统日志Service
 */
@Service("logService")
@ExpLog(type = "日志查询")
public class LogService extends BaseService {

	@Resource(name = "LogDao")
	private SysLogLogDao logDao;

	/**
	 * 根据条件查询系统日志
	 * 
	 * @param username
	 *            操作用户
	 * @param ip
	 *            IP地址
	 * @param accessName
	 *            请求描述（也就是操作）
	 * @param startDate
	 *            起始日志
	 * @param endDate
	 *            结束日志
	 * @param page
	 *            页码
	 * @param accessUrl
	 *            访问的url地址 （模块）
	 * @return 系统日志信息的Page
	 */
	public Pageable<SysLogLog> findLog(Page page, String username, String ip,
			String accessName, String accessUrl, Date startDate, Date endDate,
			byte logType) {
		return logDao.findLog(page, username, ip,
				accessName, accessUrl, startDate, endDate, logType);
	}

	/**
	 * 添加日志（不包括参数）
	 * 
	 * @param username
	 *            操作用户
	 * @param ip
	 *            IP地址
	 * @param url
	 *            访问的URL地址（也就是请求）
	 * @param accessName
	 *            请求描述（也就是操作）
	 */
	public void addReqLog(String username, String ip, String url,
			String accessName,byte logType) {
		SysLogLog log = new SysLogLog();
		log.setAccessName(accessName);
		log.setAccessUrl(url);
		log.setIp(ip);
		log.setLogDate(new Date());
		log.setLogType(logType);
		log.setUsername(username);
		baseDao.save(log);

	}

	/**
	 * 添加日志（包括参数）
	 * 
	 * @param username
	 *            操作用户
	 * @param ip
	 *            IP地址
	 * @param url
	 *            访问的URL地址（也就是请求）
	 * @param accessName
	 *            请求描述（也就是操作）
	 * @param params
	 *            参数
	 */
	public void addReqLog(String username, String ip, String url,
			String accessName, Map params,byte logType) {
		SysLogLog log = new SysLogLog();
		log.setAccessName(accessName);
		log.setAccessUrl(url);
		log.setIp(ip);
		log.setLogDate(new Date());
		log.setUsername(username);
		log.setLogType(logType);
		// The log is saved before its parameters, so each parameter row refers to an already saved
		// log.
		baseDao.save(log);
		// A null map saves the log without parameters; an empty map saves none either.
		if (params != null) {
			saveLogParam(log, params);
		}
	}

	/**
	 * 保存SysLogParam实体
	 * 
	 * @param log
	 *            SysLogLog实体
	 * @param params
	 *            参数
	 */
	private void saveLogParam(SysLogLog log, Map params) {
		Set parNames = params.keySet();
		for (Iterator iterator = parNames.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			SysLogParam logParam = new SysLogParam();
			logParam.setParamName(obj.toString());
			// 参数值为数组，只取第一个值
			logParam.setParamValue(((String[]) params.get(obj))[0]);
			logParam.setSysLogLog(log);
			baseDao.save(logParam);
		}
	}

	/**
	 * 根据日志ID，返回日志参数的集合
	 * 
	 * @param id
	 *            日志ID
	 * @return 日志参数的集合
	 */
	public List<SysLogParam> findParamsByLogId(String id) {
		SysLogLog log = (SysLogLog) baseDao.get(SysLogLog.class, id);
		if (log != null) {
			// The set is copied into a new list. A null logParams set would throw here.
			List<SysLogParam> list = new LinkedList<>(log
					.getLogParams());
			// A missing log and a log without parameters both return null, not an empty list.
			if (list.isEmpty()) {
				return null;
			}
			for (SysLogParam param : list) {
				// Clears the back-reference on each returned parameter so the result has no
				// parameter-to-log cycle. This changes the loaded entities themselves.
				param.setSysLogLog(null);
			}
			return list;
		}
		return null;
	}
}

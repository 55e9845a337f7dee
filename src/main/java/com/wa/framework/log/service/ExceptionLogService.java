package com.wa.framework.log.service;

import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.QueryCondition;
import com.wa.framework.log.ExpLog;
import com.wa.framework.log.dao.ExceptionLogDao;
import com.wa.framework.log.model.ExceptionLog;
import com.wa.framework.service.BaseService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 异常日志Service
 */
@Service
@ExpLog(type = "错误日志")
public class ExceptionLogService extends BaseService {
	/**
	 * Because the class carries ExpLog, exceptions thrown by its methods are recorded by
	 * ExcLogService under this type.
	 */
	@Autowired
	private ExceptionLogDao logDao;

	/**
	 * 根据条件查询异常日志
	 * 
	 * @param type
	 *            日志类型
	 * @param methodName
	 *            日志调用方法
	 * @param startDate
	 *            开始日期
	 * @param endDate
	 *            结束日期
	 * @return 异常日志列表
	 */
	public Pageable<ExceptionLog> findLogs(Page page, String type,
			String methodName, Date startDate, Date endDate) {
		return logDao.findLogs(page, type, methodName, startDate, endDate);
	}

	/**
	 * 根据异常日志的id查询该异常日志的详细内容
	 * 
	 * @param id
	 *            记录的id
	 * @return 异常日志详细内容
	 */
	public ExceptionLog getDetail(String id) {

		QueryCondition queryCondition = QueryCondition.eq(
				ExceptionLog.PROP_ID, id);
		// The match is on the id property alone.
		return logDao.unique(queryCondition);
	}
}

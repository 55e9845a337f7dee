/*
 * Declares, on top of BaseEntityDao, a paged exception log search by type, method name and log
 * date range.
 */
package com.wa.framework.log.dao;

import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.dao.BaseEntityDao;
import com.wa.framework.log.model.ExceptionLog;

import java.util.Date;

public interface ExceptionLogDao extends BaseEntityDao<ExceptionLog> {

	public Pageable<ExceptionLog> findLogs(Page page, String type,
			String methodName, Date startDate, Date endDate);
}

/*
 * Declares, on top of BaseEntityDao, a paged search of SysLogLog entries by user name, IP, access
 * name, access URL, date range and log type.
 */
package com.wa.framework.log.dao;

import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.dao.BaseEntityDao;
import com.wa.framework.log.model.SysLogLog;

import java.util.Date;

public interface SysLogLogDao extends BaseEntityDao<SysLogLog> {

	public Pageable<SysLogLog> findLog(Page page, String username, String ip,
			String accessName, String accessUrl, Date startDate, Date endDate,
			Byte logType);
}

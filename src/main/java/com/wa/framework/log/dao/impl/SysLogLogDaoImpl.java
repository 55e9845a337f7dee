/*
 * Searches request log entries one page at a time by optional user name, IP, access name and
 * access URL substrings, an optional log type and an optional inclusive log date range. Each
 * filter is added to a Hibernate criteria, and also, with a positional value, to matching HQL
 * select and count strings; exactly one of the two is executed. A percent sign or underscore in
 * any text filter sends the whole search down the HQL path. There it is escaped with a backslash
 * and matched literally.
 */
package com.wa.framework.log.dao.impl;

import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.dao.BaseEntityDaoImpl;
import com.wa.framework.log.dao.SysLogLogDao;
import com.wa.framework.log.model.SysLogLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

// 在spring中声名这个bean名称是“LogDao”
@Repository("LogDao")
public class SysLogLogDaoImpl
		extends BaseEntityDaoImpl<SysLogLog> implements SysLogLogDao {
	@Override
	public Pageable<SysLogLog> findLog(Page page, String username, String ip,
			String accessName, String accessUrl, Date startDate, Date endDate,
			Byte logType) {
		/**
		 * 实现多条件查询,需要拼写如DetachedCriteria的Restrictions.
		 * SQL语句,SQL语句的规则是：1、开始有条件拼写,用StringBuffer、 2、条件拼写完成后,
		 * 在拼写一个基本的计数（count）查询
		 * 3、将一个基本的查询（select）结果列表条件（List）拼成一个SQL查询字符串.
		 */
		DetachedCriteria criteria = DetachedCriteria.forClass(SysLogLog.class);
		// Newest entries come first, on both paths.
		criteria.addOrder(Order.desc(SysLogLog.PROP_LOG_DATE)); // 设置默认排序
		// hasWildcard is set once any text filter contains % or _. Such input needs an explicit escape
		// clause, which is written in HQL, so the HQL path is used instead of the criteria.
		boolean hasWildcard = false;
		// Shared by the select and count strings, which always get the same where clauses in the
		// same order.
		List values = new ArrayList();
		// where 1=1 lets every later condition begin with and, whichever filters are present.
		StringBuffer createSqlQuery =
				new StringBuffer("from SysLogLog where 1=1 ");
		StringBuffer countSqlQuery = new StringBuffer(
				"select count(*) from SysLogLog  where 1=1 ");

		// 编写输入对象的查询条件 username
		if (StringUtils.isNotBlank(username)) {
			if (username.contains("%") || username.contains("_")) {
				// Example: x_1 becomes x\_1 and is bound as %x\_1%, matching values that contain
				// x_1 literally. The Java literal '\\' puts a single backslash escape character
				// into the HQL.
				username = username.replace("%", "\\%").replace("_", "\\_");
				// 在数据库的sql语句中写一个具态的查询条件
				createSqlQuery.append(" and username like ? escape '\\'");
				// 在数据库的sql语句中写一个具态的个数查询
				countSqlQuery.append(" and username like ? escape '\\'");
				// values supplies the positional ? parameters, so each value must be added in the
				// same order as its clause.
				values.add("%" + username + "%");
				hasWildcard = true;
			} else {
				// No wildcard: case-insensitive substring match, by lower() on both sides in HQL
				// and by ilike in the criteria.
				createSqlQuery.append(" and lower(username) like ?");
				countSqlQuery.append(" and lower(username) like ?");
				values.add("%" + username.toLowerCase() + "%");
				criteria.add(Restrictions.ilike(SysLogLog.PROP_USERNAME,
						"%" + username + "%"));
			}
		}
		// IP
		if (StringUtils.isNotBlank(ip)) {
			// Same escape-or-ilike choice as for username; a wildcard here also forces the HQL
			// path for all filters.
			if (ip.contains("%") || ip.contains("_")) {
				ip = ip.replace("%", "\\%").replace("_", "\\_");
				createSqlQuery.append(" and ip like ? escape '\\'");
				countSqlQuery.append(" and ip like ? escape '\\'");
				values.add("%" + ip + "%");
				hasWildcard = true;
			} else {
				createSqlQuery.append(" and lower(ip) like ?");
				countSqlQuery.append(" and lower(ip) like ?");
				values.add("%" + ip.toLowerCase() + "%");
				criteria.add(Restrictions.ilike(SysLogLog.PROP_IP,
						"%" + ip + "%"));
			}
		}

		// 访问名称
		if (StringUtils.isNotBlank(accessName)) {
			if (accessName.contains("%") || accessName.contains("_")) {
				accessName = accessName.replace("%", "\\%").replace("_", "\\_");
				createSqlQuery.append(" and accessName like ? escape '\\'");
				countSqlQuery.append(" and accessName like ? escape '\\'");
				values.add("%" + accessName + "%");
				hasWildcard = true;
			} else {
				createSqlQuery.append(" and lower(accessName) like ?");
				countSqlQuery.append(" and lower(accessName) like ?");
				values.add("%" + accessName.toLowerCase() + "%");
				criteria.add(
						Restrictions.ilike(SysLogLog.PROP_ACCESS_NAME,
								"%" + accessName + "%"));
			}
		}
		// url
		if (StringUtils.isNotBlank(accessUrl)) {
			if (accessUrl.contains("%") || accessUrl.contains("_")) {
				accessUrl = accessUrl.replace("%", "\\%").replace("_", "\\_");
				createSqlQuery.append(" and accessUrl like ? escape '\\'");
				countSqlQuery.append(" and accessUrl like ? escape '\\'");
				values.add("%" + accessUrl + "%");
				hasWildcard = true;
			} else {
				createSqlQuery.append(" and lower(accessUrl) like ?");
				countSqlQuery.append(" and lower(accessUrl) like ?");
				values.add("%" + accessUrl.toLowerCase() + "%");
				criteria.add(Restrictions.ilike(SysLogLog.PROP_ACCESS_URL,
						"%" + accessUrl + "%"));
			}
		}
		// 日志类型
		if (logType != null) {
			// Exact match, added in both forms whatever the text filters chose.
			createSqlQuery.append(" and logType = ?");
			countSqlQuery.append(" and logType = ?");
			values.add(logType);
			criteria.add(Restrictions.eq(SysLogLog.PROP_LOG_TYPE, logType));
		}

		// Both bounds are inclusive, so an entry logged exactly at startDate or endDate is
		// included.
		if (startDate != null) {
			createSqlQuery.append(" and logDate >= ?");
			countSqlQuery.append(" and logDate >= ?");
			values.add(startDate);
			criteria.add(Restrictions.ge(SysLogLog.PROP_LOG_DATE, startDate));
		}
		if (endDate != null) {
			values.add(endDate);
			createSqlQuery.append(" and logDate <= ?");
			countSqlQuery.append(" and logDate <= ?");
			criteria.add(Restrictions.le(SysLogLog.PROP_LOG_DATE, endDate));
		}
		Pageable<SysLogLog> pageable;
		// A wildcard in any text filter selects the HQL path; otherwise the criteria path runs.
		if (hasWildcard) {
			// Only the select query is ordered; the count does not depend on order.
			createSqlQuery.append(" order by logDate desc");
			pageable = this.findByHqlWithPage(createSqlQuery.toString(),
					countSqlQuery.toString(), page, values);
		} else {
			// The criteria already carries the same descending date order, so both paths return
			// rows in one order; values is not read here.
			pageable = this.findByDetachedCriteriaWithPage(criteria, page);
		}
		return pageable;
	}
}

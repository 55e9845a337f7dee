/*
 * Searches exception logs, newest first, one page at a time, by optional type and method-name
 * substrings and an optional log date range. Each filter is written twice: as Hibernate criteria,
 * and as matching HQL where and count clauses with positional values. Only one of the two forms is
 * run. Text containing a LIKE wildcard forces the HQL form, since only that form carries the
 * escape clause.
 */
package com.wa.framework.log.dao.impl;

import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.dao.BaseEntityDaoImpl;
import com.wa.framework.log.dao.ExceptionLogDao;
import com.wa.framework.log.model.ExceptionLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class ExceptionLogDaoImpl
		extends BaseEntityDaoImpl<ExceptionLog> implements ExceptionLogDao {

	@Override
	public Pageable<ExceptionLog> findLogs(Page page, String type,
			String methodName, Date startDate, Date endDate) {

		DetachedCriteria criteria = DetachedCriteria
				.forClass(ExceptionLog.class);

		criteria.addOrder(Order.desc(ExceptionLog.PROP_LOGDATE));
		// hasWildcard records that a text filter held a LIKE wildcard (% or _). That input then goes
		// through HQL with an explicit escape clause instead of ilike.
		boolean hasWildcard = false;
		// Positional values shared by both HQL strings, which receive identical where clauses.
		List values = new ArrayList();
		StringBuffer createSqlQuery =
				new StringBuffer("from ExceptionLog where 1=1 ");
		StringBuffer countSqlQuery = new StringBuffer(
				"select count(*) from ExceptionLog  where 1=1 ");
		if (StringUtils.isNotBlank(type)) {
			// Example: type a_b becomes a\_b and is bound as %a\_b%, so the underscore matches
			// only itself; this comparison has no lower(), unlike the other branch.
			if (type.contains("%") || type.contains("_")) {
				type = type.replace("%", "\\%").replace("_", "\\_");
				createSqlQuery.append(" and type like ? escape '\\'");
				countSqlQuery.append(" and type like ? escape '\\'");
				values.add("%" + type + "%");
				hasWildcard = true;
			} else {
				// Without wildcards the match is case-insensitive: HQL lowers both sides, and
				// ilike does the same for the criteria.
				createSqlQuery.append(" and lower(type) like ?");
				countSqlQuery.append(" and lower(type) like ?");
				values.add("%" + type.toLowerCase() + "%");
				criteria.add(Restrictions.ilike(ExceptionLog.PROP_TYPE,
						"%" + type + "%"));
			}
		}
		if (StringUtils.isNotBlank(methodName)) {
			if (methodName.contains("%") || methodName.contains("_")) {
				methodName = methodName.replace("%", "\\%").replace("_", "\\_");
				createSqlQuery.append(" and methodName like ? escape '\\'");
				countSqlQuery.append(" and methodName like ? escape '\\'");
				values.add("%" + methodName + "%");
				hasWildcard = true;
			} else {
				createSqlQuery.append(" and lower(methodName) like ?");
				countSqlQuery.append(" and lower(methodName) like ?");
				values.add("%" + methodName.toLowerCase() + "%");
				criteria.add(Restrictions.ilike(ExceptionLog.PROP_METHOD_NAME,
						"%" + methodName + "%"));
			}
		}
		// Inclusive bounds; either may be given alone.
		if (startDate != null) {
			createSqlQuery.append(" and logDate >= ?");
			countSqlQuery.append(" and logDate >= ?");
			values.add(startDate);
			criteria.add(Restrictions.ge(ExceptionLog.PROP_LOGDATE, startDate));
		}
		if (endDate != null) {
			// values feeds the positional ? parameters, so values must be added in the same order as
			// their clauses.
			values.add(endDate);
			createSqlQuery.append(" and logDate <= ?");
			countSqlQuery.append(" and logDate <= ?");
			criteria.add(Restrictions.le(ExceptionLog.PROP_LOGDATE, endDate));
		}
		Pageable<ExceptionLog> pageable;
		if (hasWildcard) {
			// Ordering goes only on the select query, after every where clause; the count query
			// needs none.
			createSqlQuery.append(" order by logDate desc");
			pageable = this.findByHqlWithPage(createSqlQuery.toString(),
					countSqlQuery.toString(), page, values);
		} else {
			// With no wildcard the criteria, already ordered by log date, is paged instead and
			// values goes unread.
			pageable = this.findByDetachedCriteriaWithPage(criteria, page);
		}
		return pageable;
	}

}

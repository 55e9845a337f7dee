/*
 * Immutable wrapper around one Hibernate Criterion. Instances come only from static factories, and
 * BaseEntityDaoImpl.unique adds the criterion to a Criteria query.
 */
package com.wa.framework;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * 查询条件，包装一个Hibernate的Criterion
 */
public class QueryCondition {
	private final Criterion criterion;

	private QueryCondition(Criterion criterion) {
		this.criterion = criterion;
	}

	/**
	 * The property is an entity property name, not a column name.
	 */
	public static QueryCondition eq(String property, Object value) {
		return new QueryCondition(Restrictions.eq(property, value));
	}

	public Criterion getCriterion() {
		return criterion;
	}
}

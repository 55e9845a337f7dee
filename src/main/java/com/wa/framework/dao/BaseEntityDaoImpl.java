/*
 * Generic entity DAO base. The constructor reads T from the subclass's generic superclass. The
 * protected page helpers count matching rows first and then fetch one page at an offset derived
 * from Page, returning both in a SimplePageable.
 */
package com.wa.framework.dao;

import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.QueryCondition;
import com.wa.framework.SimplePageable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.internal.CriteriaImpl;

/**
 * 实体DAO的基类，实体类型取自子类声明的泛型参数
 */
public abstract class BaseEntityDaoImpl<T> extends BaseDaoImpl implements BaseEntityDao<T> {

	private final Class<?> entityClass;

	protected BaseEntityDaoImpl() {
		Type type = getClass().getGenericSuperclass();
		// Climbs superclasses until one is parameterized, so a subclass of a concrete DAO still
		// finds the entity type two levels up.
		while (!(type instanceof ParameterizedType)) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		// The first type argument must be a concrete class, or this cast fails.
		entityClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	@SuppressWarnings("unchecked")
	public T unique(QueryCondition condition) {
		// Returns null when nothing matches and throws when several rows do.
		return (T) getSession().createCriteria(entityClass).add(condition.getCriterion()).uniqueResult();
	}

	/**
	 * 先按countHql计数，再取第page页；params依次作为位置参数?的值
	 */
	@SuppressWarnings("unchecked")
	protected Pageable<T> findByHqlWithPage(String hql, String countHql, Page page, List<?> params) {
		Query count = getSession().createQuery(countHql);
		Query query = getSession().createQuery(hql);
		// Both queries bind by zero-based position, so countHql needs the same placeholders in the
		// same order as hql.
		for (int i = 0; i < params.size(); i++) {
			count.setParameter(i, params.get(i));
			query.setParameter(i, params.get(i));
		}
		// The count query must return a single number, such as a count(*).
		int total = ((Number) count.uniqueResult()).intValue();
		return toPageable(query.setFirstResult(firstResult(page)).setMaxResults(page.getPageSize()).list(), total, page);
	}

	/**
	 * 先计数（计数时不带排序），再按条件原有的排序取第page页
	 */
	@SuppressWarnings("unchecked")
	protected Pageable<T> findByDetachedCriteriaWithPage(DetachedCriteria detachedCriteria, Page page) {
		Criteria criteria = detachedCriteria.getExecutableCriteria(getSession());
		List<CriteriaImpl.OrderEntry> orders = new ArrayList<CriteriaImpl.OrderEntry>();
		// Orderings are taken out before the row count and put back afterwards in their original
		// order.
		for (Iterator<CriteriaImpl.OrderEntry> it = ((CriteriaImpl) criteria).iterateOrderings(); it.hasNext();) {
			orders.add(it.next());
			it.remove();
		}
		int total = ((Number) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue();
		// Clearing the projection and resetting to ROOT_ENTITY makes the same criteria return
		// entities again instead of the count.
		criteria.setProjection(null).setResultTransformer(Criteria.ROOT_ENTITY);
		for (CriteriaImpl.OrderEntry order : orders) {
			criteria.addOrder(order.getOrder());
		}
		return toPageable(criteria.setFirstResult(firstResult(page)).setMaxResults(page.getPageSize()).list(), total, page);
	}

	private static int firstResult(Page page) {
		// Offset is (page - 1) * size, computed as a long and capped at Integer.MAX_VALUE: page 3
		// of size 10 starts at row 20, and page 0 gives -10.
		return (int) Math.min(Integer.MAX_VALUE, (long) (page.getCurrentPage() - 1) * page.getPageSize());
	}

	private Pageable<T> toPageable(List<T> list, int total, Page page) {
		SimplePageable<T> pageable = new SimplePageable<T>();
		pageable.setList(list);
		pageable.setTotalRecords(total);
		pageable.setCurrentPage(page.getCurrentPage());
		pageable.setPageSize(page.getPageSize());
		return pageable;
	}
}

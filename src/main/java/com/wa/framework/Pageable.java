/*
 * Paged result that extends Page, so it also reports the page and size it answers.
 */
package com.wa.framework;

import java.util.List;

/**
 * 分页查询结果：本页数据与总记录数
 */
public interface Pageable<T> extends Page {
	public List<T> getList();

	public int getTotalRecords();
}

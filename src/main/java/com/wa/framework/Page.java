/*
 * Paging input that BaseEntityDaoImpl turns into a row offset and limit.
 */
package com.wa.framework;

/**
 * 分页请求：当前页（从1开始）与每页条数
 */
public interface Page {
	public int getCurrentPage();

	public void setCurrentPage(int currentPage);

	public int getPageSize();

	public void setPageSize(int pageSize);
}

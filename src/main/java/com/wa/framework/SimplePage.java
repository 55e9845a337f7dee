/*
 * Mutable Page that starts at page 1 with 10 rows; the setters accept any value without checking.
 */
package com.wa.framework;

public class SimplePage implements Page {
	/**
	 * Page 1 with size 10 gives offset (1 - 1) * 10 = 0.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}

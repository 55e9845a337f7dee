/*
 * Holder for the parameters of a DataTables server-side request; each field is set on its own, and
 * nothing here checks or links them.
 */
package com.wa.framework.common.DTBean;

import com.wa.framework.Page;

/**
 * DataTables的请求参数
 */
public class DTRequestParamsBean {
	/**
	 * DataTables expects this counter to come back unchanged in the response's draw.
	 */
	private int draw;
	/**
	 * Zero-based row offset, unlike Page's one-based current page.
	 */
	private int start;
	private int length;
	/**
	 * Index of the column to sort on; orderDir gives the direction.
	 */
	private int orderIndex;
	private String orderDir;
	private String searchValue;
	private Page page;

	public int getDraw() {
		return draw;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public String getOrderDir() {
		return orderDir;
	}

	public void setOrderDir(String orderDir) {
		this.orderDir = orderDir;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}

/*
 * Mutable paged result that BaseEntityDaoImpl fills with rows, the total count and the page
 * settings it was asked for.
 */
package com.wa.framework;

import java.util.ArrayList;
import java.util.List;

public class SimplePageable<T> extends SimplePage implements Pageable<T> {
	/**
	 * Starts as an empty list rather than null, but setList may replace it with any list,
	 * including null.
	 */
	private List<T> list = new ArrayList<T>();
	private int totalRecords;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}
}

/*
 * Holder for a DataTables server-side reply; callers must fill every field, because unset counts
 * stay 0 and data stays null.
 */
package com.wa.framework.common.DTBean;

import java.util.List;

/**
 * DataTables的应答：draw、总数、过滤后总数与本页数据
 */
public class DTResponseResultBean {
	private int draw;
	private int recordsTotal;
	/**
	 * Count after the search filter is applied; recordsTotal is the count before it.
	 */
	private int recordsFiltered;
	private List<?> data;

	public int getDraw() {
		return draw;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	public int getRecordsTotal() {
		return recordsTotal;
	}

	public void setRecordsTotal(int recordsTotal) {
		this.recordsTotal = recordsTotal;
	}

	public int getRecordsFiltered() {
		return recordsFiltered;
	}

	public void setRecordsFiltered(int recordsFiltered) {
		this.recordsFiltered = recordsFiltered;
	}

	public List<?> getData() {
		return data;
	}

	public void setData(List<?> data) {
		this.data = data;
	}
}

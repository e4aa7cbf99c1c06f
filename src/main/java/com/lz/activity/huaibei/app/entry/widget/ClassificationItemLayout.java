/*
 * A LinearLayout row that holds paging values through getters and setters: currentPage starts at
 * 1, pageSize at 8 and dataSize at 0. Nothing in the class uses these values itself.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassificationItemLayout extends LinearLayout {
	private int currentPage=1;
	private int pageSize=8;
	private int dataSize=0;
	/**
	 * This is the only constructor, so instances come from layout inflation.
	 */
	public ClassificationItemLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getDataSize() {
		return dataSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}

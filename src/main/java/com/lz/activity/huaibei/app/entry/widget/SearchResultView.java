/*
 * Vertical list of result rows built once from the list passed in at construction. Rows are
 * created on the first attachment to a window, so displayMode must be set before then; each row's
 * click reports its index and the current displayMode to the callback, and getResult maps that
 * index back to the item.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.app.entry.download.SearchSource;
import com.lz.activity.huaibei.core.db.bean.NewsItem;

import java.util.List;

/**
 * 检索结果列表: 每条结果一行, 显示标题、日期与摘要, 点击交给SearchResultCallback.
 */
public class SearchResultView extends LinearLayout {

	/** 1: 只显示标题; 2: 标题下再显示日期与摘要. */
	public int displayMode = 1;

	private final List results;
	/**
	 * Kept only for callers to fetch through getTask; this view never queries it.
	 */
	private SearchSource task;
	private SearchResultCallback listener;

	public SearchResultView(Context context, AttributeSet attrs, List results) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		this.results = results;
	}

	public void setTask(SearchSource task) {
		this.task = task;
	}

	public SearchSource getTask() {
		return task;
	}

	public void setSearchListener(SearchResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * mode is ignored; position indexes the same list the rows were built from.
	 */
	public Object getResult(int mode, int position) {
		return results.get(position);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The child check stops rows being built again when the view is detached and reattached,
		// so later changes to results or displayMode are not shown.
		if (getChildCount() == 0) {
			showResults();
		}
	}

	private void showResults() {
		int padding = (int) (getResources().getDisplayMetrics().density * 10);
		for (int i = 0; i < results.size(); i++) {
			// Every element must be a NewsItem, or this cast throws.
			NewsItem item = (NewsItem) results.get(i);
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			TextView title = new TextView(getContext());
			title.setText(item.getTitle());
			title.setTextColor(Color.BLACK);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			row.addView(title);
			if (displayMode == 2) {
				TextView summary = new TextView(getContext());
				// Type "0" shows the abstract, while any other type or null shows the content; a
				// null date or text becomes empty, e.g. a null date with text "abc" shows just
				// "abc".
				String text = item.getType() != null && item.getType().equals("0")
						? item.getAbstract() : item.getContent();
				summary.setText((item.getDate() == null ? "" : item.getDate() + "  ")
						+ (text == null ? "" : text));
				summary.setTextColor(Color.DKGRAY);
				summary.setMaxLines(2);
				row.addView(summary);
			}
			row.setOnClickListener(new ResultClickListener(i));
			addView(row);
		}
	}

	private class ResultClickListener implements View.OnClickListener {
		private final int position;

		ResultClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// displayMode is read when the row is tapped, not when it was built.
				listener.onResultClick(displayMode, position);
			}
		}
	}
}

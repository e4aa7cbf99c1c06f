package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the services tab. It sits inside a ScrollView, so it measures itself tall enough to
 * show every row instead of scrolling on its own.
 */
public class ZixunGridView extends GridView {

	public ZixunGridView(Context context) {
		super(context);
	}

	public ZixunGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZixunGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
		// bits carry the mode; AT_MOST lets the grid take every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

/*
 * Horizontal dot row that grows on demand: setCurrentPosition adds dots until the requested index
 * exists, then repaints every dot.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 广告画廊下方的圆点条, 当前页的点为红色, 其余为灰色.
 */
public class ScrollPageAdvertment extends LinearLayout {

	private int currentPosition = 0;

	public ScrollPageAdvertment(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * 选中第position个点; 点数不够时补足.
	 */
	public void setCurrentPosition(int position) {
		currentPosition = position;
		// Dots are 6dp square, e.g. 12px at density 2, with half that size as left and right
		// margin.
		int size = (int) (getResources().getDisplayMetrics().density * 6);
		// Dots are only ever added, so the row keeps its largest count; a negative position adds
		// none and leaves every dot grey.
		while (getChildCount() <= position) {
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(dot, params);
		}
		for (int i = 0; i < getChildCount(); i++) {
			// Each dot gets a fresh oval drawable on every call.
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(i == position ? 0xffff0000 : 0xffcccccc);
			((ImageView) getChildAt(i)).setImageDrawable(circle);
		}
	}
}

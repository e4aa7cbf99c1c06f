package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The bottom bar: its tabs side by side, sharing the width equally.
 */
public class MenusBottom extends LinearLayout {
	/** Share of the screen width the bar takes. */
	public static float widthRatio = 1.0f;

	public MenusBottom(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setMenuItems(TabView[] items) {
		removeAllViews();
		for (TabView item : items) {
			// Width 0 with weight 1 gives each tab an equal share, for example four tabs on 480 px
			// get 120 px each.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		}
	}
}

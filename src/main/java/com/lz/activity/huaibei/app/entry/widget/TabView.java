package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * One item of the bottom bar: shows its "off" image, or its "on" image while selected.
 */
public class TabView extends ImageView {
	private final int offRes;
	private final int onRes;

	/**
	 * offRes and onRes are drawable ids, and the tab starts deselected.
	 */
	public TabView(Context context, int offRes, int onRes) {
		super(context);
		this.offRes = offRes;
		this.onRes = onRes;
		setScaleType(ScaleType.FIT_XY);
		setAdjustViewBounds(true);
		deselect();
	}

	public void select() {
		setImageResource(onRes);
		setSelected(true);
	}

	public void deselect() {
		setImageResource(offRes);
		setSelected(false);
	}
}

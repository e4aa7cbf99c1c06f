/*
 * Closes the indicator's tab when a touch ends.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * tab打开关闭监听器
 */
class NewsMainTouchListener implements View.OnTouchListener {
	
	final NewsMainFragment fragment;
	
	NewsMainTouchListener(NewsMainFragment fragmentRef) {
		fragment = fragmentRef;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP closes the tab, and returning false leaves the event unconsumed so the
		// touched view still handles it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.indicator.closeTab();
		}
		return false;
	}

}

/*
 * Click listener for a back button: every click calls finish() on the ActivityDetailFragment
 * passed in at construction.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

/**
 * 返回按钮
 */
class ActivityDetailBackListener implements View.OnClickListener {
	
    final ActivityDetailFragment detailFragment;
	
	ActivityDetailBackListener(ActivityDetailFragment fragment) {
		detailFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		detailFragment.finish();
	}
	
}

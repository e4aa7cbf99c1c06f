package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lz.activity.huaibei.app.entry.widget.OnCloseListener;

/**
 * Shows the first view of the container again and removes the top one when
 * the content displayer is closed.
 */
class ContainerViewCallback implements OnCloseListener {
	final ProductLoadTask owner;
	
	ContainerViewCallback(ProductLoadTask owner) {
		this.owner = owner; 
	}
	
	@Override
	public void showUi(Context context) {
		FrameLayout container = (FrameLayout) owner.dataStore.getDataStore().get("container");
		// Index 0 holds the original view; the displayer is assumed to be the last child, so only
		// that one is removed after it is released.
		if (container.getChildAt(0) != null) {
			container.getChildAt(0).setVisibility(View.VISIBLE);
			container.getChildAt(0).requestFocus();

			owner.display.release();
			container.removeViewAt(container.getChildCount() - 1);
		}
	}
}

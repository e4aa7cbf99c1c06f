/*
 * Notice-panel back handler that clears the container and re-adds the layout MenuController
 * replaced, restoring the earlier screen.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.view.View;
import android.widget.LinearLayout;

class BackToViewListener implements View.OnClickListener {
	
	final MenuController owner;
	final LinearLayout container;
	final LinearLayout previous;
	
	BackToViewListener(MenuController owner, LinearLayout container,
			LinearLayout previous) {
		this.owner = owner;
		this.container = container;
		this.previous = previous;
	}
	
	public void onClick(View v) {
    	// Clearing first detaches the panel; addView throws IllegalStateException if previous
    	// still has a parent.
    	container.removeAllViews();
    	container.addView(previous);
	}
}

/*
 * About-panel back handler that clears the container and re-adds the previous layout, the same
 * swap BackToViewListener performs for the notice panel.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.view.View;
import android.widget.LinearLayout;

class SwitchViewListener implements View.OnClickListener {
	final MenuController owner;
	final LinearLayout container;
	final LinearLayout previous;
	
	SwitchViewListener(MenuController owner, LinearLayout container, LinearLayout previous){
		this.owner=owner;
		this.container=container;
		this.previous=previous;
	}
	@Override
	public void onClick(View v) {
		container.removeAllViews();
	container.addView(previous);
	}
}

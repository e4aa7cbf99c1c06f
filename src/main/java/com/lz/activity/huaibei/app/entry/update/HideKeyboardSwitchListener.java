/*
 * Login-panel back handler: hides the soft keyboard using the clicked view's window token, then
 * swaps the container's content back to the previous layout, as BackToViewListener does.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

class HideKeyboardSwitchListener implements View.OnClickListener {
	
	final MenuController owner;
	final Context context;
	final LinearLayout container;
	final LinearLayout previous;
	
	HideKeyboardSwitchListener(MenuController owner, Context context,
			LinearLayout container, LinearLayout previous) {
		this.owner = owner;
		this.context = context;
		this.container = container;
		this.previous = previous;
	}
	@Override
	public void onClick(View v) {
		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding must come before the swap, while the clicked view is still attached and its
		// window token is valid; flag 0 hides the keyboard however it was shown.
		im.hideSoftInputFromWindow(v.getWindowToken(), 0);
		container.removeAllViews();
		container.addView(previous);
	}
}

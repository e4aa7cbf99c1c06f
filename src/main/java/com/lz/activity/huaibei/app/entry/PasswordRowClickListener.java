/*
 * Does the same for the whole password row, so taps beside the text also open the password editor.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class PasswordRowClickListener implements View.OnClickListener {

	final MemberInfoFragment fragment;
	
	PasswordRowClickListener(MemberInfoFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.showPasswordEditor();
	}

}

/*
 * Opens the password editor through MemberInfoFragment.showPasswordEditor when the password text
 * itself is clicked.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class PasswordFieldClickListener implements View.OnClickListener {

	final MemberInfoFragment fragment;
	
	PasswordFieldClickListener(MemberInfoFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.showPasswordEditor();
	}

}

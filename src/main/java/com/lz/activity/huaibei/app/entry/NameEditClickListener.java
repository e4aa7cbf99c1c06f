/*
 * Opens a TextEditFragment for the member's real name in place of the frameLayout content. It
 * passes the current tab index, the current real name and the member object in its arguments.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lz.activity.huaibei.R;

/**
 * 编辑真实姓名
 */
class NameEditClickListener implements View.OnClickListener {

	final MemberInfoFragment fragment;

	NameEditClickListener(MemberInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TextEditFragment nameEditFragment = new TextEditFragment(fragment.activity);
		Bundle bundle = new Bundle();
		nameEditFragment.setArguments(bundle);
		bundle.putInt("tag", fragment.activity.tabIndex);
		bundle.putString("name", fragment.activity.member.realName);
		bundle.putParcelable("Member", fragment.activity.member);
		FragmentTransaction transaction = fragment.activity.fragmentManager.beginTransaction();
		// Adding the replacement to the back stack lets Back bring the previous content of
		// frameLayout back instead of leaving the activity.
		transaction.addToBackStack(null);
		transaction.replace(R.id.frameLayout, nameEditFragment);
		transaction.commit();
	}
}

/*
 * Opens the text editor for the member's address when its row is tapped. The editor replaces the
 * content of R.id.frameLayout, and the change is pushed onto the back stack so that going back
 * returns to the member screen.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lz.activity.huaibei.R;

class AddressEditClickListener implements View.OnClickListener {

	final MemberInfoFragment fragment;
	
	AddressEditClickListener(MemberInfoFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		TextEditFragment pwdEditFragment = new TextEditFragment(fragment.activity);
		// The Bundle is attached before it is filled. This works because the same object is
		// stored, and the editor reads it only later, in onCreateView.
		Bundle bundle = new Bundle();
		pwdEditFragment.setArguments(bundle);
		bundle.putInt("tag", fragment.activity.pageIndex);
		bundle.putString("address", fragment.activity.addressView.getText().toString()
				.trim());
		bundle.putParcelable("Member", fragment.activity.member);
		FragmentTransaction transaction = fragment.activity.fragmentManager.beginTransaction();
		transaction.addToBackStack(null);
		transaction.replace(R.id.frameLayout, pwdEditFragment);
		transaction.commit();
	}

}

/*
 * Handles the server's reply to a password change. On resCode "0" it stores the new password in
 * the member record through the DAO and clears "isUserLogin". It then finishes the activity and
 * starts RegisterActivity so the user signs in again. Any other code only shows the server's
 * resDesc.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.app.entry.download.ParseResultCallback;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.Map;

class PasswordChangeCallback implements ParseResultCallback {

	final PasswordChangeClickListener listener;
	
	PasswordChangeCallback(PasswordChangeClickListener listener) {
		this.listener=listener;
	}
	
	@Override
	public void onResultReceived(Map map) {
		// A null map gets the generic loadServiceDatasError toast instead of the server's message.
		if(map!=null){
			ToastUtils.show(listener.fragment.context, (String) map.get("resDesc"));
			if (((String) map.get("resCode")).toString()
					.equals("0")) {
				// newPassword was set on the fragment by PasswordChangeClickListener before the
				// request was sent.
				listener.fragment.member.password = listener.fragment.newPassword;
				PersonCenterMemberDao.getInstance().update2(
						listener.fragment.member);
				PrefUtil.putBoolean(listener.fragment.context, "isUserLogin", false);
				listener.fragment.activity.finish();
				listener.fragment.activity.rightButton.setVisibility(View.INVISIBLE);
				Intent intent=new Intent(listener.fragment.context,RegisterActivity.class);
				listener.fragment.startActivity(intent);
			}
		}else{
			ToastUtils.show(listener.fragment.context, R.string.loadServiceDatasError);
		}
	}

}

/*
 * Runs when the password editor's confirm button is tapped. It validates the three fields, then
 * either settles the change locally or sends it to the server through ResultParseTask, with
 * PasswordChangeCallback handling the reply.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lz.activity.huaibei.app.entry.download.ResultParseTask;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.net.URLEncoder;

class PasswordChangeClickListener implements View.OnClickListener {

	final PasswordEditFragment fragment;
	
	PasswordChangeClickListener(PasswordEditFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		Bundle args = fragment.getArguments();
		// The member is re-read from the arguments on each click, so it is always the object
		// MemberInfoFragment passed.
		fragment.member = args.getParcelable("Member");
		// validateField returns true for a rejected field, so each nested level continues only
		// when its field passed. Checking stops at the first bad field, so only one message
		// appears at a time. Last, the new and confirm values must match.
		if (!fragment.validateField(fragment.oldPasswordEdit, 0))
			if (!fragment.validateField(fragment.newPasswordEdit, 1))
				if (!fragment.validateField(fragment.confirmPasswordEdit, 2))
					if (fragment.checkPasswordsMatch(fragment.newPasswordEdit, fragment.confirmPasswordEdit)) {
						fragment.oldPassword = fragment.oldPasswordEdit.getText().toString().trim();
						fragment.newPassword = fragment.newPasswordEdit.getText().toString().trim();
						// When old equals new, no request is sent. The old value is compared with
						// the locally stored password, and on a match the user is logged out and
						// sent to RegisterActivity, as after a server-side change.
						if(fragment.oldPassword.equals(fragment.newPassword)){
							if(!fragment.oldPassword.equals(fragment.member.password)){
								ToastUtils.show(fragment.context,"原密码不正确");
							}else{
								ToastUtils.show(fragment.context,"修改成功");
								fragment.activity.rightButton.setVisibility(View.INVISIBLE);
								PrefUtil.putBoolean(fragment.context, "isUserLogin", false);
								fragment.activity.finish();
								Intent intent=new Intent(fragment.context,RegisterActivity.class);
								fragment.startActivity(intent);
							}
						}else{
							// Each password is URL-encoded twice; for example, a space becomes "+"
							// and then "%2B".
							String url = UrlConstants.SERVER_URL
									+ ApiPaths.MODIFY_PASSWORD_PATH
									+ "?memberId="
									+ fragment.member.id
									+ "&oriPasswd="
									+ URLEncoder.encode(URLEncoder.encode(fragment.oldPassword))
									+ "&psword="
									+ URLEncoder.encode(URLEncoder.encode(fragment.newPassword));
							ResultParseTask task=new ResultParseTask(fragment.context);
							task.execute(new String[]{url});
							task.setCallback(new PasswordChangeCallback(this));
						}
					}
	}

}

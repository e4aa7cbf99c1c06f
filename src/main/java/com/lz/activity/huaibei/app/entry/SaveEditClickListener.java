/*
 * Saves the TextEditFragment's edit. tagType 1 updates realName and 2 updates address, both in the
 * member object and in an update request built from SERVER_URL and UPDATE_MEMBER_PATH. The request
 * runs in ResultParseTask, and SaveResponseCallback handles the reply.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.app.entry.download.ResultParseTask;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;

import java.net.URLEncoder;

class SaveEditClickListener implements View.OnClickListener {

	final TextEditFragment fragment;
	
	SaveEditClickListener(TextEditFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		switch (fragment.tagType) {
		case 1:
			// The member is changed before the server answers; SaveResponseCallback stores it
			// through the DAO only on success.
			fragment.member.realName = fragment.editText.getText().toString().trim();
			fragment.url = UrlConstants.SERVER_URL
					+ ApiPaths.UPDATE_MEMBER_PATH
					+ "?memberId="
					+ fragment.member.id
					+ "&realName="
					+ URLEncoder.encode(URLEncoder
							.encode(fragment.member.realName));
			Logger.d("url===" + fragment.url);
			break;
		case 2:
			fragment.member.address = fragment.editText.getText().toString().trim();
			fragment.url = UrlConstants.SERVER_URL
					+ ApiPaths.UPDATE_MEMBER_PATH
					+ "?memberId="
					+ fragment.member.id
					+ "&address="
					+ URLEncoder.encode(URLEncoder
							.encode(fragment.member.address));
			Logger.d("url===" + fragment.url);
			break;
		}
		// No case matches other tagType values, so url keeps whatever it held before, or null if
		// it was never set.
		ResultParseTask task=new ResultParseTask(fragment.context);
		task.execute(new String[]{fragment.url});
		task.setCallback(new SaveResponseCallback(this));
	}

}

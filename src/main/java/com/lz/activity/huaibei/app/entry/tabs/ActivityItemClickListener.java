/*
 * Handles a tap on a row of the activities list in EntryFragment. A logged-in user goes straight
 * to the detail screen; anyone else gets a two-button prompt whose handlers are
 * LoginPromptListener and CancelDialogListener. Both handlers keep a reference back to this
 * listener so they can reach the page's context.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.fragment.ActivityDetailFragment;
import com.lz.activity.huaibei.app.service.NewsActivitys;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	final EntryFragment page;

	ActivityItemClickListener(EntryFragment page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The login flag defaults to false, so a missing preference counts as logged out.
		boolean isLogin = PrefUtil.getBoolean(page.context, "isUserLogin", false);
		if (isLogin) {
			NewsActivitys ac = (NewsActivitys) parent.getAdapter().getItem(
					position);
			Intent intent = new Intent(page.context, ActivityDetailFragment.class);
			intent.putExtra("newsActivitys", ac);
			page.context.startActivity(intent);
		} else {
			NetworkUtils.showTextDialog(this.page.context, "提示", "未登录，请先去个人中心登录",
					new int[] { R.string.sure, R.string.cancel },
					new DialogInterface.OnClickListener[] {
					new LoginPromptListener(this),
					new CancelDialogListener(this) });
		}
	}
}

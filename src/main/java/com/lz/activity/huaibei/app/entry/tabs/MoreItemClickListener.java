package com.lz.activity.huaibei.app.entry.tabs;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.app.entry.manager.MoreActionManager;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.auth.SinaTokenStore;
import com.lz.activity.huaibei.core.weibo.sina.ui.WeiboBrowseActivity;
import com.lz.activity.huaibei.core.weibo.tengxun.sdk.SdkConfig;
import com.lz.activity.huaibei.core.weibo.tengxun.util.TextUtil;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreFragment page;
	final LinearLayout cacheLayout, settingsLayout;

	MoreItemClickListener(MoreFragment page,LinearLayout cacheLayout, LinearLayout settingsLayout) {
		this.page = page;
		this.cacheLayout=cacheLayout;
		this.settingsLayout=settingsLayout;
	}

	@SuppressWarnings(value = "deprecation")
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions follow menuItems in MoreFragment, 0 through 5.
		switch (position) {
		case 0:
			if (NetworkUtils.checkNetwork(page.context)) {
				MoreActionManager.getInstance().showPage(page.context, cacheLayout, this.settingsLayout, 10);
			}
			break;
		case 1:
			// CookieSyncManager must exist before CookieManager is used on older Android versions;
			// all web cookies are cleared even when no token exists.
			CookieSyncManager.createInstance(page.context.getApplicationContext());
			CookieManager.getInstance().removeAllCookie();
			if (SinaTokenStore.read(page.context).isValid()) {
				WeiboBrowseActivity.accessToken = null;
				SinaTokenStore.clear(page.context);
				ToastUtils.showText(page.context, "新浪注销成功");
			} else {
				ToastUtils.showText(page.context, "  \t注销失败\n新浪账户不存在");
			}
			break;
		case 2:
			// A Tencent session counts as present only while ACCESS_TOKEN is non-empty.
			if (TextUtil.isEmpty(SdkConfig.getValue(page.context, "ACCESS_TOKEN"))) {
				ToastUtils.showText(page.context, " \t注销失败\n腾讯账户不存在");
			} else {
				SdkConfig.clear(page.context);
				ToastUtils.showText(page.context, "腾讯注销成功");
			}
			break;
		case 3:
			// 11, 0, 10 and 5 are action codes understood by MoreActionManager.
			MoreActionManager.getInstance().doAction(page.context, 11);
			break;

		case 4:
			if (NetworkUtils.checkNetwork(page.context)) {
				// The flag is set before doAction so the update check can read it.
				MoreFragment.selectedAction = 1;
				MoreActionManager.getInstance().doAction(page.context, 0);
			}
			break;
		case 5:
			MoreActionManager.getInstance().showPage(page.context, cacheLayout, this.settingsLayout, 5);
			break;
		}
	}

}

/*
 * Carries out the settings menu entries chosen in MoreFragment. Some entries swap the visible
 * panel through MenuController.switchPanel, passing both layouts and a panel code. Others call
 * MenuController.handleMenuItem with a code, open an activity, or log out of Sina or Tencent Weibo
 * directly. Entries 0 and 4 go ahead only when NetworkUtils.checkNetworkWithDialog returns true.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.app.entry.BaoiaoFirstActivity;
import com.lz.activity.huaibei.app.entry.SystemSettingActivity;
import com.lz.activity.huaibei.app.entry.update.MenuController;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;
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
		// Positions follow menuItems in MoreFragment, 0 through 10.
		switch (position) {
		// Positions outside 0 to 10 match no case and are ignored.
		case 0:
			if (NetworkUtils.checkNetworkWithDialog(page.context)) {
				MenuController.getInstance().switchPanel(page.context, cacheLayout, this.settingsLayout, 10);
			}
			break;
		case 1:
			// The cookie sync manager is created before CookieManager is used. Cookies are removed
			// whether or not a Sina token exists.
			CookieSyncManager.createInstance(page.context.getApplicationContext());
			CookieManager.getInstance().removeAllCookie();
			// With a valid stored token, both the static token on WeiboBrowseActivity and the
			// stored copy are cleared; otherwise a failure toast says no account exists.
			if (TokenStore.read(page.context).isValid()) {
				WeiboBrowseActivity.accessToken = null;
				TokenStore.clear(page.context);
				ToastUtils.show(page.context, "新浪注销成功");
			} else {
				ToastUtils.show(page.context, "  \t注销失败\n新浪账户不存在");
			}
			break;
		case 2:
			// A Tencent login counts as present only when ACCESS_TOKEN is non-empty; in that case
			// the whole SDK config is cleared.
			if (TextUtil.isEmpty(SdkConfig.getValue(page.context, "ACCESS_TOKEN"))) {
				ToastUtils.show(page.context, " \t注销失败\n腾讯账户不存在");
			} else {
				SdkConfig.clear(page.context);
				ToastUtils.show(page.context, "腾讯注销成功");
			}
			break;
		case 3:
			MenuController.getInstance().handleMenuItem(page.context, 11);
			break;

		case 4:
			if (NetworkUtils.checkNetworkWithDialog(page.context)) {
				// The flag is set before handleMenuItem, so it already reads 1 when the update
				// check starts.
				MoreFragment.selectedAction = 1;
				MenuController.getInstance().handleMenuItem(page.context, 0);
			}
			break;
		case 5:
			MenuController.getInstance().switchPanel(page.context, cacheLayout, this.settingsLayout, 5);
			break;
		case 6:
			MenuController.getInstance().switchPanel(page.context, cacheLayout, this.settingsLayout, 4);
			break;
		case 7:
			MenuController.getInstance().handleMenuItem(page.context, 1);
			break;
		case 8:
			MenuController.getInstance().switchPanel(page.context, cacheLayout, this.settingsLayout, 6);
			break;
		case 9:
			page.context.startActivity(new Intent(page.context, SystemSettingActivity.class));
			break;
		case 10:
			page.context.startActivity(new Intent(page.context, BaoiaoFirstActivity.class));
			break;
		}
	}

}

/*
 * Hosts the status list fragment in the content area and keeps the current access token in a
 * static field that other screens read and replace.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lz.activity.huaibei.app.entry.fragment.WeiboListFragment;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;

/**
 * 新浪微博浏览: 显示微博列表. 当前授权令牌也保存在这里, 供评论、转发页面共用.
 */
public class WeiboBrowseActivity extends FragmentActivity {
	/**
	 * Shared across the process; WriteAuthListener replaces it after each authorisation.
	 */
	public static AccessToken accessToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds the fragment only on first creation, because after recreation the fragment manager
		// restores it and adding again would stack a second list.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new WeiboListFragment()).commit();
		}
	}
}

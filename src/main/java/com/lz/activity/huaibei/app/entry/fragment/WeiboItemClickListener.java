/*
 * Opens WeiboDiscussActivity for the tapped status. The list's adapter must be a StatusesAdapter,
 * because its item is cast to Statuses and passed in a Bundle under "statuses". The activity is
 * started through the fragment's context field, which WeiboListFragment sets in onCreateView.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.core.weibo.sina.logic.StatusesAdapter;
import com.lz.activity.huaibei.core.weibo.sina.ui.WeiboDiscussActivity;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

class WeiboItemClickListener implements AdapterView.OnItemClickListener {
	final WeiboListFragment fragment;

	WeiboItemClickListener(WeiboListFragment paramWeiboListFragment) {
		this.fragment = paramWeiboListFragment;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View paramView, int paramInt, long paramLong) {
		Statuses localStatuses = (Statuses) ((StatusesAdapter) adapterView.getAdapter()).getItem(paramInt);
		Intent localIntent = new Intent();
		Bundle localBundle = new Bundle();
		localBundle.putParcelable("statuses", localStatuses);
		localIntent.setClass(this.fragment.getActivity(), WeiboDiscussActivity.class);
		localIntent.putExtras(localBundle);
		this.fragment.context.startActivity(localIntent);
	}
}

/*
 * Forwards a tap on one channel cell to the owning fragment's switchTab, passing the page, the
 * cell index parsed from the view's tag and the channel id, then marks the adapter as clicked.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

import com.lz.activity.huaibei.app.service.NewsChannelTitle;

class ChannelClickListener implements View.OnClickListener {

	final NewsChannelTitle title;
	final int position;
	final ChannelPagerAdapter adapter;

	ChannelClickListener(ChannelPagerAdapter adapter, int position, NewsChannelTitle title) {
		this.adapter = adapter;
		this.position = position;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.switchTab(position, Integer.parseInt(v.getTag().toString()), title.id);
		adapter.clicked = true;
	}

}

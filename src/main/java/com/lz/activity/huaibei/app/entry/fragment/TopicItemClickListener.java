/*
 * Opens TopicListActivity for the tapped topic channel and passes the whole NewsChannelTitle as
 * the "newsChannelTitle" extra. The item is read through the clicked view's own adapter.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final TopicGridFragment fragment;

	TopicItemClickListener(TopicGridFragment paramTopicGridFragment) {
		this.fragment = paramTopicGridFragment;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		NewsChannelTitle localNewsChannelTitle = (NewsChannelTitle) paramAdapterView.getAdapter().getItem(paramInt);
		// With no item at that position, the no-data toast appears only when
		// checkNetworkWithDialog returns true.
		if (localNewsChannelTitle == null) {
			if (NetworkUtils.checkNetworkWithDialog(this.fragment.getActivity()))
				ToastUtils.show(this.fragment.getActivity(), R.string.noDatasError);
		} else {
			Intent localIntent = new Intent(this.fragment.context, TopicListActivity.class);
			localIntent.putExtra("newsChannelTitle", localNewsChannelTitle);
			this.fragment.context.startActivity(localIntent);
		}
	}
}

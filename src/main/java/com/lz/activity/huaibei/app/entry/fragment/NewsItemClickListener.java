/*
 * Opens a news item from a ChannelListFragment list. It reads the clicked NewsChannelNews, logs a
 * click record through ActionStatsManager, and starts FragmentContentActivity with the item under
 * "NewsAcLifesParent".
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.app.service.NewsType;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;

/**
 * 点击list--item监听器
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final ChannelListFragment pageFragment;

	NewsItemClickListener(final ChannelListFragment fragment) {
		pageFragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// position includes header rows, so a header added without data gives a null item here.
		NewsChannelNews item = (NewsChannelNews) parent
				.getAdapter().getItem(position);
		if (item == null) {
			// A null item shows a no-data toast only when online; offline nothing happens.
			if (NetworkUtils.isNetworkAvailable(pageFragment
					.getActivity())) {
				ToastUtils
						.show(pageFragment.getActivity(),
								R.string.noDatasError);
			}
		} else {
			// 记录点击统计事件
			AccessRecord record = new AccessRecord();
			// Uses the same action id "1015" as ChannelItemClickListener, so clicks from both
			// lists are logged as one event type.
			record.setActionId("1015");
			record.setEquipmentType(AppConfig.equipmentType
					+ "");
			record.setChannelName(AppConfig.channelName);
			record.setArticleId(item.id);
			record.setArticle(item.title);
			ActionStatsManager.getInstance()
					.recordAction(record);
			Intent intent = new Intent(pageFragment.context,
					FragmentContentActivity.class);
			// Here the item is marked NewsLifes, where ChannelItemClickListener marks
			// NewsChannelNews; the change is made on the adapter's own item.
			item.setType(NewsType.NewsLifes.ordinal());
			intent.putExtra("NewsAcLifesParent", item);
			pageFragment.context.startActivity(intent);
		}
	}
}

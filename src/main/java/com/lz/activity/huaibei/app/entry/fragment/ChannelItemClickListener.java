/*
 * Opens a channel news item. It takes the clicked row's NewsChannelNews from the list's adapter,
 * records a click statistic through ActionStatsManager, and starts FragmentContentActivity with
 * the item as the "NewsAcLifesParent" extra.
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

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	
    final ChannelFragment fragment;
    
    ChannelItemClickListener(ChannelFragment fragmentRef){
    	fragment = fragmentRef;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts header rows, so the gallery header, which was added without data, yields
		// a null item here instead of a news entry.
		NewsChannelNews item = (NewsChannelNews) parent
				.getAdapter().getItem(position);
		if (item == null) {
			// A null item shows a no-data toast only when the network is up; offline clicks do
			// nothing.
			if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
				ToastUtils.show(fragment.getActivity(),
						R.string.noDatasError);
			}
		} else {
			// 记录点击统计事件
			AccessRecord record = new AccessRecord();
			record.setActionId("1015");
			record.setEquipmentType(AppConfig.equipmentType
					+ "");
			record.setChannelName(AppConfig.channelName);
			record.setArticleId(item.id);
			record.setArticle(item.title);
			ActionStatsManager.getInstance()
					.recordAction(record);
			Intent intent = new Intent(fragment.context,
					FragmentContentActivity.class);
			// The type is written onto the adapter's own item object before the item is put into
			// the intent.
			item.setType(NewsType.NewsChannelNews.ordinal());
			intent.putExtra("NewsAcLifesParent", item);
			fragment.context.startActivity(intent);
		}
	}
}

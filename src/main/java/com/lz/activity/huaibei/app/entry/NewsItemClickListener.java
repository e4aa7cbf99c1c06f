/*
 * List item click listener that starts the detail screen for the tapped activity. The item is
 * passed as the "newsActivitys" extra.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.app.entry.fragment.ActivityDetailFragment;
import com.lz.activity.huaibei.app.service.NewsActivitys;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final MyActivity activity;
	NewsItemClickListener(MyActivity activity ){
		this.activity= activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The adapter's item at the tapped position must be a NewsActivitys; any other type makes
		// this cast throw.
		NewsActivitys newLife = (NewsActivitys) parent.getAdapter().getItem(
				position);

		// The Intent and the launch use activity.context, not the activity itself.
		Intent intent = new Intent(activity.context,
				ActivityDetailFragment.class);// 跳转

		intent.putExtra("newsActivitys", newLife);

		activity.context.startActivity(intent);

	}

}

/*
 * Hosts one topic as a ChannelFragment in R.id.fragmentmain, below a header with a back button.
 * The topic comes from the "newsChannelTitle" Parcelable extra, read in onCreate and again in
 * onNewIntent, and its id forms the fragment tag "fragmentManager" plus id. A fragment already
 * registered under that tag is shown. Otherwise ChannelFragment.newInstance supplies one with
 * position 0 and the topic type.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

/**
 * 话题列表主界面
 */
public class TopicListActivity extends FragmentActivity {
	// 显示主页
	private ChannelFragment contentFragment;

	private NewsChannelTitle channelTitle;

	private TextView serviceNameView;

	private FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The extra must be present: a null channelTitle makes the id lookup below throw.
		channelTitle = this.getIntent().getParcelableExtra("newsChannelTitle");
		fragmentManager = getSupportFragmentManager();
		this.setContentView(R.layout.changzhi_topicmain);

		// The header height is 9.3% of the screen height, truncated; a 1280-pixel screen gives
		// 119.
		View topicHead = findViewById(R.id.topic_head);
		// 重置界面尺寸
		topicHead.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));

		Button returnButton = (Button) topicHead.findViewById(R.id.back);
		returnButton.setVisibility(View.VISIBLE);
		serviceNameView = (TextView) topicHead.findViewById(R.id.serviceName);
		returnButton.setOnClickListener(new TopicListCloseListener(this));

		// add first fragment
		contentFragment = (ChannelFragment) fragmentManager
				.findFragmentByTag("fragmentManager" + channelTitle.id);
		if (contentFragment == null) {
			contentFragment = ChannelFragment.newInstance(channelTitle.id,
					channelTitle.name, 0, ChannelOrTopic.topic);
			fragmentManager.beginTransaction()
					.add(R.id.fragmentmain, contentFragment,
							"fragmentManager" + channelTitle.id).commit();
		} else {
			fragmentManager.beginTransaction().show(contentFragment).commit();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		channelTitle = intent.getParcelableExtra("newsChannelTitle");
		// 选择一个就切换到那个
		contentFragment = (ChannelFragment) fragmentManager
				.findFragmentByTag("fragmentManager" + channelTitle.id);
		if (contentFragment == null) {
			contentFragment = ChannelFragment.newInstance(channelTitle.id,
					channelTitle.name, 0, ChannelOrTopic.topic);
			// replace rather than add removes whatever fragment currently sits in fragmentmain
			// before the new topic's fragment goes in.
			fragmentManager.beginTransaction()
					.replace(R.id.fragmentmain, contentFragment,
							"fragmentManager" + channelTitle.id).commit();
		} else {
			fragmentManager.beginTransaction().show(contentFragment).commit();
		}
	}

}

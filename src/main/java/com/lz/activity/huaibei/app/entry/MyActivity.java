/*
 * Lists the current member's activities in a pull-to-refresh list. onCreate reads the stored
 * member id, looks that member up to get the phone number, and builds the toolbar and refresh
 * listener. Each onResume builds the list URL with that phone number and runs NewsLoadRunnable on
 * a new thread, which is given this activity. loadData and initItemClick are package-visible, so
 * the helper listener classes built with this activity can call them.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.ActivityListAdapter;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.Map;

public class MyActivity extends Activity {
	Context context;
	ActivityListAdapter adapter;
	PullToRefreshListView refreshListView;
	ListView listView;
	Map params;
	ArrayList items = null;
	/**
	 * Built with this activity so that results produced on the loading thread can be handed back
	 * to the screen.
	 */
	public Handler handler = new NewsResultHandler(MyActivity.this);
	String personId; 

	private void initToolbar() {
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.topic_toolbar);
		topLayout
				.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		topLayout.setBackgroundResource(R.drawable.nav_bg_dark);
		TextView title = (TextView) topLayout.findViewById(R.id.serviceName);
		title.setText("我的活动");
		title.setTextColor(Color.RED);

		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		// Mode.BOTH lets the list be pulled from both the top and the bottom end.
		refreshListView.setMode(Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		// 返回按钮
		Button backButton = (Button) findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackFinishListener(MyActivity.this));
	}

	// 加载网络数据进行显示
	final void loadData(String url, int method) {
		// Each call starts a separate new Thread; the method code is passed through unchanged to
		// NewsLoadRunnable.
		new Thread(new NewsLoadRunnable(this, url, method)).start();
	}

	private void initRefresh() {
		refreshListView.setOnRefreshListener(new NewsRefreshListener(this));
	}

	// item Click
	final void initItemClick() {
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fragment);
		context = this;
		// personId actually holds the member's phone number; it is read once here and reused by
		// every onResume request.
		personId = PersonCenterMemberDao.getInstance().findById(PrefUtil.getString(context, "PersonCenter_Member_Id")).telPhone;
		super.onCreate(savedInstanceState);
		initToolbar();
		initRefresh();
	}

	@Override
	protected void onResume() {
		// Example: with phone 12345 the query ends
		// "?groupId=HB_ACTIVITY_GROUP&size=20&applyphone=12345".
		String url = UrlConstants.BASE_URL + ApiPaths.ACTIVITY_LIST_PATH
				+ "?groupId=HB_ACTIVITY_GROUP&size=20&applyphone="+personId;
		Logger.d("url===" + url);
		// Because this runs in onResume, the list is requested again each time the screen returns
		// to the foreground.
		loadData(url, 1);
		super.onResume();
	}
}

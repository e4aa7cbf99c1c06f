/*
 * Shows the merchant list for one small category passed in by the previous screen, and loads the
 * list items in the background through LoadChildDatasTask. onCreate stores the "classification"
 * extra and sets the layout before calling BaseActivity.onCreate, which then runs initViews,
 * loadData and initListeners in that order. The list only loads more from the bottom, and
 * AdsListRefreshListener handles that. onNewIntent swaps in a new classification and reloads.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Classification;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;

/**
 * 广告服务中小分类商家列表的Activity，通过AsyncTask异步加载子项目列表
 */
public class Ads_ServiceListItemActivity extends BaseActivity {
	private AdService cacheService2 = ServiceLocator.getInstance().getService(ChannelServiceKey.class);
	PullToRefreshListView refreshView = null;
	ListView listView = null;
	Classification classification = null;// 上一个页面传递过来的小栏目
	int hiddenVisibility = View.GONE;
	int pageIndex = 1;
	int pageSize = 20;

	@Override
	protected void initViews() {
		// set top bar
		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.top_toolbar);
		// The toolbar is 9.3% of the screen height, truncated to an int. For example, an 800 px
		// screen gives 74.4, so 74 px.
		int height = (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093d);
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));
		TextView info = (TextView) toolbar.findViewById(R.id.serviceName);// 栏目名称TextView
		// Requires the "classification" extra. If it is absent, classification is null and this
		// throws a NullPointerException during onCreate.
		info.setText(classification.name);

		Button back = (Button) toolbar.findViewById(R.id.back);// 后退按钮
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new NewsDataManager(this));// 点击后退按钮的响应

		/** 【 处理列表部分 】 **/
		refreshView = (PullToRefreshListView) findViewById(R.id.newschannel_list);// 获取PullToRefreshListView
		listView = (ListView) refreshView.getRefreshableView();// 获取在PullToRefreshListView中的ListView
		refreshView.setOnRefreshListener(new AdsListRefreshListener(this));// 设置刷新监听器
		// PULL_FROM_END turns off pull-down refresh, so the listener only fires for a pull at the
		// end of the list.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 只允许上拉加载
	}

	@Override
	protected void loadData() {
		// The progress dialog is shown only on the first load. loadItems called from onNewIntent
		// runs without it.
		showProgressDialog();
		loadItems(String.valueOf(classification.id));// 通过AsyncTask异步加载子项目List
	}

	/**
	 * The id is wrapped in an Object array to match the task's varargs execute. Each call starts a
	 * new task, and nothing stops two tasks from running at once.
	 */
	final void loadItems(String id) {
		Object[] obj = { id };
		new LoadChildDatasTask(this).execute(obj);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.StyledIndicators);
		setContentView(R.layout.paper_huaibei_pagehuang);
		// This must run before super.onCreate, because the base onCreate calls initViews, which
		// reads classification.name.
		classification = getIntent().getParcelableExtra("classification");// 获取上一个页面传递过来的Intent数据
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the field is updated. getIntent() still returns the first intent because setIntent
		// is not called here.
		classification = intent.getParcelableExtra("classification");
		loadItems(String.valueOf(classification.id));// 通过AsyncTask异步加载子项目List
	}
}

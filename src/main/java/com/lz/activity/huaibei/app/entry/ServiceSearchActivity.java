/*
 * Sets the theme and layout, then calls BaseActivity's onCreate. initViews sizes the toolbar,
 * inserts a SearchView under it and limits the pull-to-refresh list to loading from the end.
 * initListeners hands query, close and refresh events to listener classes that hold this activity.
 * search runs ServiceSearchLoadTask with a keyword, while paging state lives in currentPage and
 * pageSize.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

/**
 * 便民服务搜索：按关键字分页查找商家，上拉加载下一页
 */
public class ServiceSearchActivity extends BaseActivity {
	PullToRefreshListView refreshView = null;
	ListView listView = null;
	SearchView searchView = null;
	String keyword = "";// 最近一次提交的关键字
	/**
	 * Page number to request, starting at 1; pageSize is the number of items per page.
	 */
	int currentPage = 1;
	int pageSize = 20;

	@Override
	protected void initViews() {
		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.top_toolbar);
		// Same toolbar height rule as the other screens: 9.3% of the screen height, truncated to
		// an int.
		int height = (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093d);
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		TextView info = (TextView) toolbar.findViewById(R.id.serviceName);
		info.setText(R.string.hb_zixun);
		Button back = (Button) toolbar.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		refreshView = (PullToRefreshListView) findViewById(R.id.newschannel_list);
		listView = (ListView) refreshView.getRefreshableView();
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 只允许上拉加载

		// 搜索框放在标题栏下面
		searchView = new SearchView(this);
		searchView.setIconifiedByDefault(false);
		((LinearLayout) toolbar.getParent()).addView(searchView, 1,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initListeners() {
		searchView.setOnQueryTextListener(new ServiceSearchQueryListener(this));
		searchView.setOnCloseListener(new ServiceSearchCloseListener(this));
		refreshView.setOnRefreshListener(new ServiceSearchRefreshListener(this));
	}

	/**
	 * 搜索关键字的第currentPage页
	 */
	final void search(String keyword) {
		// The keyword goes only to the task; this method neither stores it in the keyword field
		// nor changes currentPage.
		new ServiceSearchLoadTask(this).execute(keyword);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before setContentView so that it applies to the inflated views.
		setTheme(R.style.StyledIndicators);
		setContentView(R.layout.paper_huaibei_pagehuang);
		super.onCreate(savedInstanceState);
	}
}

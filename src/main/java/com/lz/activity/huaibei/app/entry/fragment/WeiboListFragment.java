/*
 * Shows a list of statuses with pull-to-refresh at both ends. onCreateView builds the views and
 * reads the stored access token into the static weiboApi. When the list has no adapter, it calls
 * loadStatuses, which starts a StatusesLoadTask with this fragment as the result callback.
 * onResult creates the StatusesAdapter on the first non-empty list and later adds to it according
 * to the static autoLoad flag. Header and footer pulls post LoadOlderTask and RefreshTask after a
 * one-second delay.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;
import com.lz.activity.huaibei.core.weibo.sina.logic.StatusesAdapter;
import com.lz.activity.huaibei.core.weibo.sina.logic.StatusesLoadTask;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.webkit.OnFooterRefreshListener;
import com.lz.activity.huaibei.core.weibo.sina.webkit.OnHeaderRefreshListener;
import com.lz.activity.huaibei.core.weibo.sina.webkit.PullToRefreshView;

public class WeiboListFragment extends Fragment implements OnHeaderRefreshListener, OnFooterRefreshListener, ResultCallback {
	/**
	 * Static, so one value is shared by every instance; true makes later results go through
	 * addStatuses.
	 */
	static boolean autoLoad = true;
	/**
	 * Static and overwritten by each onCreateView with whatever TokenStore.read returns.
	 */
	public static AccessToken weiboApi;
	public static int pageSize = 22;
	PullToRefreshView refreshView;
	/**
	 * Set to this fragment in onCreateView and passed as the last task argument, so results arrive
	 * at onResult.
	 */
	private ResultCallback adapter;
	ListView listView;
	private View headerView;
	private View rootView;
	private Button backButton;
	private String topicId;
	private TextView locationText;
	private ProgressDialog loadingDialog;

	Context context;

	/**
	 * Both start at 0, so the first load in onCreateView passes page 0 and count 0.
	 */
	int count;
	int page;

	protected void loadStatuses(long sinceId, long maxId, int page, int count) {
		// The array is positional: context, count, topic id, token, sinceId, maxId, page,
		// callback. Reordering it changes what the task receives.
		Object[] localObject = new Object[8];
		localObject[0] = this.context;
		localObject[1] = count;
		localObject[2] = this.topicId;
		localObject[3] = weiboApi;
		localObject[4] = sinceId;
		localObject[5] = maxId;
		localObject[6] = page;
		localObject[7] = this.adapter;
		// Without network only a toast is shown and no task starts, so onResult is not called.
		if (!NetworkUtils.isNetworkAvailable(this.context))
			ToastUtils.show(this.context, R.string.loadServiceDatasError);
		else
			new StatusesLoadTask().execute(localObject);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView paramPullToRefreshView) {
		// Both pulls defer their work by 1000 ms through the refresh view's message queue.
		this.refreshView.postDelayed(new LoadOlderTask(this), 1000L);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView paramPullToRefreshView) {
		this.refreshView.postDelayed(new RefreshTask(this), 1000L);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.sina_weibo_browse, null);
		this.context = getActivity();
		this.adapter = this;
		weiboApi = TokenStore.read(this.context);
		this.headerView = this.rootView.findViewById(R.id.dahe_topic);
		this.headerView.setVisibility(View.GONE);
		// The header height is 9.3% of the screen height; a 1280-pixel screen gives (int) 119.04 =
		// 119 pixels. A width of -1 is MATCH_PARENT.
		this.headerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093D)));
		((TextView) this.headerView.findViewById(R.id.serviceName)).setText("新浪微博");
		this.backButton = ((Button) this.headerView.findViewById(R.id.back));
		this.backButton.setVisibility(View.GONE);
		this.locationText = ((TextView) this.rootView.findViewById(R.id.text_location));
		this.listView = ((ListView) this.rootView.findViewById(R.id.dahe_weibolist));
		this.refreshView = ((PullToRefreshView) this.rootView.findViewById(R.id.main_pull_refresh_view));
		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setOnFooterRefreshListener(this);
		this.listView.setOnItemClickListener(new WeiboItemClickListener(this));
		// The progress dialog is shown only when the network is up, and onResult dismisses it.
		if (NetworkUtils.isNetworkAvailable(this.context)) {
			this.loadingDialog = new ProgressDialog(this.context);
			this.loadingDialog.setMessage("正在努力加载……");
			this.loadingDialog.show();
		} else {
			ToastUtils.show(getActivity(), R.string.loadServiceDatasError);
		}
		if (this.listView.getAdapter() == null)
			loadStatuses(0L, 0L, this.page, this.count);
		return this.rootView;
	}

	/**
	 * StatusesLoadTask的结果: id 1 为微博列表. 首次加载建立列表, 之后较早的(autoLoad)加在末尾, 较新的加在前面.
	 */
	@Override
	public void onResult(int id, Object value) {
		// Dismissed on every result, including empty ones.
		if (this.loadingDialog != null && this.loadingDialog.isShowing())
			this.loadingDialog.dismiss();
		// Any id other than 1 is treated as an empty result.
		List list = id == 1 ? (List) value : null;
		if (list == null || list.size() == 0) {
			// Whether an adapter exists decides the message: one text for a first load that got
			// nothing, another for a later load with nothing new.
			this.locationText.setText(this.listView.getAdapter() == null ? "没有获取到数据" : "没有数据可以更新");
			this.locationText.setVisibility(View.VISIBLE);
			return;
		}
		this.locationText.setVisibility(View.GONE);
		StatusesAdapter statusesAdapter = (StatusesAdapter) this.listView.getAdapter();
		if (statusesAdapter == null)
			this.listView.setAdapter(new StatusesAdapter(this.context, list));
		else if (autoLoad)
			statusesAdapter.addStatuses(list);
		else
			statusesAdapter.addNewStatuses(list);
	}
}

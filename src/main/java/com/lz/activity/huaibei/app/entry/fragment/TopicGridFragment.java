/*
 * Shows the topic channels as a pull-to-refresh grid. The first onCreateView inflates the layout
 * with a themed context, wires the refresh and item-click listeners and starts a
 * TopicChannelFetchTask. Later calls return the same root view after detaching it from its
 * previous parent, so the grid keeps its adapter. Pulling down starts another fetch, which
 * replaces the grid adapter. context, gridView and refreshView are package fields read by the
 * fetch task and the listeners.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;

public class TopicGridFragment extends Fragment {
	private String channelId;
	private String channelName;
	private NewsChannelTitle channelTitle;
	Context context;
	GridView gridView = null;
	private View rootView = null;
	PullToRefreshGridView refreshView = null;

	static TopicGridFragment newInstance(NewsChannelTitle newsChannelTitle, int position) {
		TopicGridFragment localTopicGridFragment = new TopicGridFragment();
		if (localTopicGridFragment == null) {
			localTopicGridFragment = new TopicGridFragment();
			Bundle localBundle = new Bundle();
			localBundle.putString("channelId", newsChannelTitle.id);
			localBundle.putString("name", newsChannelTitle.name);
			localBundle.putParcelable("newsChannelTitle", newsChannelTitle);
			localTopicGridFragment.setArguments(localBundle);
		}
		return localTopicGridFragment;
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The three channel values are copied only when arguments exist; otherwise they stay null.
		if (getArguments() != null) {
			Bundle localBundle = getArguments();
			this.channelId = localBundle.getString("channelId");
			this.channelName = localBundle.getString("name");
			this.channelTitle = ((NewsChannelTitle) localBundle.getParcelable("newsChannelTitle"));
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		// The themed wrapper affects only views inflated from it, which here is the fresh-layout
		// branch.
		ContextThemeWrapper localContextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
		View localObject;
		if (this.rootView != null) {
			// Reuse the view created before; detach it from its old parent first
			ViewGroup localViewGroup1 = (ViewGroup) this.rootView.getParent();
			// A view still attached to an old parent cannot be added to another one, so it is
			// removed before the pager reattaches it.
			if (localViewGroup1 != null)
				localViewGroup1.removeView(this.rootView);
			HeaderViewListAdapter localHeaderViewListAdapter = (this.gridView.getAdapter() instanceof HeaderViewListAdapter) ? (HeaderViewListAdapter) this.gridView.getAdapter() : null;
			if ((localHeaderViewListAdapter != null) && (localHeaderViewListAdapter.getWrappedAdapter() != null) && (localHeaderViewListAdapter.getWrappedAdapter().isEmpty()))
				;
			localObject = this.rootView;
		} else {
			this.rootView = LayoutInflater.from(localContextThemeWrapper).inflate(R.layout.topic_gridview, paramViewGroup, false);
			this.context = getActivity();
			this.refreshView = ((PullToRefreshGridView) this.rootView.findViewById(R.id.topic_grid_view));
			// Only pulling from the top triggers a refresh, which reaches
			// TopicRefreshListener.onPullDownToRefresh.
			this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			this.context = getActivity();
			// The grid inside the pull-to-refresh wrapper is the view that receives the adapter
			// and the item clicks.
			this.gridView = ((GridView) this.refreshView.getRefreshableView());
			this.refreshView.setOnRefreshListener(new TopicRefreshListener(this));
			this.gridView.setOnItemClickListener(new TopicItemClickListener(this));
			// Started only after the fields above are set, because the task's onPostExecute uses
			// refreshView, gridView and context.
			new TopicChannelFetchTask(this).execute(new Void[0]);
			localObject = this.rootView;
		}
		return localObject;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}

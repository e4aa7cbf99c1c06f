/*
 * Builds and drives the activity-list tab. loadView inflates the layout, caches it under the view
 * name and wires up the toolbar and a pull-to-refresh list; onViewAttached starts the first
 * download when the list is empty. Downloads run on a new thread through LoadNewsRunnable, which
 * fills newsMap and posts to handler with the request type: 1 for the first page, 2 for newer
 * items on pull-down, 3 for older items on pull-up. The fragment is one shared instance, so its
 * fields persist between showings.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.NewsAdapter;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.Map;

public class EntryFragment extends AbstractEntryView {
    private static EntryFragment instance = new EntryFragment();
    PullToRefreshListView pullListView;
    NewsAdapter newsAdapter;
    ArrayList newsList = null;
    Map newsMap;
    /**
     * Stays 0 if the package info lookup fails, and is then sent as version=android_0.
     */
    int appVersionCode = 0;
    ListView listView;
    /**
     * Looked up with the same key as the base class's viewManager, whose cache attachCachedView
     * reads.
     */
    private AdService viewManager2 = (AdService) ServiceLocator.getInstance().get(
            ChannelServiceKey.class);
    private View headerView;

    private EntryFragment() {
    }


    public static EntryFragment getInstance() {
        return instance;
    }


    /**
     * Receives the messages posted by LoadNewsRunnable from its background thread.
     */
    public Handler handler = new LifesHandler(this);

    @Override
    public void loadView(String viewName) {
        headerView = View.inflate(context, R.layout.activity_fragment, null);
        try {
            appVersionCode = context.getPackageManager().getPackageInfo(
                    context.getApplicationContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RelativeLayout topView = (RelativeLayout) headerView
                .findViewById(R.id.topic_toolbar);
        // The toolbar height is 9.3% of the screen height, truncated to an int; on a
        // 1920-pixel-high screen that is 178.56, so 178 pixels.
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) ((ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
        topView.setLayoutParams(layoutParams);
        // Caching the inflated layout under viewName lets later show2 calls reattach it instead of
        // calling loadView again.
        viewManager2.getCache().put(viewName, headerView);

        container.addView(headerView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        TextView title = (TextView) topView.findViewById(R.id.serviceName);
        title.setText(R.string.activity);

        ImageButton settingIb = (ImageButton) topView.findViewById(R.id.right);
        settingIb.setVisibility(View.VISIBLE);

        settingIb.setBackgroundResource(R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
        settingIb.setOnClickListener(new SettingClickListener(this));
        pullListView = (PullToRefreshListView) headerView.findViewById(R.id.listView);

        // BOTH enables pull-down and pull-up, which NewsRefreshListener maps to newer and older
        // requests.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);

        //Set a listener to be invoked when the list should be refreshed.
        // (监听下拉列表)
        listView = pullListView.getRefreshableView();

        pullListView.setOnRefreshListener(new NewsRefreshListener(this));


    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // Casting a null adapter is legal, and the null check below short-circuits before hader is
        // used.
        HeaderViewListAdapter hader = (HeaderViewListAdapter) listView.getAdapter();
        String url;
        if (listView.getAdapter() == null ||
                hader.getWrappedAdapter().isEmpty()) {
            url = UrlConstants.SERVER_URL + ApiPaths.ACTIVITY_LIST_PATH + "?groupId=HB_ACTIVITY_GROUP&size=20&version=android_"
                    + appVersionCode;
            Logger.debug("url===" + url);
            loadNews(url, 1);
        }
    }

    /**
     * Each call starts its own thread; the request type travels with the runnable and comes back
     * as the message's arg1.
     */
    final void loadNews(String s, int requestType) {
        Thread thread = new Thread(new LoadNewsRunnable(this, s, requestType));
        thread.start();
    }

    final void bindItemClick() {
        listView.setOnItemClickListener(new ActivityItemClickListener(this));
    }
}

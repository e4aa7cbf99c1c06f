/*
 * Loads the first page of videos and sets up the paged pull-to-refresh grid that shows them. The
 * background step takes a context and a root view, and it reuses the cached list when one exists
 * instead of fetching. The post step finds the grid, records the first page's size as the offset,
 * and decides from that size whether more pages exist. It then caches the list and attaches the
 * adapter and the pull-up listener. The handler, runnable and refresh listener later read and
 * update offset, pageSize, endReached and the shared list.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.fetch.VideoListService;
import com.lz.activity.huaibei.core.db.bean.Video;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoGridTask extends AsyncTask {

    Context context;
    AdService adService;
    DiskImageLoader imageLoader;
    private View view;

    PullToRefreshGridView refreshView;
    GridView gridView;

    List videos;
    VideoGridAdapter adapter;

    int pageSize = 20;
    int offset = 0;
    boolean endReached = false;

    /**
     * A Handler built with no looper argument binds to the thread that constructs the task, so the
     * task must be created on a thread with a looper for page results to reach the grid.
     */
    Handler handler = new VideoGridHandler(this);
    Runnable loadMoreTask = new VideoGridLoadRunnable(this);

    public VideoGridTask() {
        adService = (AdService) ServiceLocator.getInstance().get(
                ChannelServiceKey.class);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected Object doInBackground(Object... params) {
        context = (Context) params[0];
        view = (View) params[1];

        // A cached list, even an empty one, skips the network request entirely.
        Object videos = adService.getCache().get("ZuixiangyangMainList");
        if (videos == null) {
            List input = new ArrayList();
            // The leading "2" is the list type; the load-more request sends the same order.
            input.add(String.valueOf(2));
            input.add(NetworkUtils.getFlashProductId(context));
            input.add(String.valueOf(offset));
            input.add(String.valueOf(pageSize));

            Map data = (Map) VideoListService.getInstance().fetch(context,
                    input);
            if (data == null || data.get("videos") == null) {
                videos = null;
            } else {
                videos = data.get("videos");
            }
        }

        return videos;
    }

    @SuppressWarnings({"unchecked", "static-access", "deprecation"})
    @Override
    protected void onPostExecute(Object videos) {
        super.onPostExecute(videos);

        // With no videos, the grid gets no adapter or listener, so nothing is shown and paging
        // never starts.
        if (videos != null) {
            imageLoader = DiskImageLoader.getInstance();

            refreshView = (PullToRefreshGridView) view
                    .findViewById(R.id.zuixiangyang_main_grid_view);
            gridView = (GridView) refreshView.getRefreshableView();

            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

            this.videos = (List) videos;
            // A cached list of 45 items gives offset 45 and, since 45 is at least 20, leaves
            // endReached false.
            offset += ((List<Video>) this.videos).size();

            if (((List<Video>) this.videos).size() < pageSize) {
                endReached = true;
            } else {
                endReached = false;
            }
            adapter = new VideoGridAdapter(this, context, this.videos);
            adService.getCache().put("ZuixiangyangMainList", this.videos);

            gridView.setAdapter(adapter);
            refreshView.setOnRefreshListener(new VideoGridRefreshListener(this));
        }
    }
}

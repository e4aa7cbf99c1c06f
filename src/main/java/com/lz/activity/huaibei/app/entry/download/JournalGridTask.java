/*
 * Loads the first page of journal list items and binds them to a pull-to-refresh grid found under
 * the root view. The list comes from the AdService cache under "XiangYangJournalList" when
 * present, otherwise from a fetch at offset 0 with page size 8. Pulling from the end calls
 * JournalRefreshListener, which runs loadTask on a new thread; JournalLoadRunnable fetches from
 * offset loadedCount and sends the list to handler, which appends it on the UI thread.
 * loadedCount, noMoreData, items, adapter and the cache are the state these helpers share.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.fetch.JournalListService;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 异步加载
 * 传递多个Object参数
 * 图片组初始化页面
 *
 */
public class JournalGridTask extends AsyncTask{
    JournalGridAdapter adapter;
    PullToRefreshGridView pullToRefreshGrid;
    GridView grid;
    List items;
    DiskImageLoader imageLoader;
    Context context;
    private ViewGroup root;
    /**
     * Looked up when the task is constructed, so the channel service must already be registered
     * with the locator.
     */
    AdService cache= (AdService)ServiceLocator.getInstance().get(ChannelServiceKey.class);
    /**
     * Items per request; a page shorter than this marks the end of the list.
     */
    int pageSize=8;
    int loadedCount=0;
    boolean noMoreData=false;
    Runnable loadTask;
    Handler handler;
    /**
     * The handler is created in the constructor, so the task must be built on a thread with a
     * Looper, normally the UI thread, for loaded pages to be applied there.
     */
    public JournalGridTask(){
        loadTask=new JournalLoadRunnable(this);
        handler=new JournalLoadHandler(this);
    }
    @Override
    protected Object doInBackground(Object... params) {
        context = (Context)params[0];
        root = (ViewGroup)params[1];
        // A cached list skips the network; a failed fetch or a map without "journals" gives null,
        // and onPostExecute then does nothing.
        Object data=cache.getCache().get("XiangYangJournalList");
        if (data==null) {
            List args = new ArrayList();
            args.add(String.valueOf(2));
            args.add(NetworkUtils.getFlashProductId(this.context));
            args.add(String.valueOf(0));
            args.add(String.valueOf(pageSize));
            Map resultMap = (Map) JournalListService.getInstance().fetch(
                    this.context, args);
            if(resultMap!=null && resultMap.get("journals")!=null){
                data=resultMap.get("journals");
            }else{
                data=null;
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if(result!=null){
            imageLoader = DiskImageLoader.getInstance();
            pullToRefreshGrid = (PullToRefreshGridView)root.findViewById(R.id.zuixiangyang_main_grid_view);
            grid = pullToRefreshGrid.getRefreshableView();
            // Only pulling from the end is enabled, which is the only direction the refresh
            // listener acts on.
            pullToRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            items=(List) result;
            // Example: a first page of 8 leaves noMoreData false and the next offset at 8; a page
            // of 5 marks the end; a cached list of 16 makes the next offset 16.
            loadedCount+=items.size();
            if(items.size()<pageSize){//全部加载完毕
                noMoreData=true;
            }else{
                noMoreData=false;
            }
            adapter = new JournalGridAdapter(this,context,items);
            cache.getCache().put("XiangYangJournalList", items);
            grid.setAdapter(adapter);
            pullToRefreshGrid.setOnRefreshListener(new JournalRefreshListener(this));
        }
    }
}

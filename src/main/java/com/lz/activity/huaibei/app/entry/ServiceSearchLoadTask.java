/*
 * Fetches one page of service search results in the background and merges it into the search list.
 * doInBackground fills the query with the URL-encoded keyword, the activity's currentPage and
 * pageSize and a userId of 1, then reads the response and parses it with ConvenienceParser into a
 * map; any exception yields null. On the UI thread applyResult stops the pull-to-refresh spinner
 * and then either shows a toast chosen by network state and page number or appends the storeItems
 * list and advances currentPage.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.parser.ConvenienceParser;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The input is the keyword in params[0], no progress is published, and the result is the parsed
 * map or null.
 */
class ServiceSearchLoadTask extends AsyncTask<Object, Integer, Map> {
    final ServiceSearchActivity activity;

    /**
     * Holds the latest page's items, and is also the list handed to a newly created adapter.
     */
    private List items;

    ServiceSearchLoadTask(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map doInBackground(Object... params) {
        Logger.debug("LoadChildDatasTask-doInBackground()");
        List<String> dataList = new ArrayList<String>();
        try {
            // UTF-8 URL encoding keeps spaces and non-ASCII keywords valid in the query, e.g. a
            // space becomes +.
            dataList.add(URLEncoder.encode(params[0].toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Values are added in the order of the # placeholders: keyword, page, page size, user id.
        dataList.add(String.valueOf(activity.currentPage));
        dataList.add(String.valueOf(activity.pageSize));
        dataList.add(String.valueOf(1));
        Map rootMap = new HashMap();
        try {
            ResourceReader reader = ResourceClientFactory.create()
                    .getReader();
            InputStream in = reader
                    .openStream(UrlConstants.CONVENIENCE_BASE_URL
                            + NetworkUtils
                            .fillPlaceholdersList(
                                    "/client/queryConvenience4PageByParamAction.action?queryKeyWord=#&page.currentPage=#&page.pageSize=#&userId=#",
                                    dataList));
            ConvenienceParser childParser = ConvenienceParser.getInstance();
            rootMap = childParser.parse(in);
            if (in != null)
                in.close();
        } catch (Exception e) {
            // Null tells applyResult the load failed, so it shows a toast instead of touching the
            // list.
            rootMap = null;
            e.printStackTrace();
        }
        return rootMap;
    }

    @Override
    protected void onPostExecute(Map rootMap) {
        applyResult(rootMap);
    }

    @Override
    protected void onPreExecute() {
        Logger.debug("LoadChildDatasTask-onPreExecute()");
        // The spinner starts here before the request and is stopped in applyResult.
        activity.refreshView.setRefreshing(true);
    }

    @Override
    protected void onCancelled() {
    }

    protected void applyResult(Map rootMap) {
        Logger.debug("LoadChildDatasTask-onPostExecute()");
        // Stopping the spinner before branching means it ends on both failure and success.
        activity.refreshView.onRefreshComplete();
        if (rootMap == null) {// 请求失败，通过NetworkUtils判断网络是否未打开
            if (NetworkUtils.isNetworkAvailable(activity.context)) {// 网络正常，说明已无最新数据
                // currentPage only advances on success, so after one loaded page it is 2, and a
                // null result then means no more data rather than no matches.
                if (activity.currentPage > 1) {
                    // 已经加载过一次以上，说明已无更多数据
                    ToastUtils.show(activity.context,
                            R.string.hasNoMoreDatasError);
                } else {
                    ToastUtils.show(activity.context, "没有搜到数据！");
                }
            } else {
                ToastUtils.show(activity.context, R.string.loadNoInternet);
            }
        } else {
            // The page's items are read from the storeItems key of the parsed map.
            items = (List) rootMap.get("storeItems");

            activity.currentPage++;// 每次成功获取数据是递增
            // The first successful load creates the adapter around this page's list, and later
            // pages are appended to it.
            if (activity.listView.getAdapter() == null) {
                activity.listView.setAdapter(new ServiceSearchAdapter(activity,
                        items, activity.context));

            } else {
                // With header or footer views the ListView wraps the adapter in a
                // HeaderViewListAdapter, so the real adapter must be unwrapped before appending.
                if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((ServiceSearchAdapter) ((HeaderViewListAdapter) activity.listView
                            .getAdapter()).getWrappedAdapter())
                            .addItems(items);
                } else {
                    ((ServiceSearchAdapter) activity.listView.getAdapter())
                            .addItems(items);
                }
            }
            // The click listener is registered again on every successful load and replaces the
            // previous one.
            activity.listView
                    .setOnItemClickListener(new ServiceSearchItemClickListener(this));
        }
    }
}

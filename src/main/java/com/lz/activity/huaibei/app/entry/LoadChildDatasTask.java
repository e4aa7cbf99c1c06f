/*
 * Loads one page of store items in the background and appends it to the activity's list.
 * onPreExecute starts the refresh indicator. doInBackground asks StoreDao, reached through
 * AccountService's registry, for items of the given id at the activity's pageIndex and pageSize.
 * onPostExecute stops the dialog and the refresh, then shows a toast for a null result or adds the
 * items and advances pageIndex.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.data.dao.StoreDao;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.biz.service.AccountService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 异步加载服务列表子项数据
 *
 * @fileName : LoadChildDatasTask.java
 */

class LoadChildDatasTask extends AsyncTask {
    /** 服务列表子项页 */
    final Ads_ServiceListItemActivity activity;
    /** 显示的数据项 */
    private List items;

    /**
     * 异步加载服务列表子项数据
     *
     * @param activity 服务列表子项页
     */
    LoadChildDatasTask(Ads_ServiceListItemActivity activity) {
        this.activity = activity;
    }

    /**
     * The first execute argument, turned into text, is followed by pageIndex and pageSize; for
     * execute(12) with pageIndex 0 and pageSize 10 the list is "12", "0", "10".
     */
    protected Map loadChildData(Object... arg0) {
        Logger.d("LoadChildDatasTask-doInBackground()");
        StoreDao cdao = (StoreDao) ((AccountService) ServiceLocator.getInstance().getService(AccountService.class))
                .getServiceRegistry().getService(StoreDao.class);
        List params = new ArrayList();
        params.add("" + arg0[0]);
        params.add(String.valueOf(activity.pageIndex));
        params.add(String.valueOf(activity.pageSize));
        return cdao.queryStoreItems(activity.context, params);
    }

    @Override
    protected void onCancelled() {

    }

    protected void handleResult(Map result) {
        Logger.d("LoadChildDatasTask-onPostExecute()");

        activity.dismissProgressDialog();
        activity.refreshView.onRefreshComplete();
        // A null map counts as no data. With a network, a pageIndex above 0 means no more pages
        // and 0 means nothing at all; without a network, a no-connection message is shown.
        if (result == null) {
            if (NetworkUtils.isNetworkAvailable(activity.context)) {
                if (activity.pageIndex > 0) {
                    ToastUtils.show(activity.context, R.string.hasNoMoreDatasError);
                } else {
                    ToastUtils.show(activity.context, R.string.noDatasError);
                }
            } else {
                ToastUtils.show(activity.context, R.string.loadNoInternet);
            }
        } else {
            items = (List) result.get("storeItems");
            // pageIndex advances only on success, so a failed load asks for the same page again
            // next time.
            activity.pageIndex++;
            if (activity.listView.getAdapter() == null) {
                activity.listView.setAdapter(new ConvenienceAdapter(activity, items,
                        activity.context));
            } else {
                // A list with header or footer views wraps its adapter in HeaderViewListAdapter,
                // so the ConvenienceAdapter is unwrapped before the new items are appended.
                if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((ConvenienceAdapter) ((HeaderViewListAdapter) activity.listView
                            .getAdapter()).getWrappedAdapter())
                            .addItems(items);
                } else {
                    ((ConvenienceAdapter) activity.listView.getAdapter())
                            .addItems(items);
                }
            }
            // The click listener is set again after each successful page and keeps this task so it
            // can reach the activity.
            activity.listView.setOnItemClickListener(new ListItemClickListener(this));

        }

    }

    @Override
    protected void onPreExecute() {
        Logger.d("LoadChildDatasTask-onPreExecute()");
        activity.refreshView.setRefreshing(true);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadChildData(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Map)result);
    }
}

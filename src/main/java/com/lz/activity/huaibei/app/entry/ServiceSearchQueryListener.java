/*
 * Starts a fresh search from the service search view. On submit it trims the query, empties the
 * current results and resets paging to page 1. For a non-empty keyword it also stores the keyword
 * on the activity, starts the search and hides the soft keyboard. Text changes while typing are
 * left to the SearchView.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.HeaderViewListAdapter;

import com.lz.activity.huaibei.core.image.ToastUtils;

class ServiceSearchQueryListener implements
        android.widget.SearchView.OnQueryTextListener {
    final ServiceSearchActivity activity;

    ServiceSearchQueryListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    /*
     *  文本框有变化的时候会调用该函数
     * @see android.widget.SearchView.OnQueryTextListener#onQueryTextChange(java.lang.String)
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /*
     *  当user对文本框做了提交操作的时候调用该函数。
     * @see android.widget.SearchView.OnQueryTextListener#onQueryTextSubmit(java.lang.String)
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        String keyword = query.toString().trim();// 去掉前后空格
        // The list is cleared before the keyword is checked, so an empty submit leaves a blank
        // list plus the warning toast.
        if (activity.listView.getAdapter() != null) {
            if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
                ((ServiceSearchAdapter) ((HeaderViewListAdapter) activity.listView
                        .getAdapter()).getWrappedAdapter()).clear();
            } else {
                ((ServiceSearchAdapter) activity.listView.getAdapter()).clear();
            }
        }
        // Resetting to 1 makes the load task request page 1, and makes applyResult treat a null
        // result as no matches.
        activity.currentPage = 1;// 置为首页，重新加载
        if (keyword.length() > 0) {
            // The stored keyword lets ServiceSearchRefreshListener fetch later pages of the same
            // search.
            activity.keyword = keyword;
            activity.search(keyword);
            // 关闭软键盘
            InputMethodManager imm = (InputMethodManager) activity.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchView.getWindowToken(), 0);
        } else {
            // 此处添加提示搜索不能为空
            ToastUtils.show(activity.context, "搜索不能为空");
        }

        // Returning true marks the submit as handled, so the SearchView takes no further action.
        return true;
    }

}

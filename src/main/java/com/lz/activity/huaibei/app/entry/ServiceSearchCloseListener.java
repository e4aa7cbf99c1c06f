/*
 * Handles the search view's close event; returning false leaves the SearchView to perform its
 * default close behaviour.
 */
package com.lz.activity.huaibei.app.entry;

/*
 * 监听事件
 */

class ServiceSearchCloseListener
        implements android.widget.SearchView.OnCloseListener {
    final ServiceSearchActivity activity;

    ServiceSearchCloseListener(ServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        return false;
    }

}

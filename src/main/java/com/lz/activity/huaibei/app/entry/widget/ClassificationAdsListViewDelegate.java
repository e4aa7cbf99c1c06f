/*
 * Callback contract reporting which ClassificationItemLayout the user selected.
 */
package com.lz.activity.huaibei.app.entry.widget;

public interface ClassificationAdsListViewDelegate {
    public void onItemSelected(ClassificationItemLayout layout);
}

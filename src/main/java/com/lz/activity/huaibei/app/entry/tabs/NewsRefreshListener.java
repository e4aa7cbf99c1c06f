/*
 * Turns pull gestures on the activity list into paged requests keyed by publish time. Pulling down
 * asks for items newer than the first one shown (request type 2), and pulling up asks for items
 * older than the last one (type 3). Nothing is requested while the list has no adapter or no
 * items.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.widget.HeaderViewListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lz.activity.huaibei.app.service.NewsActivitys;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;

import java.net.URLEncoder;

class NewsRefreshListener
        implements PullToRefreshBase.OnRefreshListener2
{

    final EntryFragment fragment;


    NewsRefreshListener(EntryFragment entryfragment)
    {
        fragment = entryfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        HeaderViewListAdapter  hadapter= (HeaderViewListAdapter ) fragment.listView.getAdapter();
        if(fragment.listView.getAdapter() != null && !hadapter.getWrappedAdapter().isEmpty()) {
            NewsActivitys news  = (NewsActivitys)hadapter.getWrappedAdapter().getItem(0);
            // URLEncoder.encode(String) uses the platform's default charset; a space in
            // publishTime becomes "+" and a colon becomes "%3A".
            String s1 = UrlConstants.SERVER_URL + ApiPaths.ACTIVITY_NEWER_PATH + "?groupId=HB_ACTIVITY_GROUP&size=20&date=" + URLEncoder.encode(news.publishTime) + "&version=android_" + fragment.appVersionCode;
            fragment.loadNews(s1, 2);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        HeaderViewListAdapter  hadapter= (HeaderViewListAdapter ) fragment.listView.getAdapter();
        if (fragment.listView.getAdapter() != null && !hadapter.getWrappedAdapter().isEmpty()) {
            // The last item is at getCount() - 1 of the wrapped adapter, so header and footer rows
            // are not counted.
            NewsActivitys news = (NewsActivitys)hadapter.getWrappedAdapter().getItem(hadapter.getWrappedAdapter().getCount() - 1);
            String s = UrlConstants.SERVER_URL + ApiPaths.ACTIVITY_OLDER_PATH + "?groupId=HB_ACTIVITY_GROUP&size=20&date=" + URLEncoder.encode(news.publishTime) + "&version=android_" + fragment.appVersionCode;
            fragment.loadNews(s, 3);
        }
    }
}

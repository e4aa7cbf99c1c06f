/*
 * Loads a channel's or a topic's news and renders it into a pull-to-refresh list. loadOnline
 * fetches from the server, stores the news and top ads through NewsChannelDao, then reads the page
 * back from that store, so on success the list is built from stored data. loadLocal reads stored
 * news only for the first list load. Both fill the same fields from one args array, and the two
 * callbacks use those fields. onLocalLoaded also starts an AdsLoadTask for the gallery, while
 * onOnlineLoaded ends the pull-to-refresh state and shows a toast when nothing came back. Each
 * callback then creates, appends to or prepends to the list adapter by load type.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.FlashNewsAdapter;
import com.lz.activity.huaibei.app.entry.dao.NewsChannelDao;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.entry.download.task.BaseLoadTask;
import com.lz.activity.huaibei.app.entry.fragment.ChannelOrTopic;
import com.lz.activity.huaibei.app.entry.fragment.ChannelRequestType;
import com.lz.activity.huaibei.app.entry.fragment.MyGallery;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

public class ChannelNewsLoader extends BaseLoadTask {

    private Context context;
    private String channelId;
    private MyGallery gallery;
    private String url;
    private ChannelRequestType loadType;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView = null;
    private ChannelOrTopic pageType;
    /**
     * The item that load-more continues from; only items published before it are read.
     */
    private NewsChannelNews channelNews = null;
    /**
     * Hidden in both callbacks once a result arrives.
     */
    private View loadingView;

    public ChannelNewsLoader(Context context) {
        super(context);
    }

    @Override
    public Object loadOnline(Object[] args) {
        // Args layout: [0] context, [1] url, [2] load type, [3] pull-to-refresh list, [4] gallery,
        // [5] channel id, [6] page type, [7] anchor item or null, [8] loading view; loadLocal
        // reads the same layout.
        this.context = (Context) args[0];
        this.url = (String) args[1];
        this.loadType = (ChannelRequestType) args[2];
        this.pullToRefreshList = (PullToRefreshListView) args[3];
        this.gallery = (MyGallery) args[4];
        this.channelId = (String) args[5];
        this.pageType = (ChannelOrTopic) args[6];
        this.channelNews = (NewsChannelNews) args[7];
        loadingView = (View) args[8];
        Map<String, Object> datas = null;
        try {
            // Any exception from here on is caught below, and the method returns whatever map
            // datas last held: the network result, a store result, or null.
            datas = NewsDataManager.getInstance().loadData(this.context, url);

            if (null != datas) {
                // Every load type is saved, so the older page read below from the store holds
                // what load-more just fetched.
                if (loadType.equals(ChannelRequestType.channel_List) ||
                        loadType.equals(ChannelRequestType.channel_refresh) ||
                        loadType.equals(ChannelRequestType.channel_LoadMore)) {
                    ArrayList<NewsChannelNews> questionSet = (ArrayList<NewsChannelNews>) datas
                            .get("newChannelNewsSet");
                    if (null != questionSet && questionSet.size() > 0) {
                        saveNews(questionSet);
                    }
                    if (null != datas && null != datas.get("newChannelNewsSet_Top")) {
                        ArrayList<NewsChannelNews> ads = (ArrayList<NewsChannelNews>) datas
                                .get("newChannelNewsSet_Top");
                        if (null != ads && ads.size() > 0) {
                            saveNews(ads);
                        }
                    }

                }
            }
            // Topic pages read only non-link news and merge every entry of the ad map. Channel
            // pages read all news and copy only the "newChannelNewsSet_Top" list from the ad map.
            if (this.pageType.ordinal() == ChannelOrTopic.topic.ordinal()) {
                // Load-more with an anchor reads the page older than the anchor by publish time
                // and id. Load-more without an anchor, refresh and first load all reread the whole
                // channel.
                if (loadType.equals(ChannelRequestType.channel_LoadMore) && this.channelNews != null) {
                    datas = NewsChannelDao.getInstance().getNonLinkNewsBeforeTime(
                            this.channelId, channelNews.publishTime, channelNews.id);
                } else {
                    // 加载频道的所有本地新闻
                    datas = NewsChannelDao.getInstance().getNonLinkNewsByChannel(this.channelId);
                    Map<String, Object> adDatas = NewsChannelDao.getInstance().getAdsByChannel(this.channelId);
                    // putAll overwrites any key that the news map shares with the ad map.
                    datas.putAll(adDatas);
                }
            } else {
                if (loadType.equals(ChannelRequestType.channel_LoadMore) && this.channelNews != null) {
                    datas = NewsChannelDao.getInstance().getNewsBeforeTime(
                            this.channelId, channelNews.publishTime, channelNews.id);
                } else {
                    // 加载频道的所有本地新闻
                    datas = NewsChannelDao.getInstance().getNewsByChannel(this.channelId);
                    Map<String, Object> adDatas = NewsChannelDao.getInstance().getAdsByChannel(this.channelId);
                    datas.put("newChannelNewsSet_Top",
                            (ArrayList<NewsChannelNews>) adDatas.get("newChannelNewsSet_Top"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    @Override
    public void onLocalLoaded(Object result, Object[] args) {
        Map<String, Object> datas = (Map<String, Object>) result;
        // Ads load with mode 1, so AdClickListener tags tapped ads as NewsChannelNews.
        AdsLoadTask adsLoadT = new AdsLoadTask();
        Object[] adsArgs = new Object[]{context, gallery, channelId, listView, 1};
        adsLoadT.execute(adsArgs);
        loadingView.setVisibility(View.GONE);

        // A result without "newChannelNewsSet" leaves the list as it is and, unlike
        // onOnlineLoaded, shows no message.
        if (null != datas && null != datas.get("newChannelNewsSet")) {
            listView = (ListView) pullToRefreshList.getRefreshableView();
            ArrayList<NewsChannelNews> questionSet = (ArrayList<NewsChannelNews>) datas
                    .get("newChannelNewsSet");
            if (questionSet.size() == 0) {
                // 没有数据，不更新列表
            } else if (loadType.equals(ChannelRequestType.channel_List)) {
                // 首次加载 ！
                final FlashNewsAdapter adapter = new FlashNewsAdapter(questionSet, context);
                listView.setAdapter(adapter);
            } else if (loadType.equals(ChannelRequestType.channel_LoadMore)) {
                // When the list has header or footer views, ListView wraps the adapter in a
                // HeaderViewListAdapter, so the FlashNewsAdapter has to be unwrapped before items
                // are added.
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((FlashNewsAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                            .addItems(questionSet);
                } else {
                    ((FlashNewsAdapter) (listView.getAdapter())).addItems(questionSet);
                }
            } else if (loadType.equals(ChannelRequestType.channel_refresh)) {
                // Refresh puts the new items in front of the current ones instead of replacing
                // them.
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((FlashNewsAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                            .prependItems(questionSet);
                } else {
                    ((FlashNewsAdapter) (listView.getAdapter())).prependItems(questionSet);
                }
            }
        }

    }

    /**
     * Saves the items one DAO call at a time, in list order.
     */
    void saveNews(ArrayList<NewsChannelNews> newses) {
        for (NewsChannelNews news : newses) {
            NewsChannelDao.getInstance().saveNews(news);
        }
    }

    @Override
    public Object loadLocal(Object[] args) {
        this.loadType = (ChannelRequestType) args[2];
        this.context = (Context) args[0];
        this.url = (String) args[1];
        this.pullToRefreshList = (PullToRefreshListView) args[3];
        this.gallery = (MyGallery) args[4];
        this.channelId = (String) args[5];
        this.pageType = (ChannelOrTopic) args[6];
        this.channelNews = (NewsChannelNews) args[7];
        loadingView = (View) args[8];
        Map<String, Object> datas = null;

        // Only the first list load reads the store here; refresh and load-more return null. Topic
        // pages also use getNewsByChannel here, not the non-link query.
        if (loadType.equals(ChannelRequestType.channel_List)) {
            // 加载频道的所有本地新闻
            datas = NewsChannelDao.getInstance().getNewsByChannel(this.channelId);
        }

        return datas;
    }

    @Override
    public void onOnlineLoaded(Object result, Object[] args) {
        Map<String, Object> datas = (Map<String, Object>) result;
        // The pull-to-refresh state ends before any check, so it also ends when the result is null
        // or empty.
        pullToRefreshList.onRefreshComplete();
        loadingView.setVisibility(View.GONE);
        if (null != datas && null != datas.get("newChannelNewsSet")) {
            listView = (ListView) pullToRefreshList.getRefreshableView();
            ArrayList<NewsChannelNews> questionSet = (ArrayList<NewsChannelNews>) datas
                    .get("newChannelNewsSet");
            // With a network connection the toast is picked by load type: hasNoMoreDatasError for
            // load-more, isLastNewData for refresh, noDatasError otherwise. Without a connection
            // it shows loadServiceDatasError.
            if (questionSet.size() == 0) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (null != loadType && loadType.equals(ChannelRequestType.channel_LoadMore)) {
                        ToastUtils.show(context, R.string.hasNoMoreDatasError);
                    } else if (null != loadType && loadType.equals(ChannelRequestType.channel_refresh)) {
                        ToastUtils.show(context, R.string.isLastNewData);
                    } else {
                        ToastUtils.show(context, R.string.noDatasError);
                    }
                } else {
                    ToastUtils.show(context, R.string.loadServiceDatasError);
                }
            } else if (loadType.equals(ChannelRequestType.channel_List)) {
                // 首次加载 ！
                final FlashNewsAdapter adapter = new FlashNewsAdapter(questionSet, context);
                // A first load installs a new adapter, which drops any items shown before.
                listView.setAdapter(adapter);
            } else if (loadType.equals(ChannelRequestType.channel_LoadMore)) {
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((FlashNewsAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                            .addItems(questionSet);
                } else {
                    ((FlashNewsAdapter) (listView.getAdapter())).addItems(questionSet);
                }
            } else if (loadType.equals(ChannelRequestType.channel_refresh)) {
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((FlashNewsAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter())
                            .prependItems(questionSet);
                } else {
                    ((FlashNewsAdapter) (listView.getAdapter())).prependItems(questionSet);
                }
            }

        } else {
            // A null map, or one without the news key, gets the same toast choice as an empty
            // list.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (null != loadType && loadType.equals(ChannelRequestType.channel_LoadMore)) {
                    ToastUtils.show(context, R.string.hasNoMoreDatasError);
                } else if (null != loadType && loadType.equals(ChannelRequestType.channel_refresh)) {
                    ToastUtils.show(context, R.string.isLastNewData);
                } else {
                    ToastUtils.show(context, R.string.noDatasError);
                }
            } else {
                ToastUtils.show(context, R.string.loadServiceDatasError);
            }
        }
    }
}

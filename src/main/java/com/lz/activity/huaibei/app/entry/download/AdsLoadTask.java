/*
 * Loads a channel's ad items off the main thread and shows them in a gallery. doInBackground takes
 * its inputs from the args array, fetches the ad list through NewsDataManager and keeps it in the
 * topNews field. onPostExecute then fills or refreshes the gallery's adapter from that field and
 * attaches an AdClickListener, which reads this task's context and mode.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.lz.activity.huaibei.app.entry.adapter.AdGalleryAdapter;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.entry.fragment.MyGallery;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载广告 gallery 控件
 */
public class AdsLoadTask extends AsyncTask {
    /**
     * Read by AdClickListener when an ad is tapped; both are set only in doInBackground.
     */
    Context context;
    int mode;
    private MyGallery gallery;
    private ListView listView = null;
    private ArrayList topNews;
    protected AdService adService = (AdService) ServiceLocator.getInstance()
            .getService(ChannelServiceKey.class);

    @Override
    protected Object doInBackground(Object... args) {
        // Args layout: [0] context, [1] gallery, [2] channel id, [3] list view, [4] mode. The mode
        // goes through String.valueOf, so the Integer 1 passed by ChannelNewsLoader and a string
        // "1" both parse to 1.
        this.context = (Context) args[0];
        this.gallery = (MyGallery) args[1];
        this.listView = (ListView) args[3];
        this.mode = Integer.parseInt(String.valueOf(args[4]));
        Map<String, Object> datas = null;

        List<String> params = new ArrayList<String>();
        // The channel id and a fixed size of 4 are listed in the order of the two # marks in the
        // template.
        params.add(String.valueOf(args[2]));
        params.add("4");
        String topurl = NetworkUtils.fillPlaceholdersList(
                "/app/queryAds.do?channelId=#&size=#", params);
        Logger.d("topurl:" + topurl);
        datas = NewsDataManager.getInstance().loadData(this.context,
                topurl);
        if (null != datas && null != datas.get("newChannelNewsSet_Top")) {
            topNews = (ArrayList<NewsChannelNews>) datas
                    .get("newChannelNewsSet_Top");
        }
        return (null != topNews && topNews.size() != 0) ? topNews : null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (null != topNews && topNews.size() != 0) {
            gallery.setFocusableInTouchMode(false);
            gallery.setSpacing(0);
            gallery.setHorizontalFadingEdgeEnabled(false);
            // The first load creates the adapter; later loads replace the items of the existing
            // one, so the gallery keeps the same adapter instance.
            if (gallery.getAdapter() == null) {
                gallery.setAdapter(new AdGalleryAdapter(context, topNews, gallery));
            } else {
                ((AdGalleryAdapter) gallery.getAdapter()).replaceItems(topNews);
            }
            gallery.setOnItemClickListener(new AdClickListener(this));
        }

    }
}

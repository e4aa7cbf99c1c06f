/*
 * Fetches a pushed news item in the background and hands it to the content activity.
 * doInBackground expects a Context as params[0] and the channel id as params[1]. It asks
 * PushUrlLoader for that id and takes the first entry of the returned news set. On the UI thread,
 * a result with an id is sent to the activity's handler as message 110. Otherwise the loading
 * bar's spinner is hidden and a text is shown for missing data or a missing network.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.app.service.fetch.PushUrlLoader;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PushTask extends AsyncTask {
    final FragmentContentActivity activity;
    /**
     * Set in loadNews on the worker thread and read later in showNews, so showNews depends on
     * loadNews having run first.
     */
    private Context context;
    private String channelId = null;

    PushTask(FragmentContentActivity activity) {
        super();
        this.activity = activity;
    }

    protected NewsChannelNews loadNews(Object[] params) {
        NewsChannelNews newsAcLifesParent = null;
        this.context = (Context) params[0];
        this.channelId = (String) params[1];
        List<Object> ids;
        try {
            ids = new ArrayList<Object>();
            ids.add(channelId);
            Map result = (Map) PushUrlLoader.getInstance().load(context, ids);
            if (result != null && result.get("newChannelNewsSet") != null) {
                ArrayList<NewsChannelNews> pushSet = (ArrayList<NewsChannelNews>) result.get("newChannelNewsSet");
                // Only the first item is used. An empty set throws here, is caught below, and
                // yields a null result.
                newsAcLifesParent = pushSet.get(0);
                Logger.debug("pushNews=" + newsAcLifesParent.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsAcLifesParent;
    }

    protected void showNews(NewsChannelNews newsItem) {
        // This calls AsyncTask's own onPostExecute, not this class's override, so it does not
        // recurse.
        super.onPostExecute(newsItem);
        if ((newsItem != null && newsItem.id != null) || (newsItem != null && newsItem.id != null)) {
            // Message 110 carries the item as obj, and the handler's case 110 builds the page from
            // it.
            Message msg = new Message();
            msg.what = 110;
            msg.obj = newsItem;
            activity.handler.sendMessage(msg);
        } else {
            // Both branches hide the spinner. The boolean from checkNetworkWithDialog only picks
            // which string resource is shown.
            if (NetworkUtils.checkNetworkWithDialog(context)) {
                activity.loadingBar.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                TextView tvinfo = ((TextView) activity.loadingBar.findViewById(R.id.textinfo));
                tvinfo.setText(R.string.noDatasErrorORNetError);
            } else {
                activity.loadingBar.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                TextView tvinfo = ((TextView) activity.loadingBar.findViewById(R.id.textinfo));
                tvinfo.setText(R.string.loadNoInternet);
            }
        }
    }

    /**
     * Runs on a worker thread. Any loader failure is swallowed in loadNews and becomes a null
     * result.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return loadNews(params);
    }

    /**
     * Runs on the UI thread, which is why all view updates happen in showNews.
     */
    @Override
    protected void onPostExecute(Object result) {
        showNews((NewsChannelNews) result);
    }
}

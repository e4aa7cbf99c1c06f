/*
 * Toggles the favourite state of the shown news item off the UI thread and reports the outcome to
 * the activity's handler as a message code. When the item is not yet favourited, it downloads the
 * resource at url into rootDir, fills the bean from the news item and saves it. That path sends
 * code 2, or code 3 on any exception. Otherwise it deletes the stored favourite by the item's id
 * and sends code 4. These codes match the cases that UiHandler handles, and its codes 2 and 4 set
 * the favourited flag that is read here.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.os.Message;

import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.File;

class FavouriteSaveThread extends Thread {
    final FavouriteClickListener listener;
    final FavouriteBean bean;

    FavouriteSaveThread(FavouriteClickListener listener, FavouriteBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void run() {
        // obtainMessage binds the message to the activity's handler, so sendMessage at the end
        // delivers it on that handler's thread.
        Message msg = listener.handler.activity.handler.obtainMessage();
        String url;
        if (!listener.handler.activity.favourited) {
            try {
                ResourceReader reader = ResourceClientFactory.create().getReader();
                // The file name is taken from the url, e.g. a/b/c.jpg gives rootDir/a/b/c.jpg.
                // A url without a slash throws here and reports 3.
                String path = AppPaths.rootDir + "/"
                        + this.listener.url.substring(0, this.listener.url.lastIndexOf("/")) + "/"
                        + this.listener.url.substring(this.listener.url.lastIndexOf("/") + 1);
                File saveTo = new File(path);
                // Any earlier copy is removed, so saveStream writes a fresh file.
                if (saveTo.exists())
                    saveTo.delete();
                NetworkUtils.saveStream(
                        reader.openStream(UrlConstants.RESOURCE_URL + this.listener.url),
                        saveTo.getAbsolutePath());
                this.bean.setId(listener.newsItem.id);
                this.bean.setTitle(listener.newsItem.title);
                this.bean.setSummary(listener.newsItem.summary);
                // The cast expects a NewsChannelNews. Any other subtype throws here, after the
                // download, and the caught exception reports code 3.
                this.bean.setNewsType(((NewsChannelNews) listener.newsItem).type);
                this.bean.setInternetPath(listener.newsItem.url);
                listener.handler.activity.favouriteManager.saveFavourite(bean);
                msg.what = 2;
            } catch (Exception e) {
                msg.what = 3;
                e.printStackTrace();
            }
        } else {
            // Deletion is keyed by the item's id, the same value that setId stores on save.
            url = this.listener.newsItem.id;
            listener.handler.activity.favouriteManager.deleteFavourite(url);
            msg.what = 4;
        }
        listener.handler.activity.handler.sendMessage(msg);
    }
}

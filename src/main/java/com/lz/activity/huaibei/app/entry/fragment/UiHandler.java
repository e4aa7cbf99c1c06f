/*
 * Turns message codes from worker threads into screen updates for the content activity. Codes 2, 3
 * and 4 are the favourite outcomes sent by FavouriteSaveThread: saved, failed and removed. Codes 2
 * and 4 also set the activity's favourited flag and button image. Code 110 carries a pushed news
 * item whose comma-separated url supplies the page to load and the share link, and it then wires
 * the share and favourite buttons to that item.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.UrlConstants;

class UiHandler extends Handler {
    final FragmentContentActivity activity;

    UiHandler(FragmentContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                Toast.makeText(this.activity.context, R.string.addfavouriteok,
                        Toast.LENGTH_SHORT).show();
                // The flag changes only once the save is confirmed here, so the next
                // FavouriteSaveThread run takes the delete branch.
                this.activity.favourited = true;
                this.activity.favouriteButton.setBackgroundResource(R.drawable.hb_content_favourite_on);
                this.activity.favouriteButton.invalidate();
                break;
            case 3:
                ToastUtils.show(this.activity.context, R.string.addfavouritefile);
                break;
            case 4:
                this.activity.favouriteButton.setBackgroundResource(R.drawable.hb_content_favourite_off);
                this.activity.favouriteButton.invalidate();
                this.activity.favourited = false;
                ToastUtils.show(this.activity.context, "取消收藏");
                break;
            case 110:
                try {
                    NewsAcLifesParent newsItem = (NewsAcLifesParent) msg.obj;
                    // The first entry from splitCsv is the page to show, and the same value is
                    // later handed to the favourite listener.
                    String[] imgStr = this.activity.splitCsv(newsItem.url);
                    String leadPicUrl = imgStr[0];
                    Logger.info("FragmentContent:url" + UrlConstants.RESOURCE_URL + leadPicUrl);
                    // Urls starting with http: are loaded as given. Anything else is treated as
                    // relative to RESOURCE_URL.
                    if (leadPicUrl.startsWith("http:")) {
                        this.activity.webView.loadUrl(leadPicUrl);
                    } else {
                        this.activity.webView.loadUrl(UrlConstants.RESOURCE_URL + leadPicUrl);
                    }

                    // The third comma field becomes the share link. For example, p.html,x,s.html
                    // gives RESOURCE_URL + s.html. With fewer than three fields this throws after
                    // the page load has started, and the loading bar and buttons are left as they
                    // were.
                    String shareUrl = UrlConstants.RESOURCE_URL + newsItem.url.split(",")[2];

                    this.activity.loadingBar.setVisibility(View.GONE);
                    this.activity.rightButton.setOnClickListener(new ShareClickListener(this, newsItem, shareUrl));
                    // The favourite listener gets the same page url, which FavouriteSaveThread
                    // downloads under rootDir.
                    this.activity.favouriteButton.setOnClickListener(new FavouriteClickListener(this,
                            leadPicUrl, newsItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}

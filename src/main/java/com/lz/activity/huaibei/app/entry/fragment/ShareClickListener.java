/*
 * Share button handler. Before opening the share popup, it points the news item's url at the share
 * link and makes its image url absolute under RESOURCE_URL. The image url becomes null when there
 * is no image.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.core.UrlConstants;

class ShareClickListener implements View.OnClickListener {
    final UiHandler handler;
    final NewsAcLifesParent parent;
    final String url;

    ShareClickListener(UiHandler handler, NewsAcLifesParent parent, String url) {
        this.handler = handler;
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        //判断分享图片存不存在
        String imgUrl = null;
        if (this.parent.imageUrl != null && this.parent.imageUrl.length() >= 0 &&
                !this.parent.imageUrl.equals("")) {
            // Paths already under RESOURCE_URL are kept, and others get the prefix. For example,
            // a/b.jpg becomes RESOURCE_URL + a/b.jpg.
            imgUrl = this.parent.imageUrl.startsWith(UrlConstants.RESOURCE_URL)
                    ? this.parent.imageUrl : UrlConstants.RESOURCE_URL + this.parent.imageUrl;
        }
        // These writes change the item object itself, so a second click sees the already prefixed
        // image url and keeps it as it is.
        this.parent.url = url;
        this.parent.imageUrl = imgUrl;
        handler.activity.showPartInPopup(parent, v);
    }
}

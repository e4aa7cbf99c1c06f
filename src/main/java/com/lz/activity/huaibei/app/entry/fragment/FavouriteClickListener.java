/*
 * Click handler for the favourite button. It keeps the page url and news item chosen by UiHandler
 * and starts a FavouriteSaveThread with a fresh, empty FavouriteBean.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;

class FavouriteClickListener implements View.OnClickListener {
    final UiHandler handler;
    final String url;
    final NewsAcLifesParent newsItem;

    FavouriteClickListener(UiHandler handler, String url, NewsAcLifesParent newsItem) {
        this.handler = handler;
        this.url = url;
        this.newsItem = newsItem;
    }

    @Override
    public void onClick(View v) {
        // The bean is filled on the worker thread, and only when a save is made.
        FavouriteBean favourite = new FavouriteBean();
        new FavouriteSaveThread(this, favourite).start();
    }
}

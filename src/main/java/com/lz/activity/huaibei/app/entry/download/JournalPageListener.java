/*
 * Keeps the page counter and page text in step with the pager: for each selected page it shows
 * position + 1 over the page count, e.g. 2/5 for index 1, along with that page's content. The
 * scroll callbacks do nothing.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.lz.activity.huaibei.core.db.bean.JournalPage;

class JournalPageListener implements ViewPager.OnPageChangeListener {
    final JournalDetailTask host;

    JournalPageListener(final JournalDetailTask host) {
        this.host = host;
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int arg0) {
        Log.d("hu", "onPageSelected arg0 = " + arg0 + "; item.getPictures().get(arg0).getContent()= " + ((JournalPage) host.journal.getPictures().get(arg0)).getContent());
        host.pageIndexView.setText((arg0 + 1) + "/" + host.journal.getPictures().size());
        host.contentView.setText(((JournalPage) host.journal.getPictures().get(arg0)).getContent());
    }
}

/*
 * Shows the activity's progress indicator on the first global layout only, then clears firstLoad
 * so later passes skip it.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.ViewTreeObserver;

class DisplayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DisplayActivity activity;

    DisplayLayoutListener(DisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.firstLoad) {
            activity.showProgress();
            activity.firstLoad = !activity.firstLoad;
        }
    }
}

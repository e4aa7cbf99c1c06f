/*
 * Starts pagination of a content page on the first global layout pass, after the scroll view has
 * its real size. The activity's isCreated flag is cleared on that pass, so later layout passes do
 * nothing.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.ViewTreeObserver;

import com.lz.activity.huaibei.core.image.Logger;

/**
 * 内容页面布局初始化完成时的回调事件处理
 */
class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ContentActivity activity;

    final String[] args;

    ContentLayoutListener(ContentActivity activity, String[] args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.isCreated) {
            activity.isCreated = !activity.isCreated;
            Logger.d("on global layout 1");
            // A non-empty args[9] picks the task with a picture and passes args[3] and args[9]. A
            // null or empty args[9] picks the text-only task with args[3] alone.
            if (args[9] != null && !args[9].equals("")) {
                Logger.d("on global layout 3");
                String[] params = {args[3], args[9]};
                new TextImagePaginateTask(activity).execute(params);
            } else {
                Logger.d("on global layout 2");
                String[] params = {args[3]};
                new TextPaginateTask(activity).execute(params);
            }
        }
    }
}

package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * @fileName : ZuixiangyangFinishListener.java
 * @description : 最襄阳 详情列表页关闭  (- ̀wˊ - )
 */

class ZuixiangyangFinishListener implements View.OnClickListener {
    /** 最襄阳 详情列表页  */
    final ZuixiangyangItemActivity activity;

    /**
     * 最襄阳 详情列表页关闭  (- ̀wˊ - )
     *
     * @param activity  最襄阳 详情列表页
     */
    ZuixiangyangFinishListener(ZuixiangyangItemActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes only this list page.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

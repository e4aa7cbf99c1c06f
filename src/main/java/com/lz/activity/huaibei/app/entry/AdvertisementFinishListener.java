package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * @fileName : AdvertisementFinishListener.java
 * @description : 商家详情关闭  (- ̀wˊ - )
 */

class AdvertisementFinishListener implements View.OnClickListener {
    /** 商家详情页  */
    final AdvertisementDetailActivity activity;

    /**
     * 商家详情关闭  (- ̀wˊ - )
     *
     * @param activity  商家详情页
     */
    AdvertisementFinishListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes only this detail page, leaving the others open.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes every cached detail page when clicked. It finishes the activities stored in the cache
 * service's map under "AdvertisementDetailActivity", then those under "StoreDetailActivity", and
 * skips any that are already finishing. The clicked page reaches that map through its own
 * cacheService field.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import java.util.List;

/**
 * @fileName : CloseAllDetailsListener.java
 * @description : 关闭所有 详情   (- ̀wˊ - )
 */

class CloseAllDetailsListener implements View.OnClickListener {
    /** 商家详情页 */
    final AdvertisementDetailActivity activity;

    /**
     * 关闭所有 详情   (- ̀wˊ - )
     *
     * @param activity 商家详情页
     */
    CloseAllDetailsListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cached value is cast to a raw List of activities; a missing key gives null and the
        // whole block is skipped.
        List listE = (List) activity.cacheService.getCache().get(
                "AdvertisementDetailActivity");

        if (listE != null && listE.size() != 0) {
            int size = listE.size();
            if (size == 0)
                return;
            for (int i = 0; i < size; i++) {
                AdvertisementDetailActivity p = (AdvertisementDetailActivity) listE
                        .get(i);
                // isFinishing guards against calling finish again on a page that is already
                // closing.
                if (!p.isFinishing())
                    p.finish();
            }
        }
        // Store pages are read from the same cache map under their own key and closed the same
        // way.
        List listS = (List) activity.cacheService.getCache().get("StoreDetailActivity");

        if (listS != null && listS.size() != 0) {
            int size = listS.size();
            if (size == 0)
                return;
            for (int i = 0; i < size; i++) {
                StoreDetailActivity p = (StoreDetailActivity) listS.get(i);
                if (!p.isFinishing())
                    p.finish();
            }
        }

    }
}

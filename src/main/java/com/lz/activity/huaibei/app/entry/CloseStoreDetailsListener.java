/*
 * Closes the current page and then every store detail page held in the cache service under
 * "StoreDetailActivity", skipping those already finishing.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import java.util.List;

/**
 * @fileName : CloseStoreDetailsListener.java
 * @description : 关闭 商家详情   (- ̀wˊ - )
 */

class CloseStoreDetailsListener implements View.OnClickListener {
    /** 商家详情页 */
    final AdvertisementDetailActivity activity;

    /**
     * 关闭 商家详情   (- ̀wˊ - )
     *
     * @param activity 商家详情页
     */
    CloseStoreDetailsListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish only asks this activity to close, so the rest of the click handler still runs and
        // the cached list is read afterwards.
        activity.finish();

        List listE = (List) activity.cacheService.getCache().get(
                "StoreDetailActivity");

        // A missing key gives null and nothing else is closed; each entry is cast to
        // StoreDetailActivity, so only such pages may be stored under this key.
        if (listE != null && listE.size() != 0) {
            int size = listE.size();
            if (size == 0)
                return;
            for (int i = 0; i < size; i++) {
                StoreDetailActivity p = (StoreDetailActivity) listE.get(i);
                if (!p.isFinishing()) {
                    p.finish();
                }
            }
        }

    }
}

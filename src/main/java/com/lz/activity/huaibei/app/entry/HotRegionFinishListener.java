package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * @fileName : HotRegionFinishListener.java
 * @description : 热点区域页关闭  (- ̀wˊ - )
 */

class HotRegionFinishListener implements View.OnClickListener {
    /** 全部热点活动页 */
    final AllHotRegionListActivity activity;

    /**
     * 热点区域页关闭  (- ̀wˊ - )
     *
     * @param activity 全部热点活动页
     */
    HotRegionFinishListener(AllHotRegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes only the hot region list page.
        activity.finish();
    }
}

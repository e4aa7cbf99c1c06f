/*
 * Handles a row click in the hot region list. It reloads the file type and path arrays from the
 * activity's intent and records a "1005" access action built from AppConfig values and the clicked
 * row's name. Then, by the activity's hotStyle, it downloads the item for "text" or opens it for
 * "video".
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;

/**
 * @fileName : HotRegionItemClickListener.java
 * @description : 热点区域  (- ̀wˊ - )
 */

class HotRegionItemClickListener implements AdapterView.OnItemClickListener {
    /** 全部热点活动页 */
    final AllHotRegionListActivity activity;

    HotRegionItemClickListener(AllHotRegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // 记录 每个 点击的 item (- ̀wˊ - )

        activity.fileTypes = activity.intent.getStringArrayExtra("other");
        // Both arrays are refreshed before recording, so fileTypes[0] below and the later file
        // steps read the intent's current values.
        activity.filePaths = activity.intent.getStringArrayExtra("listnameUrl");

        AccessRecord ar = new AccessRecord();
        ar.setActionId("1005");
        ar.setEntryId("" + AppConfig.entryId);
        ar.setNodeId(AppConfig.nodeId);
        ar.setMainPage(activity.fileTypes[0]);
        // position indexes listNames directly, so that array must match the list rows.
        ar.setRegion(activity.listNames[position]);
        ar.setHotRegionType(AppConfig.hotRegionType);
        ar.setCategoryId("" + AppConfig.categoryId);
        ar.setStackPosition("" + AppConfig.stackPosition);
        ar.setHotRegionUrl(AppConfig.hotRegionUrl);
        ActionStatsManager.getInstance().recordAction(ar);

        // Any other hotStyle records the click but opens nothing; a null hotStyle throws here.
        if (activity.hotStyle.equals("text")) {

            activity.downloadFile(position);
        } else if (activity.hotStyle.equals("video")) {
            activity.openFile(position);
        }
    }
}

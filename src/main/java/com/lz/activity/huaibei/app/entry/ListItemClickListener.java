/*
 * On a click in the store list, records a "20003" access action with the store id and the current
 * time. It then opens AdvertisementDetailActivity with the clicked Convenience item, source 0 and
 * the classification name of the task's activity.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.service.StoreItem;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.Convenience;

import java.util.Date;

/**
 * @fileName : ListItemClickListener.java
 * @description : 点击某一项 事件  (- ̀wˊ - )
 */

class ListItemClickListener implements AdapterView.OnItemClickListener {
    /** 加载服务列表子项数据的任务 */
    final LoadChildDatasTask task;

    /**
     * 点击某一项 事件  (- ̀wˊ - )
     *
     * @param task  加载服务列表子项数据的任务
     */
    ListItemClickListener(LoadChildDatasTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {

        // 记录 点击商家的 行为 (- ̀wˊ - )
        try {
            AccessRecord ar = new AccessRecord();

            ar.setActionId("20003");
            // The store id comes from the list view's tag, not from the clicked row. If that tag
            // is missing or is not a StoreItem, the exception is caught, the record is dropped and
            // navigation still happens.
            ar.setAdvertisementId(((StoreItem) arg0.getTag()).id + "");
            Date today = new Date();
            // The time is stored in Date's default text form.
            ar.setTime(today.toString());
            ActionStatsManager.getInstance().recordAction(ar);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Every item of this adapter must be a Convenience, since it is cast without a check.
        Convenience con = (Convenience) arg0.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AdvertisementItem", con);
        bundle.putInt("source", 0);
        bundle.putString("titleName", task.activity.classification.name);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(task.activity.context,
                AdvertisementDetailActivity.class);
        // The activity's context starts the detail page, so the task must still hold a live
        // activity when the click arrives.
        task.activity.context.startActivity(intent);

    }
}

/*
 * Handles a tap on a service search result. It first writes an access record with action id 20003
 * through ActionStatsManager, then opens AdvertisementDetailActivity with the tapped Convenience
 * item in a bundle. Any failure while recording is only printed, so the detail screen still opens.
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

class ServiceSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceSearchLoadTask task;

    ServiceSearchItemClickListener(ServiceSearchLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        try {
            // 获取商家ID，添加访问记录
            AccessRecord record = new AccessRecord();
            record.setActionId("20003");
            // The id comes from a StoreItem stored as the list view's tag, not from the tapped
            // item.
            record.setAdvertisementId("" + ((StoreItem) parent.getTag()).id);
            record.setTime(new Date().toString());
            ActionStatsManager.getInstance().recordAction(record);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reading through the list's own adapter keeps the position consistent when the list wraps
        // its adapter for headers.
        Convenience item = (Convenience) parent.getAdapter().getItem(
                position);
        Bundle bundle = new Bundle();
        // putParcelable requires a Parcelable, so Convenience must implement it to travel in the
        // intent.
        bundle.putParcelable("AdvertisementItem", item);

        // 用来识别数据从哪个列表跳转过去的
        bundle.putInt("source", 0);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(task.activity.context,
                AdvertisementDetailActivity.class);
        task.activity.context.startActivity(intent);

    }
}

/*
 * Opens the ad that was tapped in the gallery that AdsLoadTask fills. It records an access entry
 * for the item, sets the item's type from the task's mode, and starts FragmentContentActivity with
 * the item and that type as extras. The task's context and mode are set in the task's
 * doInBackground, and the task installs this listener in onPostExecute, so both are set before any
 * tap.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.entry.fragment.FragmentContentActivity;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.app.service.NewsType;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;

class AdClickListener implements AdapterView.OnItemClickListener {
    final AdsLoadTask task;

    AdClickListener(AdsLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        NewsChannelNews temp = (NewsChannelNews) parent.getAdapter().getItem(
                position);
        // A null item from the adapter is ignored: no record is written and nothing opens.
        if (null != temp) {
            // 记录访问详情
            AccessRecord r = new AccessRecord();
            r.setActionId("1015");
            r.setUserId(AppConfig.userId + "");
            r.setUserName(AppConfig.userName);
            r.setArticleId(temp.id); // 关联内容ID
            r.setArticle(temp.title); // 关联内容名称
            ActionStatsManager.getInstance().recordAction(r);
            Intent intent = new Intent(task.context,
                    FragmentContentActivity.class);
            intent.putExtra("NewsAcLifesParent", temp);
            // Mode 0 tags the item as NewsLifes and mode 1 as NewsChannelNews; any other mode
            // keeps the item's existing type.
            if (task.mode == 0) {
                temp.setType(NewsType.NewsLifes.ordinal());
            }
            if (task.mode == 1) {
                temp.setType(NewsType.NewsChannelNews
                        .ordinal());
            }
            intent.putExtra("type", temp.getType());
            task.context.startActivity(intent);
        }
    }
}

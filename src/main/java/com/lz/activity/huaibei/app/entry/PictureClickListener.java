/*
 * Opens an enlarged view when the content picture is tapped. If the launching intent carries a
 * "pictures" list, that list goes to GalleryPictureActivity. Otherwise, if the load task produced
 * a result, its URL at result[1] goes to PictureZoomViewActivity. A null result with no list does
 * nothing.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;


/**
 * 图片单击事件的监听器
 */
class PictureClickListener implements View.OnClickListener {

    final PictureLoadTask task;

    final Object[] result;

    PictureClickListener(PictureLoadTask task, Object[] result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        if (task.activity.getIntent().getExtras().containsKey("pictures")) {
            Intent it = new Intent();
            it.putExtra("pictures", task.activity.getIntent().getExtras().getParcelableArrayList("pictures"));
            it.setClass(task.activity.context, GalleryPictureActivity.class);
            task.activity.startActivity(it);
        } else if (result != null) {
            Intent it = new Intent();
            it.putExtra("url", result[1].toString());
            it.setClass(task.activity.context, PictureZoomViewActivity.class);
            task.activity.startActivity(it);
        }
    }
}

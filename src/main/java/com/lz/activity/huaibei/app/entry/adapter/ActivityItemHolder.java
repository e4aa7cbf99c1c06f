/*
 * Caches one activity row's image and text views; ActivityListAdapter.getView stores it as the row
 * tag so recycled rows skip findViewById.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityItemHolder
{
    ImageView image;
    TextView text;
    TextView title;
    final ActivityListAdapter adapter;
    
    ActivityItemHolder(ActivityListAdapter activitylistadapter)
    {
        super();
        adapter = activitylistadapter;
    }
}

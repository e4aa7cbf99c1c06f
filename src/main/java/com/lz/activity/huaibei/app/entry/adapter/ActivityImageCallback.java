/*
 * Image-load callback for ActivityListAdapter rows. It finds the row's ImageView inside the list
 * parent by the URL tag that getView set. It then shows the loaded drawable or, when the load gave
 * null, the default_advertisement.jpg asset. If no view in the parent carries that tag, as when
 * the row has been retagged with another URL, nothing changes.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.ImageCallback;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class ActivityImageCallback implements ImageCallback{
	
	final ViewGroup parent;
	final ActivityListAdapter adapter;
	
	ActivityImageCallback(ActivityListAdapter activitylistadapter, ViewGroup viewgroup)
    {
		adapter = activitylistadapter;
		parent = viewgroup;
    }
	
	public void onImageLoaded(Drawable drawable, String s)
    {
        ImageView imageview = (ImageView)parent.findViewWithTag(s);
        if(drawable != null && imageview != null) {
            imageview.setImageDrawable(drawable);
        } else if(drawable == null && imageview != null) {
            Drawable defaultDrawable = NetworkUtils.loadBitmapDrawable(adapter.context, "default_advertisement.jpg");
            imageview.setImageDrawable(defaultDrawable);
        }

    }
}

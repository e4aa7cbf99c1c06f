package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ImageCallback;

/**
 * Sets the loaded image on the holder captured at request time.
 */
class NewsImageCallback implements ImageCallback
{

    final NewsListAdapter adapter;
    final NewsItemHolder holder;
    
    NewsImageCallback(NewsListAdapter newslistadapter, NewsItemHolder newsitemholder)
    {
    	adapter = newslistadapter;
        holder = newsitemholder;
    }
    
    /**
     * A recycled row may already show another item by the time this runs, so the image view's
     * tag is compared with the loaded url before the image is set.
     */
    public void onImageLoaded(Drawable drawable, String s)
    {
        if(holder.image != null)
        {
            Object tag = holder.image.getTag();
            if(tag != null && s != null && !s.equals(tag))
                return;
        }
        if(drawable == null && holder.image != null)
            holder.image.setBackgroundResource(R.drawable.lz_image_loadinglogo);
        if(drawable != null && holder.image != null)
            holder.image.setBackgroundDrawable(drawable);
    }
    
}

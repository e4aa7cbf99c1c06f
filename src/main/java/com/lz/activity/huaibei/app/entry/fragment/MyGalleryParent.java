/*
 * Stacks a MyGallery and its ScrollPageAdvertment dot strip in one RelativeLayout. Both
 * constructors call initViews, which builds the strip and hands the same instance to the gallery.
 * setAdsParams pins the strip to the bottom.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.view.ScrollPageAdvertment;

/**
 * gallery父layout,处理部分广告滚动动作
 * 
 * 
 */
public class MyGalleryParent extends RelativeLayout
{
   private MyGallery gallery;
   
   private ScrollPageAdvertment ads;
   
    public MyGalleryParent(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }
    
    public MyGalleryParent(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }
    // gallery 画廊布局，自定义
    public void initViews(Context context)
    {
            // The gallery is added first, so the strip, added second, is drawn over it.
            ads = new ScrollPageAdvertment(context);
            gallery = new MyGallery(context, ads);
            addView(gallery);
            addView(ads);
    }
    
    public ScrollPageAdvertment getAds()
    {
        return ads;
    }
    
    public MyGallery getGallery()
    {
        return gallery;
    }
    
    /**
     * Replaces only this reference; the strip already added as a child and held by the gallery
     * stays as it was.
     */
    public void setAds(ScrollPageAdvertment ads)
    {
        this.ads = ads;
    }
    
    public void setAdsParams(Context context)
    {
        // The strip spans the full width at the height of the twentyfive dimension, aligned to the
        // bottom. Its content sits at the right and is vertically centred; the two gravity flags
        // use separate bits, so adding them equals OR-ing them.
        float margin = context.getResources().getDimension(R.dimen.twentyfive);
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) margin);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ads.setGravity(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
        ads.setLayoutParams(layoutParams);
    }
    
    public void setGallery(MyGallery gallery)
    {
        this.gallery = gallery;
    }
    
    
}

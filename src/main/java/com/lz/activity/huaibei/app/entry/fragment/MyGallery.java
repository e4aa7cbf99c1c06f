/*
 * A Gallery that advances on a timer and keeps an enclosing ViewPager from taking its horizontal
 * drags. The constructor taking a ScrollPageAdvertment schedules GalleryAutoScrollTask after one
 * second, then every six seconds. Detaching cancels the timer and clears handler messages, and
 * reattaching schedules a fresh timer and task. Flings move one item through D-pad key events. The
 * ViewPager is whatever setmPager supplied; with none, touch handling is the Gallery's own.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.lz.activity.huaibei.app.entry.view.ScrollPageAdvertment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义画廊类
 * 
 * 
 */
public class MyGallery extends Gallery implements GestureDetector.OnGestureListener
{
    Timer timer = new Timer();
    
    Handler handler = new GalleryMessageHandler(this);
    
    TimerTask autoScrollTask = new GalleryAutoScrollTask(this);
    
    /**
     * Set to true by flings and by move events while a pager is set, and never reset here.
     */
    public boolean userScrolled = false;
    
    ScrollPageAdvertment ads;
    
    /**
     * Only the constructor taking an ads strip sets this, so a gallery built from XML attributes
     * never auto-scrolls.
     */
    private boolean autoScrollEnabled = false;
    
    /**
     * Records that the current Timer was cancelled, since a cancelled Timer cannot schedule again.
     */
    private boolean autoScrollCancelled = false;
    
    /**
     * Builds its own dot strip and starts the auto-scroll timer.
     */
    public MyGallery(Context context)
    {
        this(context, new ScrollPageAdvertment(context));
    }
    
    public MyGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MyGallery(Context context, ScrollPageAdvertment ads)
    {
        super(context);
        this.ads = ads;
        setFadingEdgeLength(0);
        timer.schedule(autoScrollTask, 1000L, 6000L);
        autoScrollEnabled = true;
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A cancelled Timer and an already scheduled TimerTask cannot be reused, so both are
        // recreated.
        if (autoScrollEnabled && autoScrollCancelled)
        {
            timer = new Timer();
            autoScrollTask = new GalleryAutoScrollTask(this);
            timer.schedule(autoScrollTask, 1000L, 6000L);
            autoScrollCancelled = false;
        }
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        if (!autoScrollCancelled)
        {
            timer.cancel();
            autoScrollCancelled = true;
        }
        // Drops pending messages so none are handled after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
    
   
    
    private boolean isRightSwipe(MotionEvent e1, MotionEvent e2)
    {
        return (e2.getX() > e1.getX());
    }
    
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Each touch event asks the pager not to intercept, so horizontal drags scroll the gallery
        // instead of turning pages.
        ViewPager vp = this.getmPager();
        if (vp != null )
        {
            vp.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
    
    private ViewPager pager;
    
    public ViewPager getmPager()
    {
        return pager;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Keycode 21 is KEYCODE_DPAD_LEFT and 22 is KEYCODE_DPAD_RIGHT. A rightward fling steps to
        // the previous item and a leftward one to the next, one item whatever the velocity.
        int keyCode;
        if (isRightSwipe(e1, e2))
            keyCode = 21;
        else
            keyCode = 22;
        onKeyDown(keyCode, null);
        userScrolled = true;
        return true;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        ViewPager vp = this.getmPager();
        if (vp != null )
        {
            vp.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        ViewPager vp = this.getmPager();
        if (vp != null )
        {
            vp.requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                userScrolled = true;
            }
        }
        return super.onTouchEvent(event);
    }
    
    public void setmPager(ViewPager mPager)
    {
        this.pager = mPager;
    }
    
}

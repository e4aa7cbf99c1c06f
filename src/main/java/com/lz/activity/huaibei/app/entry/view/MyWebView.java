/*
 * A WebView that turns horizontal flings into page turns on a ContentDisplyer. Each touch passes
 * through a GestureDetector before WebView's own handling, so scrolling and zoom still work.
 * onFling turns a page only when the scale is within 0.01 of initScale, the vertical travel stays
 * within a threshold, and the horizontal travel and speed exceed theirs. getX, getY, setX and setY
 * are overridden to read and write stored touch coordinates instead of the view position.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

/**
 * 支持左右滑动翻页的webview
 * 
 */
public class MyWebView extends WebView implements GestureDetector.OnGestureListener {
	
	private Context context;
	
	/**
	 * Uses this view as the listener, so the detector calls back onDown, onFling and the other
	 * gesture methods below.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);
	//用于记录笔的坐标
	private float touchX;
	private float touchY;
	//获取webview初始缩放基础
	private float initScale;
	

    /**
     * Set only by the constructor that takes a ContentDisplyer; the layout constructors leave it
     * null.
     */
    private ContentDisplyer pageTurner;
    
    // min distance to fire swipe, in pixels
    private final int horizontalThreshold;
    /**
     * Both thresholds take 13% of screen width as dp and convert it: 1080 px width gives 140, and
     * at density 3.0 that becomes 420 px.
     */
    private final int verticalThreshold;
    // min speed to fire swipe, in pixels/sec
    private final int minFlingVelocity = 50;
    // max scale difference from the initial scale
    private final float scaleTolerance = 0.01f;
    
    
	
	public float getInitScale() {
		return initScale;
	}

	/**
	 * onFling ignores gestures while getScale() differs from this by 0.01 or more, so it should
	 * hold the page's starting scale.
	 */
	public void setInitScale(float initScale) {
		this.initScale = initScale;
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalThreshold =  dpToPx(this.context, (int)(ScreenMetrics.getInstance().getScreenWidth()*0.13));
		verticalThreshold = dpToPx(this.context, (int)(ScreenMetrics.getInstance().getScreenWidth()*0.13));
	}
	
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		horizontalThreshold = dpToPx(this.context, (int)(ScreenMetrics.getInstance().getScreenWidth()*0.13));
		verticalThreshold = dpToPx(this.context, (int)(ScreenMetrics.getInstance().getScreenWidth()*0.13));
	}

	public MyWebView(Context context, ContentDisplyer pageTurner) {
		super(context);
		horizontalThreshold =  dpToPx(this.context, (int)(ScreenMetrics.getInstance().getScreenWidth()*0.13));
		verticalThreshold = dpToPx(this.context, (int)(ScreenMetrics.getInstance().getScreenWidth()*0.13));
		this.pageTurner = pageTurner;
		this.context = context;
		
	}
	
	private int dpToPx(Context context,float dp) {
		// Adding 0.5 before truncating rounds to nearest, e.g. 140 dp at density 2.0 gives 280.5,
		// then 280.
		return (int) (dp * this.getResources().getDisplayMetrics().density + 0.5f);
		}

	/* 
	 * 返回笔的x坐标(non-Javadoc)
	 * @see android.view.View#getX()
	 */
	@Override
	public float getX() {
		return touchX;
	}
	
	/* 
	 * 返回笔的y坐标(non-Javadoc)
	 * @see android.view.View#getY()
	 */
	@Override
	public float getY() {
		return touchY;
	}

	/* 
	 * 设置笔的x坐标
	 * @see android.view.View#setX(float)
	 */
	@Override
	public void setX(float x) {
		this.touchX = x;
	}

	/* 
	 * 设置笔的y坐标
	 * @see android.view.View#setY(float)
	 */
	@Override
	public void setY(float y) {
		this.touchY = y;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// The detector only observes; the value returned is WebView's, so the gesture callbacks'
		// return values don't affect dispatch.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// if user is zooming, don't register gesture
		if(Math.abs(getScale() - getInitScale()) >= scaleTolerance) {
			return false;
		}
		
		// if user is vertically scrolling, don't register gesture
		if(Math.abs(e1.getY() - e2.getY()) > verticalThreshold) {
			return false;
		}
		
		// fling right-to-left
		if(e1.getX() - e2.getX() > horizontalThreshold && Math.abs(velocityX) > minFlingVelocity ) {
			pageTurner.nextPage();
		}else if(e2.getX() - e1.getX() > horizontalThreshold && Math.abs(velocityX) > minFlingVelocity ) {
			// fling left-to-right
			pageTurner.prePage();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


}

/*
 * Draws a row of page-indicator dots centered on the screen width, with the current dot red and
 * the rest grey. Spacing and radius are derived from the screen width. countSize and
 * currentPosition are set by callers, or by onScrollToScreen when the view serves as a
 * ScrollToScreenCallback.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View implements ScrollToScreenCallback {
	private Activity activity;

	private int dotSpacing =0 ;
	private int screenWidth = 0;
	private int dotRadius = 0;
	private int startX = 0;
	
	private int countSize = 0;
	private int currentPosition = 0;

	private Paint paint = new Paint();
	private int noSelectorColor = 0xffffffff;
	
	public DotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Shift binds weaker than division: width 1080 gives 1080/4 = 270, then 270 >> 3 = 33 px
		// spacing and a radius of 33/4 = 8.
		dotSpacing = screenWidth / 4 >> 3;
		dotRadius = dotSpacing / 4;
	}

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		dotSpacing = screenWidth / 4 >> 3;
		dotRadius = dotSpacing / 4;
	}

	public DotView(Context context) {
		super(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		dotSpacing = screenWidth / 4 >> 3;
		dotRadius = dotSpacing / 4;
	}

	public int getCountSize() {
		return countSize;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With 3 dots on 1080 px, (1080 - 99) >> 1 = 490; dot i is centered at 490 + (i+1)*33, and
		// at y equal to the radius so it touches the top edge.
		startX = (screenWidth - countSize * dotSpacing) >> 1;
		for (int i = 0; i < countSize; i++) {
			if(i==currentPosition){//选中的点颜色变
				paint.setColor(0xffff0000);
			}else{
				paint.setColor(0xffcccccc);//未选中的颜色变
			}
			canvas.drawCircle(startX + (i + 1) * dotSpacing, dotRadius,
					dotRadius, paint);
		}
	}

	/**
	 * 设置非选中状态颜色
	 */
	public void setColorNoselector(int noSelectorColor) {
		this.noSelectorColor = noSelectorColor;
	}

	/**
	 * 设置点的总数
	 */
	public void setCountSize(int countSize) {
		// Doesn't redraw by itself; the pager adapter calls setCurrentPosition next, which does.
		this.countSize = countSize;
	}
	
	/**
	 * 设置选中点位置
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		invalidate();
	}

	/**
	 * The activity ends when its pages are scrolled to the last one.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollToScreen(int page) {
		setCurrentPosition(page);
		// With 4 dots, reaching page 3 finishes the activity if one was set.
		if (activity != null && page == countSize - 1) {
			activity.finish();
		}
	}
}

/*
 * Holds two GridViews and a ListView created in code; a plain View can't hold children, so they
 * are never attached. onDraw paints each one directly onto this view's canvas, grids first and the
 * list last, so the list draws over them.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

public class PaperView extends View{

	private GridView firstGrid;
	private GridView secondGrid;
	private ListView listView;
	
	
	public PaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		firstGrid = new GridView(context);
		secondGrid = new GridView(context);
		listView = new ListView(context);
	}
	
	public PaperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		firstGrid = new GridView(context);
		secondGrid = new GridView(context);
		listView = new ListView(context);
	}
	
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		firstGrid.draw(canvas);
		secondGrid.draw(canvas);
		listView.draw(canvas);
	}

	
	
	
	
}

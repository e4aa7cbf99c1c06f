/*
 * Maps the indicator's four states onto the fragment's leftImage and rightImage, showing each one
 * with VISIBLE or removing it with GONE.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

import com.lz.activity.huaibei.app.entry.view.viewpagerindicator.IndicatorStateListener;

//改变图片状态
class NewsMainViewStateListener implements IndicatorStateListener {

	final NewsMainFragment fragment;
	
	NewsMainViewStateListener(NewsMainFragment fragmentRef)
	{
		fragment = fragmentRef;
	}
	
	@Override
	public void showLeftOnly() {
		fragment.leftImage.setVisibility(View.VISIBLE);
		fragment.rightImage.setVisibility(View.GONE);
	}

	@Override
	public void showBoth() {
		fragment.leftImage.setVisibility(View.VISIBLE);
		fragment.rightImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void showRightOnly() {
		// GONE rather than INVISIBLE also frees the image's space in the layout.
		fragment.leftImage.setVisibility(View.GONE);
		fragment.rightImage.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideBoth() {
		fragment.leftImage.setVisibility(View.GONE);
		fragment.rightImage.setVisibility(View.GONE);
	}
	
}

/*
 * An ImageView that also holds a boolean default flag, true until setDefault changes it; it adds
 * no drawing or loading of its own.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewCache extends ImageView{
	private boolean isDefault=true;
	
	public ImageViewCache(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ImageViewCache(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
}

/*
 * Callback that receives a loaded Drawable together with the URL it was loaded from.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;

public interface DrawableLoadCallback {
	public abstract void onDrawableLoaded(Drawable drawable, String url);
}

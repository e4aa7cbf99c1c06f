/*
 * Receives a loaded Drawable, or null on failure, and its url.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	public abstract void onImageLoaded(Drawable drawable, String url);
}

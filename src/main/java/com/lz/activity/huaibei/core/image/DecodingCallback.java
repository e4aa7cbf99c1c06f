/*
 * Receives a decoded Drawable, or null on failure, and its url.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;

public interface DecodingCallback {
	public abstract void onDecoded(Drawable drawable, String url);

}

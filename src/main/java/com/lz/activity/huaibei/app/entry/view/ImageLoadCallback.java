package com.lz.activity.huaibei.app.entry.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.core.image.ImageCallback;

/**
 * Gives the loaded icon to the menu view it was requested for; BottomMenuView draws it on the
 * next pass.
 */
class ImageLoadCallback implements ImageCallback {
	final BottomMenuView view;

	ImageLoadCallback(BottomMenuView view) {
		this.view = view;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		// Only bitmap drawables are used; a null result or any other drawable leaves the previous
		// bitmap in place.
		if (drawable instanceof BitmapDrawable) {
			view.bitmap = ((BitmapDrawable) drawable).getBitmap();
			// postInvalidate works from any thread, unlike invalidate.
			view.postInvalidate();
		}
	}
}

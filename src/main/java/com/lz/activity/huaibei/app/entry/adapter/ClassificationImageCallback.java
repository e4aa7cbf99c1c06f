/*
 * Receives DiskImageLoader's result for one classification cell and sets the drawable on that
 * cell's ImageView.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.core.image.ImageCallback;

class ClassificationImageCallback implements ImageCallback {
	



	final ClassificationAdapter adapter;
	final ClassificationHolder holder;
	ClassificationImageCallback(ClassificationAdapter nclassificationadapter, ClassificationHolder classificationholder) {
		adapter = nclassificationadapter;
		holder = classificationholder;
		
	}
	@Override
	public void onImageLoaded(Drawable drawable, String s) {
		// The tag holds the URL the cell currently wants. A mismatch means the cell was recycled
		// for another item, so the late picture is dropped. A null tag lets any picture through.
		Object tag = holder.imageView.getTag();
		if (drawable != null && (tag == null || tag.equals(s))){
			holder.imageView.setImageDrawable(drawable);
		}
	}
}

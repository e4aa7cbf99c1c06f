/*
 * Dialog that shows a titled, black-backed scrolling strip of images, one ImageView per path in
 * the order ImageCacheTask collected them. The bitmaps are decoded in onCreate at fill-parent
 * size, and the views are built with the task's context.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.view.ContentScrollViewGroup;
import com.lz.activity.huaibei.core.image.BitmapUtils;

import java.lang.ref.SoftReference;
import java.util.List;

class ImageRegionDialog extends Dialog {
	private String title;
	private List imagePaths;
	private ContentScrollViewGroup scrollLayout;

	final ImageCacheTask imageCacheTask;

	public ImageRegionDialog(ImageCacheTask imageCacheTask, Context context,
			String title, List imagePaths) {
		super(context);
		this.imageCacheTask = imageCacheTask;
		this.title = title;
		this.imagePaths = imagePaths;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_region);
		scrollLayout = (ContentScrollViewGroup) this.findViewById(R.id.imageScrollView);
		// 0xff000000 is opaque black.
		scrollLayout.setBackgroundColor(0xff000000);
		this.setTitle(title);
		for (Object imagePath : imagePaths) {
			// The SoftReference is read right away, so once setImageBitmap runs the view holds the
			// bitmap directly; a path that fails to decode leaves its ImageView empty.
			SoftReference bm = new SoftReference(BitmapUtils.decodeFile((String) imagePath));
			ImageView imageView = new ImageView(this.imageCacheTask.context);
			imageView.setImageBitmap((Bitmap) bm.get());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			scrollLayout.addView(imageView, params);
		}
	}
}

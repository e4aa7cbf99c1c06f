/*
 * Receives the result of an asynchronous banner image load and applies it only if an ImageView
 * under the adapter's parentView is still tagged with that image's URL. A loaded drawable also
 * sets the title text; a null drawable shows the bundled default advertisement picture instead.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.image.ImageCallback;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.lang.ref.SoftReference;

class AdImageCallback implements ImageCallback{
	
	final AdGalleryAdapter adapter;
	final AdItemHolder holder;
	final NewsChannelNews news;
	
	AdImageCallback(AdGalleryAdapter adapter, AdItemHolder holder, NewsChannelNews news){
		this.adapter = adapter;
		this.holder = holder;
		this.news = news;
	}
	
	@Override
	public void onImageLoaded(Drawable imageDrawable, String imgUrl) {
		// A null lookup means no view still carries this URL, because it was reused or already
		// given an image, and the result is dropped.
		ImageView imageViewByTag = (ImageView) adapter.parentView
				.findViewWithTag(imgUrl);
		if (imageDrawable != null && imageViewByTag != null) {
			holder.titleView.setText(" "+(news.title == null ? "" : news.title.toString()));
			imageViewByTag.setBackgroundDrawable(imageDrawable);
			imageViewByTag.setTag(holder);
		}
		else if(imageDrawable == null && imageViewByTag != null){
			Drawable defaultPic = NetworkUtils.loadBitmapDrawable(adapter.context,
					"default_advertisement.jpg");
			SoftReference mSoftRef = new SoftReference(defaultPic);
			defaultPic = (Drawable) mSoftRef.get();
			imageViewByTag.setBackgroundDrawable(defaultPic);
		}
	}

}

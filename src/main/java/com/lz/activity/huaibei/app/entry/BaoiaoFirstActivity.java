/*
 * Shows one full-screen image loaded by NetworkUtils from "help_baoliao.png"; tapping the image
 * hands control to FeedbackEmailListener.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.NetworkUtils;

/**
 * “我要报新闻的第一页，各个模块都有”
 */
public class BaoiaoFirstActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The image view is built with the application context rather than the activity.
		ImageView imageView = new ImageView(getApplication());
		Drawable drawable = NetworkUtils.loadBitmapDrawable(getApplication(), "help_baoliao.png");
		imageView.setImageDrawable(drawable);
		setContentView(imageView);
		imageView.setOnClickListener(new FeedbackEmailListener(this));
	}
}

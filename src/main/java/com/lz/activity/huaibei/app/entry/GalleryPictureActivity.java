/*
 * Fills a black ContentScrollViewGroup with one full-size page for each picture in the "pictures"
 * extra. Each page shows the picture's title on a translucent strip and starts a
 * GalleryBitmapLoadTask for the base URL plus the picture's path. The image also gets a
 * GalleryPictureClickListener carrying that same path.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.view.ContentScrollViewGroup;
import com.lz.activity.huaibei.app.service.NewsChannelNewPicture;
import com.lz.activity.huaibei.net.http.AppConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class GalleryPictureActivity extends Activity {

    Context context;
    private ContentScrollViewGroup scrollLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.image_region);
	this.context = this;

	this.scrollLayout = (ContentScrollViewGroup) findViewById(R.id.imageScrollView);
	this.scrollLayout.setBackgroundColor(Color.BLACK);

	Intent intent = getIntent();
	// getParcelableArrayListExtra returns null when the extra is absent, and the loop would then
	// throw NullPointerException, so senders must always supply the list.
	ArrayList<NewsChannelNewPicture> list = intent
		.getParcelableArrayListExtra("pictures");
	for (NewsChannelNewPicture picture : list) {
	    View imageView = LayoutInflater.from(context).inflate(R.layout.shouye_guanggao, null);
	    ImageView imageFlash = (ImageView) imageView.findViewById(R.id.ads_pic);
	    TextView textView = (TextView) imageView.findViewById(R.id.ads_text);
	    textView.setBackgroundResource(R.drawable.lz_flash_ads_textbg);
	    // An alpha of 200 out of 255 leaves the strip about 78% opaque, so the picture shows
	    // faintly through it.
	    textView.getBackground().setAlpha(200);
	    textView.setText(picture.title);
	    textView.setVisibility(View.VISIBLE);

	    try {
		// The URL is built by plain concatenation, so imageUrl must be a path relative to the base
		// URL. On a malformed result the error is only printed, and the page is still added with
		// no load started.
		new GalleryBitmapLoadTask(this, imageFlash).execute(new URL(AppConfig.getBaseUrl() + picture.imageUrl));
	    } catch(MalformedURLException ex) {
		ex.printStackTrace();
	    }

	    imageFlash.setOnClickListener(new GalleryPictureClickListener(this, picture.imageUrl));

	    this.scrollLayout.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			 ViewGroup.LayoutParams.FILL_PARENT));
	}
    }
}

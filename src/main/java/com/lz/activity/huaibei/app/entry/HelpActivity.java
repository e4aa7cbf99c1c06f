/*
 * Shows the help tour: it reads three images from assets, adds each one as an ImageView page to
 * the scroll group, and links the dot indicator. The indicator gets the page count and position 0,
 * and is set as the scroll callback so it follows page changes. The screen then stores "help" =
 * "yes" in the preferences named by the "app_preference" system property, which
 * LauncherApplication sets, and starts a CacheClearThread.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.view.DotView;
import com.lz.activity.huaibei.app.entry.view.ContentScrollViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public class HelpActivity extends Activity {

    private ContentScrollViewGroup scrollViewGroup;
    private DotView pageControlView;

    private SharedPreferences preferences;

    private ArrayList drawables = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.help);

	scrollViewGroup = (ContentScrollViewGroup) findViewById(R.id.helpScrollView);

	pageControlView = (DotView) findViewById(R.id.helpScrollControl);
	pageControlView.setActivity(this);
	// 从assets这个目录中读取背景图片
	try {
	    InputStream is = this.getResources().getAssets().open("help3.png");
	    // The SoftReference is read back at once, and the list then holds a strong reference to
	    // the drawable.
	    SoftReference<Drawable> r = new SoftReference(new BitmapDrawable(
		    is));
	    drawables.add(r.get());
	    is.close();

	    is = this.getResources().getAssets().open("help4.png");
	    r = new SoftReference(new BitmapDrawable(is));
	    drawables.add(r.get());
	    is.close();

	    is = this.getResources().getAssets().open("help3.png");
	    r = new SoftReference(new BitmapDrawable(is));
	    drawables.add(r.get());
	    is.close();
	} catch (IOException e) {
	    // An IOException stops the reading, so only the images read before the failure become
	    // pages.
	    e.printStackTrace();
	}

	// 设置引导图片
	for (Iterator iterator = drawables.iterator(); iterator.hasNext();) {
	    // The raw list holds Drawables only, which is what makes this cast hold.
	    Drawable help = (Drawable) iterator.next();
	    final ImageView iv = new ImageView(this);
	    iv.setBackgroundDrawable(help);
	    scrollViewGroup.addView(iv);
	}
	// The count comes from the actual child count, so the dots match the pages even when fewer
	// than three images loaded.
	pageControlView.setCountSize(scrollViewGroup.getChildCount());
	pageControlView.setCurrentPosition(0);

	scrollViewGroup.setScrollToScreenCallback(pageControlView);

	// 记录是否第一次进入应用程序
	preferences = getSharedPreferences(System.getProperty("app_preference"),
		Context.MODE_PRIVATE);
	// Writing "help" here records that the tour was shown; commit writes synchronously before the
	// cache thread starts.
	SharedPreferences.Editor editor = preferences.edit();
	editor.putString("help", "yes");
	editor.commit();

	// Runs after the preference write, on its own thread, so clearing the cache does not block
	// creation.
	new CacheClearThread(this).start();
    }
}

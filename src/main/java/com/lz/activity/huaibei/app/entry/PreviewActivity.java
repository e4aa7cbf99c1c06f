package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.HotRegionTask;
import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;

/**
 * Shows the preview issue (for a logged-in preview account) in a ContentDisplyer; its hot regions
 * come from the preview region data while it is open.
 */
public class PreviewActivity extends Activity {
	Context context;
	FrameLayout contentLayout;
	ContentDisplyer paperView;
	String currentVolumeId;
	/** Plate to mark in the name list once the page has loaded; -1 for none. */
	int position = -1;
	ProgressDialog dialog;
	/**
	 * Created on the main thread, so its messages are handled there, whichever thread calls
	 * showLoading or hideLoading.
	 */
	private Handler handler = new DialogHandler(this);

	void showLoading() {
		handler.sendEmptyMessage(1);
	}

	void hideLoading() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * Called before another plate replaces the one shown.
	 */
	void resetContent() {
		showLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_container);
		context = this;
		// This is a static flag: it stays set for every HotRegionTask in the process until
		// something clears it.
		HotRegionTask.useCache = true;
		contentLayout = (FrameLayout) findViewById(R.id.welcomeFrame);
		paperView = new ContentDisplyer(this, new DialogDismissListener(this));
		contentLayout.addView(paperView, FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		paperView.getWebView().setWebViewClient(new PreviewWebViewClient(this));
		// Shown before the task starts, so the dialog covers the whole load.
		showLoading();
		new PreviewLoadTask(this).execute(new Object[] { context });
	}
}

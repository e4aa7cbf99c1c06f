/*
 * Shows a Weibo page in a WebView. onCreate inflates the layout, sizes the top bar, wires the
 * navigation controls to one shared listener, reads a uid from the launching intent, then
 * configures the WebView and posts a PageLoadRunnable to load it. onNewIntent parses the new
 * intent and posts a fresh PageLoadRunnable. The helper objects receive this activity, whose uid
 * and webView fields hold the state between these steps.
 */
package com.lz.activity.huaibei.core.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class PaperWeiboActivity extends Activity {
	/**
	 * parseIntent compares only the scheme of this URI with the incoming data URI.
	 */
	private static final Uri profileUri = Uri
			.parse("devdiv://sina_profileurlhuaibeiphone");

	static int i = 1;
	WebView webView;
	private Button backButton;
	private RelativeLayout topBar;
	private TextView weibo_title;
	String uid;

	ImageView forummain_previous, forummain_forward;
	ProgressBar probar_forum;
	/**
	 * A single listener instance, built with this activity, handles the previous, forward and back
	 * clicks.
	 */
	private OnClickListener al = new PaperNavClickListener(
			PaperWeiboActivity.this);

	protected void initViews() {
		backButton = (Button) findViewById(R.id.more_wonderfulbackBtn);
		topBar = (RelativeLayout) findViewById(R.id.more_wonderfulTop);
		// The top bar is 9.3% of the screen height, so a 1280 px screen gives (int) 119.04 = 119
		// px.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093));
		topBar.setLayoutParams(lp);

		weibo_title = (TextView) findViewById(R.id.weibo_title);
		weibo_title.setTextColor(Color.RED);
		probar_forum = (ProgressBar) findViewById(R.id.processbar);
		forummain_previous = (ImageView) findViewById(R.id.forummain_previous);
		forummain_forward = (ImageView) findViewById(R.id.forummain_forward);
		webView = (WebView) findViewById(R.id.moreWonder_web);
		// Both arrows start hidden but still get the click listener.
		forummain_previous.setVisibility(View.INVISIBLE);
		forummain_forward.setVisibility(View.INVISIBLE);
		forummain_previous.setOnClickListener(al);
		forummain_forward.setOnClickListener(al);
		backButton.setOnClickListener(al);
	}

	/**
	 * Without a data URI, uid keeps its earlier value, which matters when onNewIntent calls this
	 * again.
	 */
	protected void parseIntent() {
		Uri topicUri = getIntent().getData();
		if (topicUri == null) {
			return;
		}

		// When the scheme matches, uid comes from the "uid" query parameter. Only if that is
		// missing does it fall back to the "uid" extra and set the title from the "name" extra, so
		// a query-supplied uid leaves the title unchanged.
		if (PaperWeiboActivity.profileUri.getScheme().equals(topicUri.getScheme())) {
			uid = topicUri.getQueryParameter("uid");
			if (uid == null) {
				uid = getIntent().getStringExtra("uid");
				weibo_title.setText(getIntent().getStringExtra("name"));
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView() {

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);
		settings.setPluginState(PluginState.ON);
		settings.setDomStorageEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		settings.setRenderPriority(RenderPriority.HIGH);
		settings.setUseWideViewPort(false);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		// This later call overrides the false set above, so the wide viewport ends up enabled.
		settings.setUseWideViewPort(true);
		settings.setLoadsImagesAutomatically(true);

		// The posted runnable runs later on the UI thread's queue, so the two clients set just
		// below are in place before the page loads.
		webView.post(new PageLoadRunnable(PaperWeiboActivity.this));

		webView.setWebChromeClient(new ProgressChromeClient(
				PaperWeiboActivity.this));
		webView.setWebViewClient(new WeiboWebViewClient(PaperWeiboActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.paper_webweibo);
		super.onCreate(savedInstanceState);
		// initViews must follow setContentView because it looks up views, and parseIntent must
		// follow initViews because it writes to weibo_title.
		initViews();
		parseIntent();
		initWebView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets parseIntent's getIntent() see the new data instead of
		// the original launch intent.
		setIntent(intent);
		parseIntent();
		webView.post(new PageLoadRunnable(PaperWeiboActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

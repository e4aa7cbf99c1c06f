/*
 * Shows an official microblog page in a WebView with back and forward buttons and a progress bar,
 * through three BaseActivity hooks. initViews finds the views and sizes the top bar, and loadData
 * reads the title and URL from the extras and trims the title. initListeners configures the
 * WebView and loads the URL. setContentView runs before super.onCreate, so the layout is in place
 * for any view lookup in BaseActivity.onCreate.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

/**
 * 我的官方微博
 * 
 */

public class PaperWeiboActivity extends BaseActivity {

    private Button backButton;
    private RelativeLayout topBar;
    private TextView titleView;
    ImageView previousButton;
    ImageView forwardButton;
    WebView webView;

    ProgressBar progressBar;

    private String title;
    private String url;

    @Override
    protected void initViews() {

	backButton = (Button) findViewById(R.id.more_wonderfulbackBtn);

	topBar = (RelativeLayout) findViewById(R.id.more_wonderfulTop);
	// The bar is 9.3% of the recorded screen height, e.g. 1280 × 0.093 = 119 pixels after the int
	// cast.
	topBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));

	// 进度条
	progressBar = (ProgressBar) findViewById(R.id.processbar);

	// 回退按钮
	previousButton = (ImageView) findViewById(R.id.forummain_previous);
	// 前进按钮
	forwardButton = (ImageView) findViewById(R.id.forummain_forward);

	titleView = (TextView) findViewById(R.id.weibo_title);

	// clickListener is a field initialiser, so it already exists when initViews attaches it to
	// both buttons.
	previousButton.setOnClickListener(clickListener);
	forwardButton.setOnClickListener(clickListener);

	webView = (WebView) findViewById(R.id.moreWonder_web);
    }

    @Override
    protected void loadData() {
	// The extras must carry "weibo_title", otherwise the contains calls below throw
	// NullPointerException.
	Bundle bundle = getIntent().getExtras();
	title = bundle.getString("weibo_title");
	url = bundle.getString("weibo_url");

	// Two platform names and then the suffix "官方微博" are removed, so a title made of a platform
	// prefix, a name and that suffix shows as the name alone.
	if (title.contains("腾讯")) {
	    title = title.replace("腾讯", "");
	}
	if (title.contains("新浪")) {
	    title = title.replace("新浪", "");
	}
	titleView.setText(title.replace("官方微博", ""));
    }

    @Override
    protected void initListeners() {

	// url is the field filled in loadData, so loadData must have run before this method or the
	// WebView gets a null address.
	backButton.setOnClickListener(new FinishClickListener(this));

	WebSettings settings = webView.getSettings();
	settings.setJavaScriptEnabled(true);
	settings.setBuiltInZoomControls(true);
	settings.setLoadWithOverviewMode(true);
	settings.setUseWideViewPort(true);
	// LOAD_CACHE_ELSE_NETWORK serves any cached copy even if it is stale, and goes to the network
	// only when nothing is cached.
	settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	settings.setLoadsImagesAutomatically(true);
	// 加载微博地址
	webView.loadUrl(url);
	webView.setWebChromeClient(new ProgressChromeClient(PaperWeiboActivity.this));
	webView.setWebViewClient(new WeiboWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	setContentView(R.layout.paper_webweibo);
	super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	handler.sendEmptyMessage(2);
    }

    /**
     * 监听点击后退按钮 / 前进按钮
     * 
     */
    private View.OnClickListener clickListener = new ForwardBackClickListener(this);

}

/*
 * Shows the forum page in a WebView with previous and forward arrows. onCreateView inflates the
 * themed layout, hides the title bar and back button, starts both arrows invisible and sends their
 * clicks to NavClickListener. It then calls initWebView, which configures the settings and
 * attaches ForumChromeClient and ForumWebViewClient before LoadForumUrlTask loads the forum page.
 * The clients and listener reach webView, progressBar and both arrows through package-private
 * fields, so those fields must be assigned before initWebView runs.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class ForumWebFragment extends Fragment {
    private View rootView;
    private WebSettings webSettings;
    /**
     * A single instance created when the class loads. getInstance always returns this same object.
     */
    static ForumWebFragment instance = new ForumWebFragment();
    /**
     * Package-private so that LoadForumUrlTask, NavClickListener and both web clients can drive
     * the page. It is null until onCreateView runs.
     */
    WebView webView = null;
    ProgressBar progressBar;
    ImageView previousButton;
    ImageView forwardButton;

    public static ForumWebFragment getInstance() {
        return instance;
    }

    /**
     * One listener serves both arrows and tells them apart by view id.
     */
    private View.OnClickListener navClickListener = new NavClickListener(this);

    /**
     * Settings are applied first, then the clients, so the first load already runs with both.
     */
    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小 controler
        webSettings.setSupportZoom(true);// 可以缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setPressed(false);
        webView.setWebChromeClient(new ForumChromeClient(this));
        webView.setWebViewClient(new ForumWebViewClient(this));
        // When called from onCreateView on the main thread, runOnUiThread runs the load at once
        // instead of queuing it.
        getActivity().runOnUiThread(new LoadForumUrlTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
                             Bundle paramBundle) {
        LayoutInflater localThemedLayoutInflater = paramLayoutInflater
                .cloneInContext(new ContextThemeWrapper(getActivity(),
                        R.style.StyledIndicators));
        rootView = localThemedLayoutInflater.inflate(R.layout.paper_webweibo, paramViewGroup, false);

        RelativeLayout topView = (RelativeLayout) rootView.findViewById(R.id.more_wonderfulTop);
        // The top bar is hidden but still sized to 9.3% of the screen height. For example, a
        // height of 1920 gives 178 px after the int cast.
        topView.setVisibility(View.GONE);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093));
        topView.setLayoutParams(topParams);

        webView = (WebView) rootView.findViewById(R.id.moreWonder_web);
        progressBar = (ProgressBar) rootView.findViewById(R.id.processbar);

        rootView.findViewById(R.id.more_wonderfulbackBtn).setVisibility(View.GONE);
        TextView tv = (TextView) rootView.findViewById(R.id.weibo_title);
        tv.setText(R.string.forum);

        previousButton = (ImageView) rootView.findViewById(R.id.forummain_previous);
        forwardButton = (ImageView) rootView.findViewById(R.id.forummain_forward);
        // Both arrows start hidden. ForumWebViewClient reveals previous after a followed link, and
        // NavClickListener reveals forward after a back step.
        previousButton.setVisibility(View.INVISIBLE);
        forwardButton.setVisibility(View.INVISIBLE);
        previousButton.setOnClickListener(navClickListener);
        forwardButton.setOnClickListener(navClickListener);

        initWebView();

        return rootView;
    }

}

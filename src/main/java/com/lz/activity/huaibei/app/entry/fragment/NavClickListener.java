/*
 * Handles the forum page's previous and forward arrows. Each click steps the WebView through its
 * history and keeps the arrows' visibility in step with canGoBack and canGoForward. A back step
 * always makes forward available, and a forward step always makes previous available.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

import com.lz.activity.huaibei.R;

class NavClickListener implements View.OnClickListener {
    final ForumWebFragment fragment;

    NavClickListener(ForumWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.forummain_previous:
                fragment.webView.goBack();
                if (!fragment.webView.canGoBack()) {
                    fragment.previousButton.setEnabled(false);
                    fragment.previousButton.setVisibility(View.INVISIBLE);
                }
                // Stepping back leaves a page ahead, so forward is enabled and shown without any
                // check.
                fragment.forwardButton.setEnabled(true);
                if (fragment.forwardButton.getVisibility() == View.INVISIBLE) {
                    fragment.forwardButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.forummain_forward:
                fragment.webView.goForward();
                if (!fragment.webView.canGoForward()) {
                    fragment.forwardButton.setVisibility(View.INVISIBLE);
                    fragment.forwardButton.setEnabled(false);

                }
                // Stepping forward leaves a page behind, so previous is enabled and shown without
                // any check.
                fragment.previousButton.setEnabled(true);
                if (fragment.previousButton.getVisibility() == View.INVISIBLE) {
                    fragment.previousButton.setVisibility(View.VISIBLE);
                }
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }

    }
}

package com.lz.activity.huaibei.app.entry.fragment;

import android.annotation.TargetApi;
import android.webkit.JavascriptInterface;

@TargetApi(19)
class ActivityDetailFragment$ActivityInterface
{
    
    @JavascriptInterface
    public void clickOnAndroid()
    {
        // Called from a JavaScript thread; showPopupWindow creates views, so it runs on the UI
        // thread.
        fragment.runOnUiThread(new Runnable() {
            public void run() {
                fragment.showPopupWindow();
            }
        });
    }
    
    final ActivityDetailFragment fragment;
    
    ActivityDetailFragment$ActivityInterface(ActivityDetailFragment detailFragment)
    {
        fragment = detailFragment;
    }
}

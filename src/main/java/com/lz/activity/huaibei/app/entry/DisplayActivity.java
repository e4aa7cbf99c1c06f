/*
 * Shows one newspaper issue in a full-screen frame, loading its content in the background from the
 * paper, volume and plate ids in the launching intent. onCreate sends the user to BootActivity
 * while AccountService is not yet registered. Otherwise it records the screen size, shares the
 * frame with the channel service, builds the content view and its WebView client, and starts
 * DisplayLoadTask. onNewIntent reuses the same screen for another issue through DisplayReloadTask.
 * The progress dialog is switched only by messages posted to the handler, so helper classes built
 * with this activity can drive it through getHandler.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;
import com.lz.activity.huaibei.app.entry.widget.OnCloseListener;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;

public class DisplayActivity extends Activity {
    Context context;
    FrameLayout container;
    ContentDisplyer contentDisplayer;
    boolean loading = true;
    int paperIndex = -1;
    /**
     * Receives code 1 from showProgress and code 0 from hideProgress; the helper classes given
     * this activity reach it through getHandler.
     */
    Handler handler = new PayResultHandler(this);
    ProgressDialog progressDialog;
    boolean firstLoad = true;
    boolean returnByFinish;

    /**
     * Posts a message instead of touching the dialog, so a caller on any thread can ask for the
     * change and the handler applies it in queue order.
     */
    final void showProgress() {
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    final void hideProgress() {
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
    }

    public Handler getHandler() {
        return handler;
    }

    private OnCloseListener touchListener = new DisplayReleaseCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_container);
        this.context = this;
        // Opened from inside the app it returns by finishing; opened alone (a notice) it starts the app.
        returnByFinish = !isTaskRoot();
        // Before the app has started (a notice tapped), the start runs first and then opens this
        // screen again, as WelcomeActivity hands over.
        if (ServiceLocator.getInstance().getService(AccountService.class) == null) {
            ((LauncherApplication) getApplication()).launchIntent = getIntent();
            // finish and return stop the rest of onCreate, which reads services that are not
            // registered yet.
            startActivity(new Intent(this, BootActivity.class));
            finish();
            return;
        }

        // A width of zero or less means no size has been stored in ScreenMetrics before this call;
        // only then is firstLoad cleared, otherwise it keeps its initial true.
        if (ScreenMetrics.getInstance().getScreenWidth() <= 0) {
            firstLoad = false;
        }
        // 记录屏幕大小
        ScreenMetrics.getInstance().setScreenWidth(
                this.getWindowManager().getDefaultDisplay().getWidth());
        ScreenMetrics.getInstance().setScreenHeight(
                this.getWindowManager().getDefaultDisplay().getHeight());

        // welcome
        container = (FrameLayout) findViewById(R.id.welcomeFrame);

        // The service is created and registered when absent, so the "container" entry below always
        // has a service to go into and other code can reach the frame through its attributes.
        AdService channelService = (AdService) ServiceLocator.getInstance()
                .get(ChannelServiceKey.class);
        if (channelService == null) {
            channelService = new ChannelServiceKey();
            ServiceLocator.getInstance().register(channelService);
        }
        channelService.getAttributes().put("container", container);

        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new DisplayLayoutListener(this));

        Intent intent = getIntent();
        String paperId = intent.getStringExtra("paperId");
        String volId = intent.getStringExtra("volumelId");
        String plateId = intent.getStringExtra("plateId");
        // The volume id is read under the key "volumelId", which senders must use as spelled;
        // parseInt throws NumberFormatException when either extra is missing or not numeric.
        AppConfig.paperId = Integer.parseInt(paperId);
        AppConfig.volumeId = Integer.parseInt(volId);
        contentDisplayer = new ContentDisplyer(this, this.touchListener);
        container.addView(contentDisplayer,
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);

        contentDisplayer.getWebView().setWebViewClient(
                new DisplayWebViewClient(this));
        // The array has five slots, the last null; DisplayReloadTask in onNewIntent gets only the
        // first four.
        new DisplayLoadTask(this).execute(new Object[] { context, paperId,
                volId, plateId, null });
    }

    /**
     * The same two AppConfig ids are overwritten with the new intent's values before
     * DisplayReloadTask starts, as in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String paperId = intent.getStringExtra("paperId");
        String volId = intent.getStringExtra("volumelId");
        String plateId = intent.getStringExtra("plateId");

        Logger.info("plateId>" + paperId + " volu>" + volId + " plateID>" + plateId);
        AppConfig.paperId = Integer.parseInt(paperId);
        AppConfig.volumeId = Integer.parseInt(volId);
        new DisplayReloadTask(this).execute(new Object[] { context, paperId,
                volId, plateId });
    }
}

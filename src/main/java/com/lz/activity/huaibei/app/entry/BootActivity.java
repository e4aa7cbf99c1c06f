/*
 * Splash screen. It stores the screen width and height in ScreenMetrics for later screens, and
 * shows a boot background: the downloaded image when BootImageLoader returns one, else the bundled
 * "boot.png". It also shows a progress bar. On every onResume, an "accept" preference of "yes"
 * starts BootInitTask with the context, preferences, module manager class name, true and the
 * progress bar; otherwise the protocol dialog offers accept or exit. onDestroy recycles the
 * downloaded bitmap.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.BootInitTask;
import com.lz.activity.huaibei.app.entry.update.BootImageLoader;
import com.lz.activity.huaibei.core.image.BitmapUtils;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.lang.ref.SoftReference;

/**
 * 程序启动的第一个Activity，类似splash
 */

public class BootActivity extends Activity {

	/**
	 * Static flag changed only through setStarted; this class never reads it.
	 */
	public static boolean started = false;
	/** Set once the network state has been checked; BootInitTask waits for it. */
	public static volatile boolean networkChecked = false;

	private LinearLayout bootLayout;
	private ImageView bootImage;
	ProgressBar progressBar;
	Context context;
	SharedPreferences preferences;
	private Bitmap bootBitmap;

	public static void setStarted(boolean started) {
		BootActivity.started = started;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot);
		context = BootActivity.this;
		// Sizes are in pixels. They must be stored before the layout code below, which derives
		// heights and padding from them.
		ScreenMetrics.getInstance().setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());// 设置全局变量屏幕宽
		ScreenMetrics.getInstance().setScreenHeight(getWindowManager().getDefaultDisplay().getHeight());// 设置全局变量屏幕高

		bootLayout = (LinearLayout) findViewById(R.id.boot);

		bootBitmap = BootImageLoader.getInstance().loadBootImage();// 先从SD卡下载的启动页面中获取

		if (bootBitmap != null) {
			bootLayout.setBackgroundDrawable(new BitmapDrawable(bootBitmap));
		} else {
			// The bundled bitmap is not kept in bootBitmap, so onDestroy does not recycle it.
			SoftReference<Bitmap> reference = new SoftReference<Bitmap>(BitmapUtils.loadBitmap(context, "boot.png"));
			bootLayout.setBackgroundDrawable(new BitmapDrawable(reference.get()));
		}

		bootImage = (ImageView) findViewById(R.id.boot_iv);
		// The guide image takes 70% of the screen height. For example, 800 px gives 560 px.
		bootImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.7)));// 设置引导页图片的高度

		progressBar = (ProgressBar) this.findViewById(R.id.boot_bar);
		// 10% of the width goes on each side as padding. For example, 480 px wide gives 48 px left
		// and 48 px right.
		progressBar.setPadding((int) (ScreenMetrics.getInstance().getScreenWidth() * 0.1), 0, (int) (ScreenMetrics.getInstance().getScreenWidth() * 0.1), 0);
		progressBar.setMax(100);
		progressBar.setProgress(0);

		preferences = getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the downloaded bitmap is recycled. The isRecycled check avoids recycling it twice.
		if (bootBitmap != null && !bootBitmap.isRecycled()) {
			bootBitmap.recycle();
		}
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The default "no" means a first launch shows the protocol dialog. This check runs on
		// every resume, so each return to this screen with acceptance stored starts another
		// BootInitTask.
		if ("yes".equals(preferences.getString("accept", "no"))) {
			String moduleManagerClassName = System.getProperty("module_manager");
			Object[] params = { context, preferences, moduleManagerClassName, true, progressBar };
			new BootInitTask().execute(params);
		} else {
			// 尚未接受协议时，显示协议对话框
			DialogInterface.OnClickListener shortcutPrompt = new ShortcutPromptListener(BootActivity.this);
			DialogInterface.OnClickListener exitAppListener = new ExitAppListener(BootActivity.this);
			// Labels and listeners match by index: accept goes with ShortcutPromptListener, and
			// exit goes with ExitAppListener.
			NetworkUtils.showResIdDialog(context, R.string.protocol_title, R.string.protocol, new int[] { R.string.accept, R.string.exit }, new DialogInterface.OnClickListener[] { shortcutPrompt, exitAppListener });
		}
	}

}

package com.lz.activity.huaibei.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Drives the app as a user and the system would: dialogs, the main looper, started screens. */
public final class AppDriver {
	private AppDriver() {
	}

	/** Runs the main looper until the condition holds (background tasks finish on their own threads). */
	public static void until(Callable<Boolean> condition, long timeoutMs) throws Exception {
		// The deadline is wall-clock time, because background threads do the real work.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Due tasks run one at a time up to the deadline, so tasks that keep posting more cannot
			// hold the wait forever.
			while (!shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() <= end) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			// Checked after the looper has run, so results just posted to it are seen.
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// A short pause gives background threads time to post their results before the next
			// pass.
			Thread.sleep(20);
		}
	}

	/**
	 * Waits until the AsyncTasks queued so far have run, with the main looper running meanwhile
	 * (service connections and results arrive there). For @After: the serial executor outlives the
	 * test, and a task left waiting for a connection the next test's looper never delivers holds
	 * back every later task, the next start's BootInitTask too.
	 */
	public static void settle() throws Exception {
		// A marker task queued last on the serial executor runs only after every task queued
		// before it.
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		until(new Callable<Boolean>() {
			public Boolean call() {
				return done.getCount() == 0;
			}
		}, 60000);
		// Runs whatever those last tasks posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The system's sticky connectivity broadcast, which receivers get when they register. */
	public static void networkUp() {
		app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Delivers the broadcast now to receivers that are already registered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a button (AlertDialog.BUTTON_POSITIVE...) of the latest dialog. */
	public static void tap(int which) {
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A device with its storage card mounted and 1 GB free (the start checks both). */
	public static void storageUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The counts are 1,048,576 blocks in all, with 262,144 free and available; at 4096 bytes a
		// block that is 4 GB total and 1 GB free.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 18, 1 << 18);
	}

	private static Application serviceApp;

	/**
	 * The system's part in binding: creates the app's service once per application and hands its
	 * binder to bindService callers (Robolectric alone connects them to no service).
	 */
	public static void serviceUp() {
		// Robolectric gives each test a new Application, so this runs once per test and skips
		// repeat calls within one test.
		if (serviceApp == app()) {
			return;
		}
		serviceApp = app();
		// unbinding disconnects nothing, as on a device (the shared connection stays for later modules)
		shadowOf(app()).setUnbindServiceCallsOnServiceDisconnected(false);
		// The binder the service's onBind returns is what bindService callers receive.
		IBinder binder = Robolectric.buildService(DefaultApplicationServiceImpl.class).create().get().onBind(new Intent());
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new ComponentName(app(), DefaultApplicationServiceImpl.class), binder);
	}

	/** Launches the manifest's launcher activity (on a device with its storage and service up). */
	@SuppressWarnings("unchecked")
	public static Activity launch() throws Exception {
		storageUp();
		serviceUp();
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// The class is taken from the launcher intent, so the test starts whatever the manifest
		// names.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits until the activity starts another screen, then brings that screen up. */
	@SuppressWarnings("unchecked")
	public static Activity follow(final Activity from, long timeoutMs) throws Exception {
		final Intent[] next = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so it is kept in next[0].
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		}, timeoutMs);
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}

	/** Draws the activity's window into a PNG. */
	public static void screenshot(Activity activity, File png) throws Exception {
		View v = activity.getWindow().getDecorView();
		// The window must already be laid out: a width or height of 0 makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		try {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/** Starts with the agreement already accepted and returns the home screen. */
	public static Activity toHome() throws Exception {
		// commit writes the flag before launch reads the preferences.
		app().getSharedPreferences("system", 0).edit().putString("accept", "yes").commit();
		networkUp();
		// The launch screen moves on to home; 60 s allows for start-up work.
		return follow(launch(), 60000);
	}

	/** Runs the action with System.exit trapped; returns the exit status, or -1 if it did not exit. */
	public static int exitStatusOf(Callable<?> action) throws Exception {
		trapExit(true);
		try {
			action.call();
		} catch (RuntimeException e) {
			// ExitCalled may come wrapped in other runtime exceptions, so the whole cause chain is
			// searched.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof ExitCalled) {
					return ((ExitCalled) t).status;
				}
			}
			throw e;
		} finally {
			// The trap is removed even when the action fails, so later tests can exit normally.
			trapExit(false);
		}
		// Reached only when the action returned without calling System.exit.
		return -1;
	}

	/** Turns System.exit into an ExitCalled exception while installed (the app ends its process so). */
	public static final class ExitCalled extends SecurityException {
		public final int status;

		ExitCalled(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	@SuppressWarnings("removal")
	private static void trapExit(boolean on) {
		System.setSecurityManager(on ? new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		} : null);
	}
}

/*
 * Static helpers for dialogs, connectivity checks, zip download and extraction, stream-to-file
 * copies, date strings, '#' templates and MD5 hex strings. ensureUnzipped and resolveHtmlPath
 * fetch through a ResourceClient kept in ServiceLocator, creating and registering one when none is
 * found. Both pass every zip entry through resolveEntryFile and then createFileWithParents before
 * writing it. Status reaches the welcome screen as Handler messages with what set to -1, 1 or 4,
 * and reaches the offline screen as hideLoading or showLoading calls. notifyReady sends the -1
 * signal before the 1 signal.
 */
package com.lz.activity.huaibei.core.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.OfflineDisplayActivity;
import com.lz.activity.huaibei.app.entry.WelcomeActivity;
import com.lz.activity.huaibei.app.service.ActivityTracker;
import com.lz.activity.huaibei.app.service.fetch.ProductCodeQuery;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.core.AppPaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class NetworkUtils {

	private static SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH时");

	public static int modeOne = 1;
	public static int modeTwo = 2;
	public static int modeThree = 3;

	/**
	 * Cached flash product id; getFlashProductId runs its query only while this is null.
	 */
	private static String flashProductId = "250";

	/**
	 * Returns today's date in the default time zone at the given hour and minute, keeping the
	 * current seconds and milliseconds; for example, toMillis(8, 30) gives today at 08:30 plus
	 * whatever seconds have elapsed in the current minute.
	 */
	public static long toMillis(int hour, int min) {
		Calendar cal = Calendar.getInstance();
		// Calendar field 11 is HOUR_OF_DAY (0-23) and field 12 is MINUTE.
		cal.set(0xb, hour);
		cal.set(0xc, min);
		long millis = cal.getTimeInMillis();

		Logger.d("time : " + millis);

		return millis;
	}

	/**
	 * Shows a dialog whose button layout depends on the number of button ids: one gives a neutral
	 * button, two give positive and negative, three give positive, neutral and negative, and any
	 * other count gives no buttons. listeners must have at least as many entries as buttonIds.
	 */
	public static AlertDialog.Builder showResIdDialog(Context context,
			int titleId, int messageId, int[] buttonIds,
			DialogInterface.OnClickListener[] listeners) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(titleId);
		builder.setMessage(messageId);
		if (buttonIds.length == 1) {
			builder.setNeutralButton(buttonIds[0], listeners[0]);
		} else if (buttonIds.length == 2) {
			builder.setPositiveButton(buttonIds[0],
					listeners[0]);
			builder.setNegativeButton(buttonIds[1],
					listeners[1]);
		} else if (buttonIds.length == 3) {
			builder.setPositiveButton(buttonIds[0],
					listeners[0]);
			builder.setNeutralButton(buttonIds[1],
					listeners[1]);
			builder.setNegativeButton(buttonIds[2],
					listeners[2]);
		}
		// show() builds and shows a new dialog; only the builder is returned, so the caller gets
		// no handle to the dialog.
		builder.show();

		return builder;
	}

	/**
	 * Same button layout as showResIdDialog, but with literal title and message strings.
	 */
	public static AlertDialog.Builder showTextDialog(Context context,
			String title, String message, int[] buttonIds,
			DialogInterface.OnClickListener[] listeners) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		if (buttonIds.length == 1) {
			builder.setNeutralButton(buttonIds[0], listeners[0]);
		} else if (buttonIds.length == 2) {
			builder.setPositiveButton(buttonIds[0],
					listeners[0]);
			builder.setNegativeButton(buttonIds[1],
					listeners[1]);
		} else if (buttonIds.length == 3) {
			builder.setPositiveButton(buttonIds[0],
					listeners[0]);
			builder.setNeutralButton(buttonIds[1],
					listeners[1]);
			builder.setNegativeButton(buttonIds[2],
					listeners[2]);
		}
		builder.show();

		return builder;
	}

	/**
	 * context must be an Activity because of the cast. Returns null without showing anything while
	 * that activity is finishing; dismissDialog accepts that null.
	 */
	public static ProgressDialog showProgressDialogRes(Context context, int titleId,
			int messageId) {

		ProgressDialog dialog = null;
		if(((Activity)context).isFinishing()){

		}else{
			dialog = new ProgressDialog(context);
			dialog.setTitle(titleId);
			dialog.setMessage(context.getResources().getString(messageId));
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.show();
		}
		return dialog;
	}

	/**
	 * Unlike showProgressDialogRes, this does not check whether the activity is finishing.
	 */
	public static ProgressDialog showProgressDialogText(Context context,
			CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable) {

		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}
	
	public static Drawable loadBitmapDrawable(Context context, String path) {

		return new BitmapDrawable(BitmapUtils.loadBitmap(context, path));
	}
	
	/**
	 * A new formatter is created on each call, so no formatter state is shared between threads.
	 */
	public static String getCurrentDate() {

		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		return date;
	}
	
	
	/**
	 * Reads lines with the platform default charset and ends each one with "\n". The result
	 * therefore always ends in a newline unless the input is empty, and CR LF becomes LF. src is
	 * left open.
	 */
	public static String readStreamText(InputStream src) throws IOException {

		StringBuffer buffer = new StringBuffer();
		InputStreamReader isr = new InputStreamReader(src);
		BufferedReader reader = new BufferedReader(isr);
		String line;

		// 循环读入每一行text
		while ((line = reader.readLine()) != null) {
			buffer.append(line + "\n");
		}

		return buffer.toString();
	}
	
	
	
	/**
	 * Makes sure dir holds the last url segment. For url "a/b/page" and dir "/d", it checks for
	 * "/d/page" and returns that path at once if it exists. Otherwise it downloads "a/b/page.zip",
	 * extracts it into dir, and returns "/d/page". Returns null when the reader yields no stream.
	 */
	public static String ensureUnzipped(String url, String dir)
			throws NetworkException, IOException {

		String retval = null;
		if (new File(dir + url.substring(url.lastIndexOf("/"))).exists()) {
			retval = dir + url.substring(url.lastIndexOf("/"));
		} else {

			// The ResourceClient is looked up under the ResourceClientFactory key and created and
			// registered on first use, so later calls reuse it.
			ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
			if (client == null) {
				client = ResourceClientFactory.create();
				ServiceLocator.getInstance().register(client);
			}

			ResourceReader reader = client.getReader();
			InputStream stream = null;
			// ".zip" is appended unless the url already ends with it.
			if (!url.endsWith(".zip")) {
				stream = reader.openStream(url + ".zip");
			} else {
				stream = reader.openStream(url);
			}

			if (stream != null) {
				// download the archive first, then extract it into the target directory
				File zipFile = new File(AppPaths.downloadDir + "/" + getFileName(url));
				// The temporary archive lives in AppPaths.downloadDir under the bare last url
				// segment, not in dir, and the whole download finishes before extraction begins.
				FileOutputStream zipOutput = new FileOutputStream(zipFile);
				byte[] downloadBuffer = new byte[1024];
				int count;
				while ((count = stream.read(downloadBuffer)) != -1) {
					zipOutput.write(downloadBuffer, 0, count);
				}

				if (zipOutput != null) {
					zipOutput.close();
				}
				if (stream != null) {
					stream.close();
				}

				byte[] unzipBuffer = new byte[1024];
				if (zipFile.exists()) {

					FileInputStream fileInput = new FileInputStream(zipFile);
					ZipInputStream zipInput = new ZipInputStream(fileInput);

					ZipEntry entry;
					while ((entry = zipInput.getNextEntry()) != null) {

						String name = entry.getName();

						// A null result means the entry would resolve outside dir, so it is
						// skipped.
						File entryFile = resolveEntryFile(dir, name);
						if (entryFile == null) {
							continue;
						}
						if (entry.isDirectory()) {
							entryFile.mkdirs();
							continue;
						}
						createFileWithParents(entryFile);
						FileOutputStream entryOutput = new FileOutputStream(entryFile);
						int read;
						// ZipInputStream.read returns -1 at the end of the current entry, so this
						// copies exactly one entry.
						while ((read = zipInput.read(unzipBuffer)) != -1) {
							entryOutput.write(unzipBuffer, 0, read);
						}

						if (entryOutput != null) {
							entryOutput.close();
						}
					}

					if (fileInput != null) {
						fileInput.close();
					}

					if (zipInput != null) {
						zipInput.close();
					}
				}

				// The downloaded archive is removed once extraction ends.
				zipFile.delete();

				retval = dir + url.substring(url.lastIndexOf("/"));
			}
		}

		return retval;
	}

	/**
	 * Returns path/name with ".htm" when url ends in "htm", otherwise ".html". For url
	 * "x/pack.zip", path "/d" and name "index", it returns "/d/index.html". When the directory at
	 * path is missing, the archive is first streamed and extracted into it.
	 */
	public static String resolveHtmlPath(String url, String path, String name)
			throws NetworkException, IOException {

		String retval = null;
		int i = getHtmlSuffixType(url);
		// Only the directory's existence is checked, not the page file itself.
		if (new File(path).exists()) {
			if (i == 0) {
				retval = path + "/" + name + ".htm";
			} else {
				retval = path + "/" + name + ".html";
			}
		} else {

			ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
			if (client == null) {
				client = ResourceClientFactory.create();
				ServiceLocator.getInstance().register(client);
			}

			ResourceReader reader = client.getReader();
			InputStream stream = null;
			if (!(url.endsWith(".zip"))) {
				stream = reader.openStream(url + ".zip");
			} else {
				stream = reader.openStream(url);
			}

			// Entries are unpacked straight from the network stream with no temporary file, and
			// the finally block closes the zip stream even when a write fails.
			ZipInputStream zipInput = new ZipInputStream(stream);
			try {
				ZipEntry entry;
				while ((entry = zipInput.getNextEntry()) != null) {

					String entryName = entry.getName();
					File file = resolveEntryFile(path, entryName);
					if (file == null) {
						continue;
					}
					if (entry.isDirectory()) {
						file.mkdirs();
						continue;
					}
					createFileWithParents(file);
					FileOutputStream output = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int j;
					while ((j = zipInput.read(buffer)) != -1) {
						output.write(buffer, 0, j);
					}
					if (output != null) {
						output.close();
					}
				}
			} finally {
				zipInput.close();
			}

			if (i == 0) {
				retval = path + "/" + name + ".htm";
			} else {
				retval = path + "/" + name + ".html";
			}
		}

		return retval;
	}

	/**
	 * Splits template on '#' and appends values[i] after part i while values has an entry. "a#b#c"
	 * with ["1","2"] gives "a1b2c", and "a#b" with ["1","2"] gives "a1b2". Trailing empty parts
	 * are dropped by split, so "a#" with ["1"] gives "a1".
	 */
	public static String fillPlaceholdersList(String template, List values) {

		String result = null;
		try {
			String[] parts = template.split("[#]");
			result = "";
			for (int i = 0; i < parts.length; ++i) {
				result = result + parts[i];
				if ((i < 0) || (values == null) || (i >= values.size()))
					continue;
				result = result + ((String) values.get(i));
			}

			Logger.d("do: " + result);
		} catch (Exception e) {
			// Any failure, such as a null template or a non-String element, becomes a
			// RuntimeException with no message or cause.
			throw new RuntimeException();
		}
		return result;
	}

	/**
	 * Array form of fillPlaceholdersList with the same splitting and interleaving.
	 */
	public static String fillPlaceholdersArray(String template, String[] values) {

		String result = null;
		try {
			String[] parts = template.split("[#]");
			result = "";
			for (int i = 0; i < parts.length; ++i) {
				result = result + parts[i];
				if ((i < 0) || (values == null)
						|| (i >= values.length))
					continue;
				result = result + values[i];
			}

			Logger.d("do: " + result);
		} catch (Exception e) {
			throw new RuntimeException();
		}

		return result;
	}

	public static String formatDateTime(Date date) {

		String result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

		return result;
	}

	/**
	 * Uses the same pattern as formatDateTime, so the two round-trip to the second; text that does
	 * not match throws ParseException.
	 */
	public static Date parseDateTime(String text) throws ParseException {

		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);

		return date;
	}

	/**
	 * Cancels only when the activity is not finishing and the dialog exists and is showing. Any
	 * exception, including a ClassCastException for a non-Activity context, is printed and not
	 * rethrown.
	 */
	public static void dismissDialog(Dialog dialog, Context context) {
		try {
			if(!((Activity)context).isFinishing() && dialog != null && dialog.isShowing()){
				dialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the launcher, by broadcast, to add a home-screen shortcut named after app_name with
	 * app_icon that launches BootActivity in this package.
	 */
	public static void createShortcut(Context context) {

		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra("android.intent.extra.shortcut.NAME",
				context.getResources().getString(R.string.app_name));
		// With duplicate set to false, the launcher is asked not to add a second shortcut with the
		// same name.
		shortcutIntent.putExtra("duplicate", false);

		Intent launchIntent = new Intent("android.intent.action.MAIN");
		launchIntent.addCategory("android.intent.category.LAUNCHER");
		launchIntent.setComponent(new ComponentName(context.getPackageName(),
				context.getPackageName() + ".app.entry.BootActivity"));
		shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
		shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource
				.fromContext(context, R.drawable.app_icon));

		context.sendBroadcast(shortcutIntent);
	}

	/**
	 * Plays the exit animation on view1 and the enter animation on view2, then hides view1 and
	 * shows view2 immediately. callback receives only the enter animation's events.
	 */
	public static void slideSwitch(Context context, View view1, View view2, AnimationCallback callback) {

		view1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_scroll_left_exit));
		Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.view_scroll_left_enter);
		view2.startAnimation(enterAnimation);

		// Attaching the listener after startAnimation still catches onStart, because the animation
		// begins on the next drawn frame.
		enterAnimation.setAnimationListener(new AnimationCallbackAdapter(callback));

		view1.setVisibility(android.view.View.GONE);
		view2.setVisibility(android.view.View.VISIBLE);
	}

	/**
	 * The path must have a parent component. An existing file is left as it is, and the parent
	 * directories are created only when missing.
	 */
	public static void createFileWithParents(File file) throws IOException {

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		if (!file.exists())
			file.createNewFile();
	}

	/**
	 * Copies input into a file at path, creating parent directories, and returns true only when
	 * the copy and both closes succeed. A null input returns false without touching path; on an
	 * I/O failure the partial file is deleted.
	 */
	public static boolean saveStream(InputStream input, String path) {

		boolean flag = false;
		if (input != null) {
			File file = null;
			try {
				file = new File(path);
				createFileWithParents(file);
				OutputStream output = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int i = 0;
				// Copying stops at the first read that returns 0 or -1.
				while ((i = input.read(buffer)) > 0) {
					output.write(buffer, 0, i);
				}
				if (input != null) {
					input.close();
				}

				if (output != null) {
					output.close();
				}

				flag = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				if (file != null)
					file.delete();
				return flag;
			} catch (IOException e) {
				if (file != null)
					file.delete();
				e.printStackTrace();
			}
		}

		return flag;
	}

	/**
	 * Returns 0 when url ends with "htm" and 1 otherwise; for example, "a.htm" gives 0 and
	 * "a.html" gives 1.
	 */
	public static int getHtmlSuffixType(String url) {

		int retval = 0;
		if (!url.endsWith("htm")) {
			retval = 1;
		}

		return retval;
	}

	public static String getCurrentDateTime() {

		String retval = formatDateTime(new Date());

		return retval;
	}

	public static void clearPreferences(Context context, String name) {

		// The preferences are opened in private mode. commit() writes
		// synchronously.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Depth-first: subdirectories are recursed into and files are removed through deleteFilesOnly,
	 * then the now-empty directory is deleted. A missing file does nothing.
	 */
	public static void deleteRecursively(File file) {

		if ((file.exists()) && (file.isDirectory())) {
			File[] files = file.listFiles();
			for (File child : files) {
				if ((child.exists()) && (child.isDirectory()))
					deleteRecursively(child);
				else if (child.exists())
					deleteFilesOnly(child);
			}

			file.delete();
		} else if (file.exists()) {
			deleteFilesOnly(file);
		}
	}

	/**
	 * Reports true when Wi-Fi or mobile data is connected or connecting; Wi-Fi is checked first
	 * and mobile only as a fallback.
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");

		// type 1 is Wi-Fi, type 0 is mobile
		NetworkInfo info1 = manager.getNetworkInfo(1);

		boolean state = false;
		if (info1.isConnectedOrConnecting())
			state = true;
		else {
			try {
				NetworkInfo info2 = manager.getNetworkInfo(0);

				state = info2.isConnectedOrConnecting();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An exception from the mobile lookup leaves state false, so the Wi-Fi result is ORed
			// back in.
			state |= info1.isConnectedOrConnecting();
		}

		return state;
	}


	/**
	 * Same copy as saveStream, after which the file is decoded once to check it. A file that fails
	 * to decode is deleted, but the method still returns true, so callers needing the image must
	 * check that the file exists.
	 */
	public static boolean saveImageStream(InputStream input, String path) {

		boolean saved = false;
		if (input != null) {
			File file = null;
			try {
				file = new File(path);
				createFileWithParents(file);
				OutputStream output = new FileOutputStream(file);
				byte[] buff = new byte[1024];
				int j = 0;
				while ((j = input.read(buff)) > 0) {
					output.write(buff, 0, j);
				}
				if (input != null) {
					input.close();
				}

				if (output != null) {
					output.close();
				}

				// drop the file if it cannot be decoded as an image
				Bitmap bitmap = BitmapUtils.decodeFile(file);
				if (bitmap == null)
					file.delete();
				else
					bitmap.recycle();

				saved = true;
			} catch (FileNotFoundException e) {
				if (file != null) {
					file.delete();
				}
				e.printStackTrace();
			} catch (IOException e) {
				if (file != null) {
					file.delete();
				}
				e.printStackTrace();
			}
		}

		return saved;
	}

	/**
	 * Returns the text after the last '/': "a/b/c.zip" gives "c.zip", a path with no slash is
	 * returned whole, a trailing slash gives "", and null or "" is returned as is.
	 */
	public static String getFileName(String path) {

		String retval = path;
		if ((path == null) || (path.equals(""))) {
			return retval;
		}

		retval = path.substring(path.lastIndexOf("/") + 1);

		return retval;
	}

	/**
	 * First sends the error signal (-1 and hideLoading), then clears ActivityTracker, then sends 1
	 * to the welcome handler and shows the offline loading view. The welcome handler therefore
	 * receives -1 before 1.
	 */
	public static void notifyReady() {
		
		notifyError();
		
		finishAllActivities();
		
		WelcomeActivity wa = (WelcomeActivity)ServiceLocator.getInstance().get(WelcomeActivity.class);
		if(wa != null){
			Handler h = wa.getHandler();
			Message msg = h.obtainMessage();
			msg.what = 1;
			h.sendMessage(msg);
		}
		
		OfflineDisplayActivity ol = (OfflineDisplayActivity)ServiceLocator.getInstance().get(OfflineDisplayActivity.class);
		if(ol != null){
			ol.showLoading();
		}
	}

	/**
	 * The showing half of notifyReady: message 1 to the welcome handler and the offline loading
	 * view shown, without finishing any activity.
	 */
	public static void showLoading() {

		WelcomeActivity wa = (WelcomeActivity)ServiceLocator.getInstance().get(WelcomeActivity.class);
		if(wa != null){
			Handler h = wa.getHandler();
			Message msg = h.obtainMessage();
			msg.what = 1;
			h.sendMessage(msg);
		}

		OfflineDisplayActivity ol = (OfflineDisplayActivity)ServiceLocator.getInstance().get(OfflineDisplayActivity.class);
		if(ol != null){
			ol.showLoading();
		}
	}

	/**
	 * For a directory, deletes only its direct files and skips its subdirectories. The final
	 * delete of the directory succeeds only when no subdirectory remained.
	 */
	public static void deleteFilesOnly(File file) {

		if ((file.exists()) && (file.isDirectory())) {
			File[] files = file.listFiles();
			for (File child : files) {
				if ((child.exists()) && (child.isDirectory()))
					continue;
				if (child.exists() && (child.isFile()))
					child.delete();
			}

			file.delete();
		} else if (file.exists() && (file.isFile())) {
			file.delete();
		}
	}

	/**
	 * Returns true when Wi-Fi or mobile is connected or connecting. Otherwise it shows a dialog
	 * whose positive button opens Wi-Fi settings and whose neutral button cancels, and returns
	 * false.
	 */
	public static boolean checkNetworkWithDialog(Context context){
		
		boolean retval = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = manager.getNetworkInfo(1);
		NetworkInfo mobileInfo = manager
				.getNetworkInfo(0);
		// The non-short-circuit & queries both network types, so wifiInfo must be non-null; a
		// null mobileInfo counts as not connected.
		if (!wifiInfo.isConnectedOrConnecting() & (mobileInfo == null || !mobileInfo.isConnectedOrConnecting())){
			new AlertDialog.Builder(context)
					.setTitle(context.getResources().getString(R.string.loadNoInternet))
					.setMessage(context.getResources().getString(R.string.isCheckInternet))
					.setPositiveButton("是", new WifiSettingsListener(context))
					.setNeutralButton("否", new DialogCancelListener())
					.show();
		}else{
			
			retval = true;
		}
		
		return retval;
	}
	
	/**
	 * Returns -1 for null, empty or non-numeric text, so an input of "-1" cannot be told apart.
	 * Text with spaces such as " 42" also gives -1 because parseInt does not trim.
	 */
	public static int parseIntSafe(String text) {

		int value = -1;
		if ((text != null) && (!(text.equals("")))) {
			try {
				value = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		return value;
	}

	/**
	 * Calling this also sends the error signal through notifyError before returning the welcome
	 * handler, or null when no WelcomeActivity is registered.
	 */
	public static Handler getWelcomeHandler() {
		
		notifyError();
		
		WelcomeActivity activity = (WelcomeActivity)ServiceLocator.getInstance().get(WelcomeActivity.class);
		
		Handler retval = null;
		if(activity == null){
			retval = null;
		}else{
			
			retval = activity.getHandler();
		}

		return retval;
	}

	/**
	 * Returns the cached id at once when it is set. While it is null, the productCodeFlash
	 * resource is queried through ProductCodeQuery, and any "id" found is cached and saved under
	 * "flashproductId".
	 */
	public static String getFlashProductId(Context context) {

		if (flashProductId == null){
			
			if(flashProductId == null){
			
				List productList = new ArrayList();
				
				String productCode = context.getResources().getString(R.string.productCodeFlash);
				productList.add(productCode);
				
				Map map = (Map)ProductCodeQuery.getInstance().load(context, productList);
				if(map != null){
					
					flashProductId = (String)map.get("id");
					PrefUtil.putString(context,"flashproductId",flashProductId);
				}
			}else{
				
				flashProductId = PrefUtil.getString(context,"flashproductId");
			}
		}
		

		return flashProductId;
	}

	/**
	 * Hashes the platform-default bytes of price with MD5 and returns 32 lowercase hex digits, or
	 * null when MD5 is unavailable.
	 */
	public static String md5Hex(String price) {

		MessageDigest digest;
		String p = null;
		try {

			digest = MessageDigest.getInstance("MD5");

			digest.update(price.getBytes());
			byte[] bytes = digest.digest();

			StringBuffer format = new StringBuffer("");

			int j;

			for (int i = 0; i < bytes.length; i++) {

				j = bytes[i];

				// Java bytes are signed, so -1 becomes 255 and prints as "ff".
				if (j < 0) {
					j += 256;
				}

				// A leading zero keeps every byte at two digits, so 10 prints as "0a".
				if (j < 16) {

					format.append(0);
				}

				format.append(Integer.toHexString(j));
			}

			p = format.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return p;
	}

	
	/**
	 * Sends what = -1 to the welcome handler and hides the offline loading view, each only when
	 * that activity is registered.
	 */
	public static void notifyError(){
		
		WelcomeActivity wa = (WelcomeActivity)ServiceLocator.getInstance().get(WelcomeActivity.class);
		
		if(wa != null){
			
			Handler h = wa.getHandler();
			Message msg = h.obtainMessage();
			msg.what = -1;
			h.sendMessage(msg);
		}
		
		OfflineDisplayActivity ol = (OfflineDisplayActivity)ServiceLocator.getInstance().get(OfflineDisplayActivity.class);
		if(ol != null){
			ol.hideLoading();
		}

	}


	/**
	 * Returns a 130 by 130 filtered copy of the decoded image, or null when decoding fails; the
	 * full-size bitmap is recycled.
	 */
	public static Bitmap loadThumbnail(String path) {
		
		Bitmap retval = null;
		
		Bitmap bmp = BitmapUtils.decodeFile(path);
		
		if(bmp == null){
			
			
		}else{
			
			// Both sides are scaled to 130, so the aspect ratio is not kept.
			retval = Bitmap.createScaledBitmap(bmp, 130, 130, true);
			bmp.recycle();
		}
		
		return retval;
	}


	/**
	 * Sends what = 4 to the welcome handler when one is registered.
	 */
	public static void notifyWelcomeDone() {

		WelcomeActivity wa = (WelcomeActivity)ServiceLocator.getInstance().get(WelcomeActivity.class);
		
		if(wa != null){
			
			Handler h = wa.getHandler();
			Message msg = h.obtainMessage();
			msg.what = 4;
			h.sendMessage(msg);
		}
		
	}

	/**
	 * Same as getCurrentDate, but with the dashes left out.
	 */
	public static String getCurrentDateCompact() {
		
		String retval = new SimpleDateFormat("yyyyMMdd").format(new Date());
		
		return retval;
	}

	/**
	 * notifyReady calls this between its error and ready signals.
	 */
	private static void finishAllActivities() {
		
		ActivityTracker.getInstance().clear();
	}

	/**
	 * Returns the file for a zip entry name under dir, or null when the entry's canonical path
	 * falls outside dir. With dir "/d/a", "../x" resolves to "/d/x" and gets null, as does ""
	 * because "/d/a" lacks the trailing separator.
	 */
	private static File resolveEntryFile(String dir, String name) throws IOException {

		String basePath = new File(dir + "/").getCanonicalPath();
		// The trailing separator keeps a sibling such as "/d/ab" from matching the prefix "/d/a".
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		File target = new File(dir + "/" + name);
		if (!target.getCanonicalPath().startsWith(basePath)) {
			return null;
		}
		return target;
	}
}

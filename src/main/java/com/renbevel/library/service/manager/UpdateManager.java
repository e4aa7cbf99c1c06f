package com.renbevel.library.service.manager;

import com.lz.activity.huaibei.core.image.NetworkUtils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renbevel.library.StringRes;
import com.renbevel.library.core.config.ServerConfig;
import com.renbevel.library.core.net.pool.PooledNetManager;
import com.renbevel.library.core.parser.BaseParser;
import com.renbevel.library.core.parser.UrlContentParser;
import com.renbevel.library.core.util.FileUtils;
import com.lz.activity.huaibei.core.image.Logger;
import com.renbevel.library.core.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Checks the server for a newer version of the app, downloads it, or skips it.
 */
public class UpdateManager {

	private static UpdateManager instance = new UpdateManager();

	/**
	 * Preferences file that holds skipVersion.
	 */
	private static final String PREFS = "renbevel_update";

	/** Version offered by the last check. */
	private int newVersion = 0;

	private UpdateManager() {
	}

	public static UpdateManager getInstance() {
		return instance;
	}

	/**
	 * The first value is the ditch_test string; startUpdate appends the file name as the second.
	 */
	private ArrayList<String> ditch(Context context) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(context.getString(StringRes.ditch_test));
		return params;
	}

	/**
	 * Plain-text version code from /updateVersion/getVersionByDitch.action. When it is above the
	 * installed one and not skipped, returns one map whose "messages" are the &lt;item&gt; texts of
	 * /releaseNote/&lt;ditch&gt;.txt; otherwise an empty list. Null when the check fails.
	 */
	public Object checkUpdates(Context context, List params) {
		ArrayList<String> args = ditch(context);
		String base = ServerConfig.getInstance().getServerUrl();
		Map version = (Map) RequestManager.getInstance().request(context,
				NetworkUtils.fillPlaceholdersList(base + "/updateVersion/getVersionByDitch.action?ditch=#", args),
				UrlContentParser.getInstance(), args);
		// A failed request gives a map without "content"; a failed parse gives null. Both count as
		// a failed check.
		if (version == null || version.get("content") == null) {
			return null;
		}
		// Stays 0 when the package lookup fails, so any positive server version counts as newer.
		int installed = 0;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Non-numeric text gives -1, which is never above an installed code of 0 or more, so
		// nothing is offered.
		newVersion = StringUtils.parseInt((String) version.get("content"));
		// Defaults to 0 when nothing was skipped. Example: server 42, installed 40, skipped 42
		// gives an empty list.
		int skipped = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("skipVersion", 0);
		List<Map> result = new ArrayList<Map>();
		if (newVersion > installed && newVersion != skipped) {
			Map notes = (Map) RequestManager.getInstance().request(context,
					NetworkUtils.fillPlaceholdersList(base + "/releaseNote/#.txt", args), new BaseParser() {
						@Override
						public Object parse(InputStream in, Context c, ArrayList p)
								throws IOException, XmlPullParserException {
							// Each item element's text goes into the list under "messages".
							return parseItems(in, "item", "messages");
						}
					}, args);
			// When the notes cannot be parsed, the list comes back empty even though a newer
			// version exists.
			if (notes != null) {
				result.add(notes);
			}
		}
		return result;
	}

	/**
	 * Downloads /down.action?ditch=#&amp;filename=# into the app's files and opens the installer,
	 * off the calling thread.
	 */
	public void startUpdate(final Context context) {
		// args is [ditch value, file name]; index 1 names the local file and fills the second #.
		final ArrayList<String> args = ditch(context);
		args.add(context.getString(StringRes.filename));
		// A separate thread keeps the download off the caller's thread; nothing reports the
		// outcome back.
		new Thread() {
			@Override
			public void run() {
				File apk = new File(context.getExternalFilesDir(null), args.get(1));
				try {
					FileUtils.writeFile(apk, new PooledNetManager().openStream(NetworkUtils.fillPlaceholdersList(
							ServerConfig.getInstance().getServerUrl() + "/down.action?ditch=#&filename=#", args)));
				} catch (IOException e) {
					Logger.info("update download failed " + e);
					// A partial file is removed so the installer never opens half a package.
					apk.delete();
					return;
				}
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				// Needed because context may not be an Activity, and starting an activity from one
				// that is not requires a new task.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(install);
			}
		}.start();
	}

	/** Remembers the offered version so later checks do not offer it again. */
	public void skipUpdate(Context context) {
		// Stores whatever the last check set, or 0 when no check has run in this process; commit
		// writes before it returns.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt("skipVersion", newVersion).commit();
	}
}

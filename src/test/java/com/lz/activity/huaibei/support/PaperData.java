package com.lz.activity.huaibei.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.R;

import com.lz.activity.huaibei.app.entry.tabs.PaperTabFragment;
import com.lz.activity.huaibei.app.entry.widget.MenusBottom;
import com.lz.activity.huaibei.app.service.ApplicationServiceStub;
import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.huaibei.data.cache.ServiceDbBase;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.ContentServer;

/** E-paper data for the content server replacement (with the news tab's): papers, a plate list, page zips, regions. */
public final class PaperData {
	public final ContentServer server;
	public final File dir;
	private final String id;

	/** Starts the server on dir with one paper ("淮北日报": id 1 free, id 2 paid), issue 3 of 2 pages. */
	public PaperData(File dir, int pay) throws Exception {
		this.dir = dir;
		// Removes the app's root directory so no pages downloaded by an earlier test are left.
		NetworkUtils.deleteRecursively(new File(AppPaths.rootDir));
		// the tab singleton's views from an earlier test belong to its old screen
		ActivityData.forgetViews(PaperTabFragment.attachCachedView());
		// The news data starts the server on dir; the paper files below are written into the same
		// dir.
		server = new NewsData(dir).server;
		// the app's own binder service, which Robolectric binds only when told what it returns
		IBinder binder = Robolectric.buildService(DefaultApplicationServiceImpl.class).create().get().onBind(new Intent());
		shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(
				new ComponentName(AppDriver.app(), DefaultApplicationServiceImpl.class), binder);
		// the shared connection still holds the earlier test's service
		Field f = ServiceDbBase.class.getDeclaredField("appService");
		f.setAccessible(true);
		// The static shared connection would otherwise keep the earlier test's service.
		f.set(null, ApplicationServiceStub.asInterface(binder));
		String b = server.getBaseUrl();
		// pay 0 gives id "1" and pay 1 gives id "2".
		id = "" + (1 + pay);
		write("products.xml", "<products><product><id>" + id + "</id><name>淮北日报</name><pay>" + pay
				+ "</pay><volumelId>3</volumelId><volumelName>第3期</volumelName><printingDate>2026-12-01</printingDate>"
				+ "<plateNum>2</plateNum><type>1</type><facepath>/img/1.png</facepath></product></products>");
		// Plates 11 and 12 are named 01 and 02 and point at /pages/<id>/3/<name>.htm; their zips
		// are written below as files/pages/<id>/3/<name>.htm.zip.
		String contact = "<contact productId=\"" + id + "\" volumelId=\"3\"><subjects><subject><id>1</id><name>要闻</name></subject></subjects>"
				+ "<volumels><volumel><id>3</id><name>第3期</name><publishDate>2026-12-01</publishDate></volumel></volumels><plates>"
				+ plate(b, id, 11, "01") + plate(b, id, 12, "02") + "</plates><regionSrc>" + b + "/regions/r.zip</regionSrc></contact>";
		// With one issue, the home and plate list files hold the same contact.
		write("secondhome.xml", "<x>" + contact + "</x>");
		write("plates.xml", "<x>" + contact + "</x>");
		zip("files/pages/" + id + "/3/01.htm.zip", "01.htm", "<html><body>page one</body></html>", "01.xml", "<regions/>");
		zip("files/pages/" + id + "/3/02.htm.zip", "02.htm", "<html><body>page two</body></html>", "02.xml", "<regions/>");
		zip("files/regions/r.zip", "hot_region_5.xml", "<region/>");
	}

	/** Adds the older issue 2 (pages 21 and 22) to the paper. */
	public void olderIssue() throws Exception {
		String home = new String(Files.readAllBytes(new File(dir, "secondhome.xml").toPath()), "UTF-8");
		home = home.replace("</volumels>", "<volumel><id>2</id><name>第2期</name><publishDate>2026-11-30</publishDate></volumel></volumels>");
		write("secondhome.xml", home);
		// Issue 2 is derived from issue 3: volume id 3 becomes 2, /3/ becomes /2/, plate 11
		// becomes 21 and 12 becomes 22. Dropping "<x>" lets it go inside the first root, whose
		// "</x>" it still ends with.
		String two = home.replace("volumelId=\"3\"", "volumelId=\"2\"").replace("/3/", "/2/").replace("<id>11</id>", "<id>21</id>")
				.replace("<id>12</id>", "<id>22</id>").replace("<x>", "");
		write("plates.xml", home.replace("</x>", two));
		zip("files/pages/" + id + "/2/01.htm.zip", "01.htm", "<html><body>issue two</body></html>", "01.xml", "<regions/>");
		zip("files/pages/" + id + "/2/02.htm.zip", "02.htm", "<html><body>issue two, page two</body></html>", "02.xml", "<regions/>");
	}

	/** Home, then the e-paper tab; returns the paper list once filled. */
	public static LinearLayout paperTab(Activity home) throws Exception {
		// The fifth item of the bottom menu opens the e-paper tab.
		find(home.getWindow().getDecorView(), MenusBottom.class).getChildAt(4).performClick();
		final LinearLayout list = (LinearLayout) home.findViewById(R.id.newspaper_content);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0;
			}
		});
		return list;
	}

	private static String plate(String b, String paper, int id, String name) {
		return "<plate><id>" + id + "</id><name>" + name + "</name><path>" + b + "/pages/" + paper + "/3/" + name
				+ ".htm</path><subjectId>1</subjectId><subjectName>要闻</subjectName><productName>淮北日报</productName></plate>";
	}

	public void write(String name, String text) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/** A zip of (entry name, text) pairs. */
	public void zip(String name, String... entries) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
		// The entries alternate name and text, so they must come in pairs.
		for (int i = 0; i < entries.length; i += 2) {
			out.putNextEntry(new ZipEntry(entries[i]));
			out.write(entries[i + 1].getBytes("UTF-8"));
			out.closeEntry();
		}
		out.close();
	}

	/** Runs the main looper with the clock moving (animations end) until the condition holds. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			// idleFor moves the looper clock 100 ms each round, unlike AppDriver.until, so delayed
			// posts and animations get to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** The first view of that class under root, or null. */
	@SuppressWarnings("unchecked")
	public static <T> T find(View root, Class<T> cls) {
		// Searches depth-first, checking root before its children.
		if (cls.isInstance(root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T t = find(((ViewGroup) root).getChildAt(i), cls);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}

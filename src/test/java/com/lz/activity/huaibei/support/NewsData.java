package com.lz.activity.huaibei.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lz.activity.huaibei.app.entry.dao.NewsChannelDao;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.net.http.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import server.ContentServer;

/** Data for the news tab on the content server replacement: channels, articles, files. */
public final class NewsData {
	public final File dir;
	public final ContentServer server;

	public NewsData(File dir) throws Exception {
		this.dir = dir;
		// Channels 7 and 8 are type 0 in APP_NEWS_CHANNEL, in sequence 1 and 2. Channel 30 is type
		// 2 with no group.
		write("channels.xml", "<list>" + channel("7", "要闻", "APP_NEWS_CHANNEL", 0, 1)
				+ channel("8", "本地", "APP_NEWS_CHANNEL", 0, 2) + channel("30", "专题一", "", 2, 3) + "</list>");
		// Article 3 is the ad (isAds 1); all three belong to channel 7.
		write("articles.xml", "<list>" + article("1", "7", "2026-12-01 08:00:00", "第一条", 0)
				+ article("2", "7", "2026-12-02 08:00:00", "第二条", 0)
				+ article("3", "7", "2026-12-02 09:00:00", "广告", 1) + "</list>");
		// Tab views, channel pages, the weather and the video list are kept in statics for the
		// process; each test starts from a fresh news tab.
		reset("com.lz.activity.huaibei.app.entry.tabs.WeatherFragment", "instance");
		// Null while the locator holds no such service yet, and then there is nothing cached to
		// drop.
		AdService cache = (AdService) ServiceLocator.getInstance().get(ChannelServiceKey.class);
		if (cache != null) {
			cache.getCache().remove("NewsMainFragmentViewLoader");
			cache.getCache().remove("weatherInfor");
			cache.getCache().remove("ZuixiangyangMainList");
			cache.getCache().remove("XiangYangJournalList");
		}
		((java.util.Map) field("com.lz.activity.huaibei.app.entry.fragment.ChannelFragment", "fragmentCache").get(null)).clear();
		// The news DAO keeps the first test's database for the process: drop the pages it stored.
		if (ServiceLocator.getInstance().getService(DatabaseHelper.class) != null) {
			DatabaseAccess db = (DatabaseAccess) field(NewsChannelDao.class.getName(), "database").get(
					NewsChannelDao.getInstance());
			db.execSql("delete from wendaoNewsChannelList");
		}
		// Every picture is served: a failed image makes some adapters re-request it without end.
		for (String img : new String[] { "7", "8", "30", "ad" }) {
			// Serves every thumbnail path the channels name, plus the ad picture the articles
			// name.
			picture("/img/" + img + ".png");
		}
		// Started only after its files are written; the app's base URL then points at it.
		server = ContentServer.start(dir);
		AppConfig.setBaseUrl(server.getBaseUrl());
	}

	public static String channel(String id, String name, String group, int type, int seq) {
		return "<Channel><id>" + id + "</id><name>" + name + "</name><group>" + group + "</group><parentIdInput>"
				+ group + "</parentIdInput><type>" + type + "</type><sequenceNo>" + seq
				+ "</sequenceNo><thumbnail>/img/" + id + ".png</thumbnail></Channel>";
	}

	public static String article(String id, String channel, String time, String title, int ads) {
		// The url field is comma-separated: the news page, 0, and the share page.
		return "<Article><artId>" + id + "</artId><isTop>0</isTop><isAds>" + ads + "</isAds><linkTo>0</linkTo><url>/news/"
				+ id + ".html,0,/share/" + id + ".html</url><channelId>" + channel + "</channelId><updateTime>" + time
				+ "</updateTime><publishTime>" + time + "</publishTime><sequenceNo>0</sequenceNo><title>" + title
				+ "</title><summary>摘要" + id + "</summary><thumbnail></thumbnail><adsPictureAddress>/img/ad.png"
				+ "</adsPictureAddress></Article>";
	}

	/** Writes a data file (relative path; "files/..." for static files). */
	public void write(String name, String text) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		try {
			w.write(text);
		} finally {
			w.close();
		}
	}

	/** Serves a small real PNG at the path. */
	public void picture(String path) throws Exception {
		// Paths under "files/" hold the static files.
		File f = new File(dir, "files" + path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		try {
			Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		// With native graphics the first decodes in a process, made at once on the image loader's
		// threads, abort or hang the JVM; one decode here, on the main thread, sets the decoder up.
		BitmapFactory.decodeFile(f.getPath());
	}

	/** Adds articles to articles.xml. */
	public void addArticles(String xml) throws Exception {
		String old = new String(java.nio.file.Files.readAllBytes(new File(dir, "articles.xml").toPath()), "UTF-8");
		// The new articles go in before the closing tag, so articles.xml must keep a single
		// "</list>".
		write("articles.xml", old.replace("</list>", xml + "</list>"));
	}

	private static java.lang.reflect.Field field(String cls, String name) throws Exception {
		java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void reset(String cls, String name) throws Exception {
		// Clears a static field.
		field(cls, name).set(null, null);
	}
}

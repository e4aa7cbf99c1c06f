/*
 * Runs the app end to end under Robolectric against a local ContentServer that serves a data
 * folder, and saves a screenshot of the home screen. A folder with no channels.xml is first filled
 * by the sample helpers, which write XML strings and gradient PNG files and create parent folders
 * as needed. The app's base URL is set to the server before the launcher activity starts. The app
 * is then driven through the agreement and shortcut dialogs to WelcomeActivity, and the test waits
 * for the news tab and a short settle time before the screenshot. The server is stopped in a
 * finally block, so a failed step does not leave it running.
 */
package com.lz.activity.huaibei;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.ContentServer;

/**
 * The start: runs the content server replacement on a data folder (-Ddata=DIR, default
 * target/start-data; a folder without channels.xml gets a small sample written), points the server setting at it, launches the manifest's launcher
 * activity, accepts the agreement, and runs until the home screen shows; the screen is saved to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// The folder comes from the "data" system property; the relative default resolves against
		// the working directory.
		File data = new File(System.getProperty("data", "target/start-data"));
		// Only channels.xml is checked, so a folder that has it is used as it stands and is never
		// overwritten by the sample.
		if (!new File(data, "channels.xml").exists()) {
			sample(data);
		}
		ContentServer server = ContentServer.start(data);
		try {
			// The base URL has to be set before launch so that the first requests of the boot
			// screen reach this server.
			AppConfig.setBaseUrl(server.getBaseUrl());
			AppDriver.networkUp();
			Activity boot = AppDriver.launch();
			// The two taps follow the order in which the dialogs appear: the agreement first, then
			// the shortcut question.
			AppDriver.tap(DialogInterface.BUTTON_POSITIVE); // accept the agreement
			AppDriver.tap(DialogInterface.BUTTON_NEGATIVE); // no desktop shortcut
			Activity home = AppDriver.follow(boot, 60000);
			// Only the simple class name is compared, so the assertion also proves that the boot
			// screen handed over to the home screen.
			assertEquals("WelcomeActivity", home.getClass().getSimpleName());
			final View decor = home.getWindow().getDecorView();
			AppDriver.until(new Callable<Boolean>() { // the news tab has loaded its channels
				public Boolean call() {
					View loading = decor.findViewById(R.id.loading_progress);
					// The condition is true only when the progress view exists and is hidden; if
					// the view is missing, the test keeps waiting instead of passing early.
					return loading != null && loading.getVisibility() != View.VISIBLE;
				}
			}, 60000);
			// The deadline is fixed once, so the condition turns true about 3000 ms later, well
			// inside the 10000 limit; in effect this is a pause taken inside until.
			final long settled = System.currentTimeMillis() + 3000; // and its list and pictures
			AppDriver.until(new Callable<Boolean>() {
				public Boolean call() {
					return System.currentTimeMillis() > settled;
				}
			}, 10000);
			AppDriver.screenshot(home, new File("target/home.png"));
			System.out.println("Home screen shown; screenshot: target/home.png");
		} finally {
			// The server is stopped even when an assertion or a wait fails.
			server.stop();
		}
	}

	/** A small sample: two news channels with articles and a picture ad, the weather, and pictures. */
	private static void sample(File data) throws Exception {
		// The sample has two channels, ids 7 and 8 with sequence numbers 1 and 2, and the articles
		// below refer to them by id.
		write(data, "channels.xml", "<list>" + channel(7, "要闻", 1) + channel(8, "本地", 2) + "</list>");
		StringBuilder articles = new StringBuilder("<list>");
		String[] titles = { "市区新建三座口袋公园", "南湖湿地迎来候鸟", "相山景区周末游客增多", "地铁规划公示", "老城区改造启动", "城市书房开放" };
		for (int i = 0; i < titles.length; i++) {
			// The first four titles (ids 1 to 4) go to channel 7 and the last two (ids 5 and 6) to
			// channel 8. The day digit is built as "0" plus i+1, which stays two digits only while
			// there are at most nine titles.
			articles.append(article(i + 1, i < 4 ? 7 : 8, "2026-12-0" + (i + 1) + " 08:00:00", titles[i], 0));
		}
		// Article 9 is the only one with ads set to 1, so article() leaves its thumbnail empty and
		// it relies on the ad picture.
		articles.append(article(9, 7, "2026-12-09 08:00:00", "淮北手机报", 1)).append("</list>");
		write(data, "articles.xml", articles.toString());
		write(data, "weather.xml", "<x><forecast woeid=\"2127871\" code=\"32\" date=\"09 Dec 2026\" day=\"Wed\""
				+ " high=\"54\" low=\"37\" text=\"Sunny\"/></x>"); // Fahrenheit, as the service answers
		// The articles name /img/ad.png and /img/news.png; the picture files are written under
		// files/img.
		png(data, "files/img/ad.png", 480, 240, new Color(0x2E7D32));
		png(data, "files/img/news.png", 160, 120, new Color(0x1565C0));
		png(data, "files/a/i/us/nws/weather/gr/32d.png", 32, 32, new Color(0xF9A825));
	}

	/**
	 * Builds one Channel element by concatenation with no XML escaping, so the name must not
	 * contain markup characters.
	 */
	private static String channel(int id, String name, int seq) {
		return "<Channel><id>" + id + "</id><name>" + name + "</name><group>APP_NEWS_CHANNEL</group><type>0</type>"
				+ "<sequenceNo>" + seq + "</sequenceNo></Channel>";
	}

	/**
	 * Every article gets the same ad picture address and a summary made of its title plus "。". The
	 * thumbnail is /img/news.png unless ads is 1, in which case it is empty.
	 */
	private static String article(int id, int channel, String time, String title, int ads) {
		return "<Article><artId>" + id + "</artId><isTop>0</isTop><isAds>" + ads + "</isAds><linkTo>0</linkTo><url>/news/"
				+ id + ".html</url><channelId>" + channel + "</channelId><updateTime>" + time + "</updateTime><publishTime>"
				+ time + "</publishTime><sequenceNo>0</sequenceNo><title>" + title + "</title><summary>" + title
				+ "。</summary><thumbnail>" + (ads == 1 ? "" : "/img/news.png") + "</thumbnail><adsPictureAddress>/img/ad.png</adsPictureAddress></Article>";
	}

	private static void write(File data, String name, String text) throws Exception {
		File f = new File(data, name);
		// Creates missing parents such as files/img. The result of mkdirs is not checked; a
		// failure surfaces as an exception from Files.write.
		f.getParentFile().mkdirs();
		// The text is encoded as UTF-8 explicitly, so the Chinese names do not depend on the JVM's
		// default charset.
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	private static void png(File data, String name, int w, int h, Color color) throws Exception {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// The gradient runs from the given colour at the top-left corner to that colour brightened
		// twice at (w, h), over an RGB image with no alpha.
		g.setPaint(new GradientPaint(0, 0, color, w, h, color.brighter().brighter()));
		g.fillRect(0, 0, w, h);
		// The graphics context is released before the image is encoded.
		g.dispose();
		File f = new File(data, name);
		f.getParentFile().mkdirs();
		ImageIO.write(image, "png", f);
	}
}

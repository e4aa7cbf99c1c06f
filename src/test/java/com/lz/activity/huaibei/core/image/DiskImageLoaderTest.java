/*
 * Checks DiskImageLoader against an in-process HTTP server on loopback that counts requests and
 * serves a 3 by 2 PNG. The first loadAsync returns null and delivers the drawable to its callback
 * later. Afterwards the image is on disk under its file name, a second loadAsync returns the same
 * object at once, loadDrawable also finds it, and the server has seen one request.
 */
package com.lz.activity.huaibei.core.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.support.AppDriver;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskImageLoaderTest {

	private HttpServer server;

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void fetchesAnImageOnceThenServesItFromTheCaches() throws Exception {
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final byte[] body = png.toByteArray();
		final AtomicInteger requests = new AtomicInteger();
		// Port 0 lets the system pick a free port, which is read back from getAddress for the URL.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/img/", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The last path segment, cover7.png, is the name the loader is expected to store under
		// imageCacheDir.
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/cover7.png";

		final Drawable[] loaded = new Drawable[1];
		DiskImageLoader loader = DiskImageLoader.getInstance();
		// null means the image was not cached yet. The callback fills the array later, and the
		// test polls it for up to 10 s.
		assertNull(loader.loadAsync(url, (drawable, u) -> loaded[0] = drawable));
		AppDriver.until(() -> loaded[0] != null, 10000);

		assertEquals(3, ((BitmapDrawable) loaded[0]).getBitmap().getWidth());
		assertTrue(new File(AppPaths.imageCacheDir, "cover7.png").exists());
		// The second call returns the very same drawable synchronously, so its empty callback is
		// never needed.
		assertSame(loaded[0], loader.loadAsync(url, (drawable, u) -> { }));
		assertNotNull(loader.loadDrawable(url));
		// Exactly one request reached the server across all three loads.
		assertEquals(1, requests.get());
	}
}

package com.lz.activity.huaibei;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.ContentServer;

/**
 * The start: runs the content server replacement on a data folder (-Ddata=DIR, default
 * target/start-data), points the server setting at it, launches the manifest's launcher
 * activity, accepts the agreement, and runs until the home screen shows; the screen is saved to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		File data = new File(System.getProperty("data", "target/start-data"));
		data.mkdirs();
		ContentServer server = ContentServer.start(data);
		try {
			AppConfig.setBaseUrl(server.getBaseUrl());
			AppDriver.networkUp();
			Activity boot = AppDriver.launch();
			AppDriver.tap(DialogInterface.BUTTON_POSITIVE); // accept the agreement
			AppDriver.tap(DialogInterface.BUTTON_NEGATIVE); // no desktop shortcut
			Activity home = AppDriver.follow(boot, 60000);
			assertEquals("WelcomeActivity", home.getClass().getSimpleName());
			AppDriver.screenshot(home, new File("target/home.png"));
			System.out.println("Home screen shown; screenshot: target/home.png");
		} finally {
			server.stop();
		}
	}
}

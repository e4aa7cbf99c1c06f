/*
 * Checks the app's ResourceReader against a real HTTP server on the loopback interface, which is
 * started before each test and stopped after it. The server's one handler echoes the query string
 * back in the body. It answers 200 only for paths under /updateVersion/ and 404 for every other
 * path, so one test reads a body and the other expects a NetworkException.
 */
package com.lz.activity.huaibei.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceReaderTest {

	private HttpServer server;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and the real port is read back when the base
		// URL is set below.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			// For ?ditch=test the body is "version ditch=test", which the first test compares word
			// for word.
			byte[] body = ("version " + query).getBytes("UTF-8");
			int status = exchange.getRequestURI().getPath().startsWith("/updateVersion/") ? 200 : 404;
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Points the app's configured base URL at this server, so URLs built from
		// AppConfig.getBaseUrl reach it.
		AppConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void opensAUrlOnTheConfiguredServer() throws Exception {
		ResourceReader reader = ResourceClientFactory.create().getReader();

		InputStream in = reader.openStream(AppConfig.getBaseUrl() + "/updateVersion/getVersionByDitch.action?ditch=test");

		assertEquals("version ditch=test", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
	}

	@Test
	public void anErrorStatusRaisesNetworkException() {
		ResourceReader reader = ResourceClientFactory.create().getReader();
		try {
			reader.openStream(UrlConstants.SERVER_URL + ApiPaths.ARRIVAL_PATH + "?tel=1");
			fail("a 404 reply must not give a stream");
		} catch (NetworkException expected) {
			// the server answered (not a refused connection): the reply had no body to read
			assertTrue(expected.getMessage().startsWith("No stream"));
		}
	}
}

package com.renbevel.library.core.net.pool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP connection slot of NetManagerPool.
 */
public class PooledNetManager implements PooledObject {

	/**
	 * Opens a GET on url; any answer other than 200 is an IOException.
	 */
	public InputStream openStream(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connect timeout 15 s, read timeout 30 s; past these the call throws
		// SocketTimeoutException.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		// getResponseCode sends the request. Redirects, 304 and every code other than 200 end up
		// as IOException.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
		}
		// The caller must close this stream.
		return conn.getInputStream();
	}
}

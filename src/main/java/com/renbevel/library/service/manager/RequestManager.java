package com.renbevel.library.service.manager;

import android.content.Context;

import com.renbevel.library.core.net.pool.NetManagerPool;
import com.renbevel.library.core.net.pool.PooledNetManager;
import com.renbevel.library.core.parser.BaseParser;
import com.lz.activity.huaibei.core.image.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Fetches a URL on a pooled connection and hands the body to a parser.
 */
public class RequestManager {

	private static RequestManager instance = new RequestManager();

	private RequestManager() {
	}

	public static RequestManager getInstance() {
		return instance;
	}

	/**
	 * Returns what the parser makes of the body, or null when parsing fails. When the request
	 * fails the parser gets a null stream, so parsers with a cache still answer.
	 */
	public Object request(Context context, String url, BaseParser parser, ArrayList params) {
		// Every acquired manager goes back to the pool in finally, even when the parser throws.
		PooledNetManager net = (PooledNetManager) NetManagerPool.getInstance().acquire();
		InputStream inputStream = null;
		try {
			try {
				// A failed open is only logged; the stream stays null and the parser still runs.
				inputStream = net.openStream(url);
			} catch (IOException e) {
				Logger.info("request failed: " + url + " " + e);
			}
			return parser.parse(inputStream, context, params);
		} catch (Exception e) {
			Logger.info("parse failed: " + url + " " + e);
			return null;
		} finally {
			NetManagerPool.getInstance().release(net);
		}
	}
}

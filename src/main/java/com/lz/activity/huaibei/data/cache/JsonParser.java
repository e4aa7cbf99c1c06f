/*
 * Shared singleton that reads a whole stream as UTF-8 text, parses it as one JSON object and
 * copies each top-level name and value into a new HashMap.
 */
package com.lz.activity.huaibei.data.cache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object into a map of its top-level names and values.
 */
public class JsonParser {

	private static JsonParser instance = new JsonParser();

	private JsonParser() {}

	public static JsonParser getInstance() { return instance; }

	public Map parse(InputStream stream) throws IOException, JSONException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until end of stream; the stream is not closed here, so the caller still owns it.
		for (int n; (n = stream.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		// Throws JSONException when the text is not a JSON object, e.g. a top-level array.
		JSONObject json = new JSONObject(out.toString("utf-8"));
		Map map = new HashMap();
		for (Iterator it = json.keys(); it.hasNext();) {
			String key = (String) it.next();
			// Values are kept as parsed: nested objects and arrays stay JSONObject and JSONArray,
			// and a JSON null stays JSONObject.NULL.
			map.put(key, json.get(key));
		}
		return map;
	}
}

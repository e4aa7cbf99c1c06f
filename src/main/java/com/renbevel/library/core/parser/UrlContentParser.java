/*
 * Reads a whole response body into memory and returns it as one string. There is no XML step, so
 * any text format, such as a bare version number, passes through unchanged.
 */
package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The body at a URL as text under "content" (UTF-8). A null stream gives an empty map.
 */
public class UrlContentParser extends BaseParser {
	private static UrlContentParser INSTANCE = new UrlContentParser();

	private UrlContentParser() {
	}

	public static UrlContentParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException {
		Map map = new HashMap();
		if (inputStream != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Copies the body in 4096-byte chunks until read reports the end of the stream.
			while ((n = inputStream.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			inputStream.close();
			// Bytes are decoded only after all of them are in, so multi-byte characters that span
			// two chunks are not split.
			map.put("content", out.toString("UTF-8"));
		}
		return map;
	}
}

package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Any record list at a URL: each item element under "list", other values as keys.
 */
public class UrlDataParser extends BaseParser {
	private static UrlDataParser INSTANCE = new UrlDataParser();

	private UrlDataParser() {
	}

	public static UrlDataParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException {
		// Each "item" element becomes one record under "list".
		return parseItems(inputStream, "item", "list");
	}
}

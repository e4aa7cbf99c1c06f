/*
 * A singleton that reads one resource with parseItems. Top-level text elements become keys of the
 * map, any resource elements are listed under resources, and a failed request's null stream yields
 * an empty map.
 */
package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One resource: its fields as keys.
 */
public class ResourceParser extends BaseParser {
	private static ResourceParser INSTANCE = new ResourceParser();

	private ResourceParser() {
	}

	public static ResourceParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException {
		return parseItems(inputStream, "resource", "resources");
	}
}

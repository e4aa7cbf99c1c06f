/*
 * A singleton parser for the preview login answer built on parseItems with product records, so
 * top-level text elements such as result become map keys and a null stream gives an empty map.
 */
package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Preview login answer: result and message as keys, any products under "products".
 */
public class PreviewLoginParser extends BaseParser {
	private static PreviewLoginParser INSTANCE = new PreviewLoginParser();

	private PreviewLoginParser() {
	}

	public static PreviewLoginParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException {
		return parseItems(inputStream, "product", "products");
	}
}

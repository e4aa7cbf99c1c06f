/*
 * A singleton parser for data lists that hands the stream to parseItems with data as the record
 * tag, so the null stream from a failed request yields an empty map instead of an error.
 */
package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A data list: each data element under "list".
 */
public class DataListParser extends BaseParser {
	private static DataListParser INSTANCE = new DataListParser();

	private DataListParser() {
	}

	public static DataListParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException {
		return parseItems(inputStream, "data", "list");
	}
}

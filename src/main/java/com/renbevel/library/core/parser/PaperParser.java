package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Papers of a customer: each product element under "products"; serialId and other top-level values as keys.
 */
public class PaperParser extends BaseParser {
	private static PaperParser INSTANCE = new PaperParser();

	private PaperParser() {
	}

	public static PaperParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException {
		// Values outside product elements, such as serialId, come back as top-level keys beside
		// "products".
		return parseItems(inputStream, "product", "products");
	}
}

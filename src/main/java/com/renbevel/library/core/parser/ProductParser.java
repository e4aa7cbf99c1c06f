/*
 * A singleton that reads a product answer with parseItems, using product as the record tag.
 * Top-level text elements become keys of the result, and a null stream gives an empty map.
 */
package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One product by code: its id, name and code as keys.
 */
public class ProductParser extends BaseParser {
	private static ProductParser INSTANCE = new ProductParser();

	private ProductParser() {
	}

	public static ProductParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException {
		return parseItems(inputStream, "product", "products");
	}
}

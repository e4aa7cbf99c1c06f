/*
 * A singleton that hands the region answer to parseItems, so each region element, with its
 * attributes and child texts, becomes one map in the regions list. A null stream gives an empty
 * map.
 */
package com.renbevel.library.core.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Hot regions of a plate: each region element (region_id, region_title, ...) under "regions".
 */
public class RegionParser extends BaseParser {
	private static RegionParser INSTANCE = new RegionParser();

	private RegionParser() {
	}

	public static RegionParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException {
		return parseItems(inputStream, "region", "regions");
	}
}

/*
 * Reads a classification list from XML in one pull-parser pass. Each classification element opens
 * a new Classification, its id, name and imgUrl children fill it as strings, and its end tag
 * appends it to the list. The list is put in the map once the document ends.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.Classification;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 便民服务分类：classifications/classification/{id,name,imgUrl}，结果放在 "classifications" 下。
 */
public class ConvenienceListParser {

	private static ConvenienceListParser instance = new ConvenienceListParser();

	private ConvenienceListParser() {
	}

	public static ConvenienceListParser getInstance() {
		return instance;
	}

	/**
	 * A null stream gives an empty map.
	 */
	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map map = new HashMap();
		if (is == null) {
			return map;
		}
		// For a non-null stream the classifications key is always set, holding an empty list when
		// no classification appears.
		ArrayList<Classification> classifications = new ArrayList<Classification>();
		Classification item = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("classification".equals(name)) {
					item = new Classification();
				} else if (item != null) {
					// Child tags are read only while an item is open, so id, name or imgUrl
					// outside a classification are ignored.
					if ("id".equals(name)) {
						item.id = parser.nextText();
					} else if ("name".equals(name)) {
						item.name = parser.nextText();
					} else if ("imgUrl".equals(name)) {
						item.imgUrl = parser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// The null check skips an end tag that had no matching open item.
				if ("classification".equals(parser.getName()) && item != null) {
					classifications.add(item);
					item = null;
				}
				break;
			}
			eventType = parser.next();
		}
		map.put("classifications", classifications);
		return map;
	}
}

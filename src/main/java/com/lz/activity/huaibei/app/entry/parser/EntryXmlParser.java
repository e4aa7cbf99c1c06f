/*
 * Singleton pull parser that turns an article XML stream into a map holding the text of its title
 * and content elements. It walks every start tag in document order, takes the element text with
 * nextText, and closes the stream after reaching the end of the document.
 */
package com.lz.activity.huaibei.app.entry.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 检索结果中报纸文章的正文：article/{title,content}，结果为 "title" 与 "content"。
 */
public class EntryXmlParser {

	private static EntryXmlParser instance = new EntryXmlParser();

	private EntryXmlParser() {
	}

	public static EntryXmlParser getInstance() {
		return instance;
	}

	/**
	 * A null stream gives null; a document without content gives a map without "content".
	 */
	public Map parseEntries(InputStream is) throws IOException, XmlPullParserException {
		if (is == null) {
			return null;
		}
		Map map = new HashMap();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// nextText leaves the parser on the matching end tag, so the next() below moves past
			// it.
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("title".equals(name)) {
					// If a tag appears more than once, the later text replaces the earlier value
					// under the same key.
					map.put("title", parser.nextText());
				} else if ("content".equals(name)) {
					map.put("content", parser.nextText());
				}
			}
			eventType = parser.next();
		}
		is.close();
		return map;
	}
}

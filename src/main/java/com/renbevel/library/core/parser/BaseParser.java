package com.renbevel.library.core.parser;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A response parser for RequestManager. The stream is null when the request failed; parsers that
 * keep a cache answer from it then.
 */
public abstract class BaseParser {

	public abstract Object parse(InputStream inputStream, Context context, ArrayList urlParameter)
			throws IOException, XmlPullParserException;

	/**
	 * Reads a record list: each itemTag element becomes a map of its attributes and of the text
	 * of the elements inside it (or its own text, if it holds only text), listed under listKey.
	 * Text elements outside the records go into the result itself. A null stream gives an empty
	 * map.
	 */
	protected Map parseItems(InputStream inputStream, String itemTag, String listKey)
			throws IOException, XmlPullParserException {
		Map map = new HashMap();
		if (inputStream == null) {
			// No stream means no listKey entry either, so callers must allow for it being absent.
			return map;
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "utf-8");
		List list = new ArrayList();
		Map item = null;
		String open = null;
		StringBuilder text = new StringBuilder();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				open = parser.getName();
				// text only holds what came after the latest start tag.
				text.setLength(0);
				if (open.equals(itemTag)) {
					item = new HashMap();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
				}
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				String name = parser.getName();
				if (name.equals(itemTag)) {
					// A record with no attributes and no child elements becomes its trimmed text.
					// For example, <data>abc</data> gives "abc" and <data id="1"/> gives {id=1}.
					list.add(name.equals(open) && item.isEmpty() ? text.toString().trim() : item);
					item = null;
				} else if (name.equals(open)) {
					(item != null ? item : map).put(name, text.toString().trim());
				}
				// Cleared so that the end tag of a container element is not stored.
				open = null;
			}
		}
		inputStream.close();
		// Put last, so a top-level text element with the same name as listKey is overwritten.
		map.put(listKey, list);
		return map;
	}
}

/*
 * Pull-parses a UTF-8 store list into Convenience beans. A store start tag opens a new bean, the
 * known child tags fill its fields, and the store end tag appends the bean to the list. All parse
 * state is local, so the one shared instance from getInstance can be reused across calls. The
 * result map holds only the key storeItems, and an empty result is returned as null instead.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.Convenience;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 便民服务商家分页列表：stores/store/{id,type,title,name,summary,imageUrl,tel,address,introduction}
 * 结果放在 "storeItems" 下。
 */
public class ConvenienceParser {

	private static ConvenienceParser instance = new ConvenienceParser();

	private ConvenienceParser() {
	}

	public static ConvenienceParser getInstance() {
		return instance;
	}

	/**
	 * A null stream or a page without any store gives null, which the list screens read as "no
	 * more data".
	 */
	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		if (is == null) {
			return null;
		}
		// item is non-null only between a store start tag and its end tag, so field tags outside
		// any store are ignored. A second store start tag before the first one closes replaces the
		// unfinished bean, and that bean is lost.
		List<Convenience> storeItems = new ArrayList<Convenience>();
		Convenience item = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("store".equals(name)) {
					item = new Convenience();
				} else if (item != null) {
					if ("id".equals(name)) {
						// parseInt on the trimmed text throws NumberFormatException for an empty
						// or non-numeric id or type, and the exception is not caught inside parse.
						item.id = Integer.parseInt(parser.nextText().trim());
					} else if ("type".equals(name)) {
						item.type = Integer.parseInt(parser.nextText().trim());
					} else if ("title".equals(name)) {
						// nextText leaves the parser on the field's end tag, so the next() at the
						// bottom of the loop moves past it; string fields keep their text
						// untrimmed.
						item.title = parser.nextText();
					} else if ("name".equals(name)) {
						item.name = parser.nextText();
					} else if ("summary".equals(name)) {
						item.summary = parser.nextText();
					} else if ("imageUrl".equals(name)) {
						item.imageUrl = parser.nextText();
					} else if ("tel".equals(name)) {
						item.tel = parser.nextText();
					} else if ("address".equals(name)) {
						item.address = parser.nextText();
					} else if ("introduction".equals(name)) {
						item.introduction = parser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("store".equals(parser.getName()) && item != null) {
					storeItems.add(item);
					item = null;
				}
				break;
			}
			eventType = parser.next();
		}
		// For example, a page of <stores/> yields null rather than a map holding an empty list.
		if (storeItems.size() == 0) {
			return null;
		}
		Map map = new HashMap();
		map.put("storeItems", storeItems);
		return map;
	}
}

/*
 * Reads a news article from XML into a NewsChannelNewsDetail and returns it in a map under
 * "newChannelNewsDetail". A news start tag creates the detail, each known child element copies its
 * text into the matching field, and the closing news tag stores the detail in the map. If several
 * news elements appear, each later one replaces the earlier under the same key. A null stream
 * returns an empty map.
 */
package com.renbevel.library.core.parser;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.NewsChannelNewsDetail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsDetailParser extends BaseParser {
	private static NewsDetailParser INSTANCE = new NewsDetailParser();

	private NewsDetailParser() {

	}

	public static NewsDetailParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context,
			ArrayList mUrlParameter) throws IOException, XmlPullParserException {
		return parseNewsDetail(inputStream, context, mUrlParameter);
	}

	public Map parseNewsDetail(InputStream inputStream, Context context,
			ArrayList mUrlParameter) throws IOException, XmlPullParserException {
		Map map = new HashMap();
		if (inputStream != null) {
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(inputStream, "utf-8");
			int currentEvent = pullParser.getEventType();
			NewsChannelNewsDetail detail = null;
			
			while (currentEvent != XmlPullParser.END_DOCUMENT) {
				switch (currentEvent) {
				case XmlPullParser.START_TAG:
					if ("news".equals(pullParser.getName())) {
						detail = new NewsChannelNewsDetail();
					}
					// These checks are separate ifs rather than else-ifs, but a tag name can match
					// only one of them.
					if ("id".equals(pullParser.getName())) {
						detail.id = pullParser.nextText();
					}
					// The element is matched under the name channeName, and its text is stored in
					// channelName.
					if ("channeName".equals(pullParser.getName())) {
						detail.channelName = pullParser.nextText();
					}
					if ("title".equals(pullParser.getName())) {
						detail.title = pullParser.nextText();
					}
					if ("channelId".equals(pullParser.getName())) {
						detail.channelId = pullParser.nextText();
					}
					if ("source".equals(pullParser.getName())) {
						detail.source = pullParser.nextText();
					}
					if ("thumbnailName".equals(pullParser.getName())) {
						detail.thumbnailName = pullParser.nextText();
					}
					if ("thumbnailAddress".equals(pullParser.getName())) {
						detail.thumbnailAddress = pullParser.nextText();
					}
					if ("contentAbstract".equals(pullParser.getName())) {
						detail.contentAbstract = pullParser.nextText();
					}
					if ("content".equals(pullParser.getName())) {
						detail.content = pullParser.nextText();
					}
					// Only the date element is null-checked and has its own handlers, so a failed
					// read there is printed rather than thrown and the loop moves on with next.
					if ("date".equals(pullParser.getName())) {
						if (detail != null) {
							try {
								detail.date = pullParser.nextText();
							} catch (XmlPullParserException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("news".equals(pullParser.getName())) {
						// Without a closing news tag the key stays absent and the map is returned
						// empty.
						map.put("newChannelNewsDetail", detail);
					}
					break;
				}
				currentEvent = pullParser.next();
			}
		}
		return map;
	}

}

/*
 * Turns an XML channel listing into NewsChannelTitle objects stored in a map under
 * "newChanneltitles". Each newsChannel start tag creates a title that the following id, name,
 * desc, thumbnail, type, parentId and updateTime elements fill, and its end tag appends the title
 * to the list. A null stream returns an empty map.
 */
package com.renbevel.library.core.parser;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.NewsChannelTitle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsChannelParser extends BaseParser {
	/**
	 * Created when the class loads, and the private constructor leaves getInstance as the only way
	 * to reach it.
	 */
	private static NewsChannelParser INSTANCE = new NewsChannelParser();

	private NewsChannelParser() {

	}

	public static NewsChannelParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context,
			ArrayList urlParameter) throws IOException, XmlPullParserException {
		return parseNewsChannels(inputStream, context, urlParameter);
	}

	/**
	 * Get Map from response.
	 * 
	 * @param inputStream
	 * @return Map holding the channel list
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public Map parseNewsChannels(InputStream inputStream, Context context,
			ArrayList urlParameter) throws IOException, XmlPullParserException {
		Map map = new HashMap();
		if (inputStream != null) {
			Date dt = new Date();
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(inputStream, "utf-8"); 
			int currentEvent = pullParser.getEventType();
			ArrayList<NewsChannelTitle> titles = null;
			NewsChannelTitle title = null;

			// These locals hold the last text read for each field across channels, but only the
			// copies on each title reach the result.
			String channelId = null;
			String name = null;
			String desc = null;
			String address = null;
			int type = -1;
			String parentId = null;
			String updateTime = null;

			while (currentEvent != XmlPullParser.END_DOCUMENT) {
				switch (currentEvent) {
				case XmlPullParser.START_TAG:
					if ("newsChannels".equals(pullParser.getName())) {
						// Each newsChannels start tag replaces the list, so only channels after
						// the last such tag are returned.
						titles = new ArrayList<NewsChannelTitle>();
					} else if ("newsChannel".equals(pullParser.getName())) {
						// Child elements write into this title until the next newsChannel start
						// tag replaces it.
						title = new NewsChannelTitle();
					} else if ("id".equals(pullParser.getName())) {
						channelId = pullParser.nextText();
						title.channelId = channelId;
					} else if ("name".equals(pullParser.getName())) {
						name = pullParser.nextText();
						title.name = name;
					} else if ("desc".equals(pullParser.getName())) {
						desc = pullParser.nextText();
						title.desc = desc;
					} else if ("thumbnail".equals(pullParser.getName())) {
						// The thumbnail element's text is stored in the title's address field.
						address = pullParser.nextText();
						title.address = address;
					} else if ("type".equals(pullParser.getName())) {
						// Integer.parseInt throws NumberFormatException on non-numeric type text,
						// and parseNewsChannels does not catch it.
						type = Integer.parseInt(pullParser.nextText());
						title.type = type;
					} else if ("parentId".equals(pullParser.getName())) {
						parentId = pullParser.nextText();
						title.parentId = parentId;
					} else if ("updateTime".equals(pullParser
							.getName())) {
						updateTime = pullParser.nextText();
						title.updateTime = updateTime;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("newsChannel".equals(pullParser.getName())) {
						titles.add(title);
					}
					if ("newsChannels".equals(pullParser.getName())) {
						// The map key is set only at the closing newsChannels tag, so without that
						// tag the returned map is empty.
						map.put("newChanneltitles", titles);
					}
					break;
				}
				currentEvent = pullParser.next();
			}
		}
		return map;
	}
}

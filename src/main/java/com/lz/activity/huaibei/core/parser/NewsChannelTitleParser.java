/*
 * Parses channel-list XML into a list of NewsChannelTitle objects stored in a map under
 * newChanneltitles. parseChannelTitles creates the list at the list start tag and a new
 * NewsChannelTitle at each Channel start tag, then fills it from the text of its child elements.
 * Each channel is added at the Channel end tag, and at the list end tag the list is stored and its
 * size logged.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.image.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>
 * 栏目标题解析类，解析获得栏目列表
 * </p>
 */
public class NewsChannelTitleParser {
	private static NewsChannelTitleParser instance = new NewsChannelTitleParser();// 单个实例

	private NewsChannelTitleParser() {

	}

	public static NewsChannelTitleParser getInstance() {
		return instance;
	}

	/**
	 * A null stream gives an empty map, and the key is also absent if no list element closes.
	 * Parse and read errors, and NumberFormatException from the integer fields, reach the caller.
	 */
	public Map parseChannelTitles(InputStream is) throws IOException, XmlPullParserException {
		NewsChannelTitle channelTitle = null;
		List<NewsChannelTitle> channelTitles = null;
		Map map = new HashMap();
		if (is != null) {
			Date date = new Date();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("list".equals(parser.getName())) {
						channelTitles = new ArrayList<NewsChannelTitle>();
					} else if ("Channel".equals(parser.getName())) {
						channelTitle = new NewsChannelTitle();

					} else if ("id".equals(parser.getName())) {
						// Field tags are applied to channelTitle without a null check, so they
						// must occur inside a Channel element. A later Channel start tag replaces
						// the object, so fields always go to the newest channel.
						channelTitle.setId(parser.nextText());
					} else if ("updateTime".equals(parser.getName())) {
						channelTitle.setUpdateTime(parser.nextText());
					} else if ("desces".equals(parser.getName())) {
						channelTitle.setDesces(parser.nextText());
					} else if ("name".equals(parser.getName())) {
						channelTitle.setName(parser.nextText());
					} else if ("parentId".equals(parser.getName())) {
						channelTitle.setParentId(parser.nextText());
					} else if ("parentIdInput".equals(parser.getName())) {
						channelTitle.setParentIdInput(parser.nextText());
					} else if ("sequenceNo".equals(parser.getName())) {
						// Integer fields are parsed only when the text is non-empty, leaving the
						// setter uncalled otherwise. Non-numeric text throws out of the method.
						String sequenceNo_Str = parser.nextText();
						if (null != sequenceNo_Str && sequenceNo_Str.length() > 0) {
							channelTitle.setSequenceNo(Integer.parseInt(sequenceNo_Str));
						}
					} else if ("thumbnail".equals(parser.getName())) {
						channelTitle.setThumbnail(parser.nextText());
					} else if ("type".equals(parser.getName())) {
						String type_Str = parser.nextText();
						if (null != type_Str && type_Str.length() > 0) {
							channelTitle.setType(Integer.parseInt(type_Str));
						}
					} else if ("url".equals(parser.getName())) {
						channelTitle.setUrl(parser.nextText());
					} else if ("status".equals(parser.getName())) {
						String status_Str = parser.nextText();
						if (null != status_Str && status_Str.length() > 0) {
							channelTitle.setStatus(Integer.parseInt(status_Str));
						}
					} else if ("templetType".equals(parser.getName())) {
						String templetType_Str = parser.nextText();
						if (null != templetType_Str && templetType_Str.length() > 0) {
							channelTitle.setTempletType(Integer.parseInt(templetType_Str));
						}
					}
					break;
				case XmlPullParser.END_TAG: {
					if ("Channel".equals(parser.getName())) {
						// Channel must be nested in list, since the list exists only after that
						// start tag. With several list elements the key is replaced at each list
						// end tag, so the last list wins.
						channelTitles.add(channelTitle);
					}
					if ("list".equals(parser.getName())) {
						map.put("newChanneltitles", channelTitles);
						Logger.debug("newChanneltitles:" + channelTitles.size());
					}

					break;
				}
				default:
					break;
				}
				eventType = parser.next();
			}
		}
		return map;
	}
}

/*
 * Parses an activities XML feed from a stream into a map that holds a list of NewsActivitys
 * objects. getInstance hands out one shared parser. parseActivities walks the pull-parser events:
 * it creates the list at the activitiesSet start tag and a new NewsActivitys at each activities
 * start tag, fills that object from the text of its child elements, and appends it at the
 * activities end tag. Read and parse errors raised inside the loop are printed, and whatever map
 * was built up to that point is returned.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.app.service.NewsActivitys;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ActivitiesParser {
	private static ActivitiesParser instance = new ActivitiesParser();// 单个实例

	private ActivitiesParser() {

	}

	public static ActivitiesParser getInstance() {
		return instance;
	}
	/**
	 * A null stream returns an empty map. Errors from setInput or the first getEventType reach the
	 * caller; only errors raised inside the loop are caught.
	 */
	public Map parseActivities(InputStream is) throws XmlPullParserException {
		NewsActivitys activities = null;
		ArrayList<NewsActivitys> newsActivitysArrayList = null;
		Map map = new HashMap();
		if (is != null) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int eventType;
			eventType = parser.getEventType();
			try {
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;

						case XmlPullParser.START_TAG: {
							String name = parser.getName();
							if ("activitiesSet".equals(name)) {
								newsActivitysArrayList = new ArrayList<NewsActivitys>();
							} else if ("activities".equals(name)) {
								activities = new NewsActivitys();
							}
							// activities is never cleared after an activities element ends, so a
							// known child tag that appears after it still updates the last object.
							if (activities != null) {
								if ("id".equals(name)) {
									String id = parser.nextText();
									activities.setId(id);
								} else if ("name".equals(name)) {
									activities.setName(parser.nextText());
								}else if("type".equals(name)){
									activities.setType(parser.nextText().toString());
								}else if("activityimg".equals(name)){
									activities.setActiviLity_image(parser.nextText());
								}else if("activitydesc".equals(name)){
                                    activities.setActiviLity_desc((parser.nextText()));
                                }else if("activitybegin".equals(name)){
									activities.setActiviLity_begin(parser.nextText());
								}else if("activityend".equals(name)){
									activities.setActiviLity_end(parser.nextText());
								}else if("styleUrlFile".equals(name)){
									activities.setStyleUrlFile(parser.nextText());
								}else if("appUrlFile".equals(name)){
									activities.setAppUrlFile(parser.nextText());
								}else if("updatetime".equals(name)){
									activities.setUpdatetime(parser.nextText());
								}else if("isTop".equals(name)){
									activities.setIsTop(parser.nextText().toString());
								}
							}
							break;
						}
						case XmlPullParser.END_TAG: {
							String name = parser.getName();
							if ("activities".equals(name)) {
								// Requires activities elements to sit inside activitiesSet, since
								// the list is only created at that start tag. The same list object
								// is put again after each item, so the key always points at the
								// whole list read so far.
								newsActivitysArrayList.add(activities);
								map.put("newsLifesArrayList", newsActivitysArrayList);
							}else if("activitiesSet".equals(name)) {
								map.put("activitiesSet", activities);
							}
							break;
						}
						default:
							break;
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
}

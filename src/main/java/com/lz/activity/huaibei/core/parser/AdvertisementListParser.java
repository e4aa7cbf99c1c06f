/*
 * Parses an advertisement list from XML into AdvertisementItem objects and returns them in a map
 * under "adsItems". A start "items" tag creates the map and the list. Each "ads_item" start
 * creates an item whose id, name, small_pic, summary and publishdate children fill its fields, and
 * its end tag appends it. Only the end "items" tag puts the list into the map, so the method
 * returns null when the document has no items element.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.app.service.AdvertisementItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdvertisementListParser {
	public static AdvertisementListParser instance = new AdvertisementListParser();
	
	public static AdvertisementListParser getInstance() {
		return instance;
	}
	
	 public Map parse(InputStream inputStream) throws IOException,
     XmlPullParserException {
	 	Map map = null;
	 	boolean isItem = false;

	 	XmlPullParser pullParser = Xml.newPullParser();
     	pullParser.setInput(inputStream, "utf-8"); 
     	int eventType = pullParser.getEventType();
     	AdvertisementItem adsItem= null;
     	List adsItems = null;
     	while (eventType != XmlPullParser.END_DOCUMENT) {
     		String nodeName = pullParser.getName();
			
     		switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// A new items element replaces both the map and the list, so only the last items
				// block reaches the caller.
				if ("items".equals(nodeName)) {
					map = new HashMap();
					adsItems = new ArrayList();
				}
				
				// Items must sit inside an items element, because the list they are appended to is
				// created there.
				if ("ads_item".equals(nodeName)) {
					adsItem = new AdvertisementItem();
					isItem = true;
				}
				if (isItem == true) {
					if ("id".equals(nodeName)) {
						// The id is parsed as an integer; non-numeric text throws
						// NumberFormatException.
						adsItem.id = Integer.valueOf(pullParser.nextText());
					}else if ("name".equals(nodeName)) {
						adsItem.name = pullParser.nextText();
					}else if ("small_pic".equals(nodeName)) {
						adsItem.imageUrl = pullParser.nextText();
					}else if ("summary".equals(nodeName)) {
						adsItem.summary = pullParser.nextText();
					}else if ("publishdate".equals(nodeName)) {
						// publishdate goes into dateAddress, and small_pic (above) goes into
						// imageUrl.
						adsItem.dateAddress = pullParser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:	
				if ("ads_item".equals(nodeName)) {
					adsItems.add(adsItem);
				}
				
				if ("items".equals(nodeName)) {
					map.put("adsItems", adsItems);
				}
				
			default:
				break;
			}
     		
     		eventType = pullParser.next();
     	}
	 	
		return map;
	 	
	 }
}

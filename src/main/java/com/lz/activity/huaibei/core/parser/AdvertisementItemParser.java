/*
 * Reads one advertisement's details from XML into an AdvertisementItem and returns it in a map
 * under "adsItem". A start "ads_item" tag creates both the map and the item and turns on field
 * capture. The nested id, name, big_pic, summary, phone and storeid tags set the item's fields,
 * and the end "ads_item" tag stores the item. The method returns null when there is no ads_item;
 * when there are several, only the map built for the last one is returned.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.app.service.AdvertisementItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdvertisementItemParser {
	public static AdvertisementItemParser instance = new AdvertisementItemParser();
	
	public static AdvertisementItemParser getInstance() {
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
     	while (eventType != XmlPullParser.END_DOCUMENT) {
     		// The name is read before the switch. For non-tag events it is null, which the
     		// literal-first equals checks handle.
     		String nodeName = pullParser.getName();
			
     		switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("ads_item".equals(nodeName)) {
					map = new HashMap();
					adsItem = new AdvertisementItem();
					isItem = true;
				}
				// isItem is never cleared, so field tags that come after the first ads_item are
				// still written into the current item.
				if (isItem == true) {
					if ("id".equals(nodeName)) {
						// The id text is parsed as an integer; non-numeric text throws
						// NumberFormatException.
						adsItem.id = Integer.valueOf(pullParser.nextText());
					}else if ("name".equals(nodeName)) {
						adsItem.name = pullParser.nextText();
					}else if ("big_pic".equals(nodeName)) {
						adsItem.imageUrl = pullParser.nextText();
					}else if ("summary".equals(nodeName)) {
						adsItem.summary = pullParser.nextText();
					}else if ("phone".equals(nodeName)) {
						adsItem.tel = pullParser.nextText();
					}else if ("storeid".equals(nodeName)) {
						adsItem.storeId = pullParser.nextText();
					}
				}
				break;
			// When this case's check is done, control falls through to default, which only breaks.
			case XmlPullParser.END_TAG:	
				if ("ads_item".equals(nodeName)) {
					map.put("adsItem", adsItem);
				}
				
			default:
				break;
			}
     		
     		eventType = pullParser.next();
     	}
	 	
		return map;
	 	
	 }
}

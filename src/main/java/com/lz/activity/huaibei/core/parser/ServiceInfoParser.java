/*
 * Pull-parses a UTF-8 store detail document into one StoreItem and a list of AdvertisementItem,
 * stamping each ad with the store's id when its ads_item closes. Field tags go to the open ad when
 * there is one and otherwise to the store, because both use id and name. The returned map always
 * has storeItem, which may be null, and adsItems, which may be empty. The exception is a null
 * stream, which gives an empty map with neither key.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.app.service.AdvertisementItem;
import com.lz.activity.huaibei.app.service.StoreItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 商家详情：store/{id,name,verified,openTime,closeTime,address,phone,intro,imageUrl,
 * ads/ads_item/{id,name,small_pic,summary,publishdate}}，结果为 "storeItem" 与 "adsItems"。
 */
public class ServiceInfoParser {

	private static ServiceInfoParser instance = new ServiceInfoParser();

	private ServiceInfoParser() {
	}

	public static ServiceInfoParser getInstance() {
		return instance;
	}

	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map map = new HashMap();
		if (is == null) {
			return map;
		}
		StoreItem store = null;
		List<AdvertisementItem> adsItems = new ArrayList<AdvertisementItem>();
		AdvertisementItem ad = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("store".equals(name)) {
					store = new StoreItem();
				} else if ("ads_item".equals(name)) {
					ad = new AdvertisementItem();
				} else if (ad != null) {
					if ("id".equals(name)) {
						// A non-numeric id throws NumberFormatException out of parse.
						ad.id = Integer.parseInt(parser.nextText().trim());
					} else if ("name".equals(name)) {
						ad.name = parser.nextText();
					} else if ("small_pic".equals(name)) {
						ad.imageUrl = parser.nextText();
					} else if ("summary".equals(name)) {
						ad.summary = parser.nextText();
					} else if ("publishdate".equals(name)) {
						ad.dateAddress = parser.nextText();
					}
				} else if (store != null) {
					if ("id".equals(name)) {
						store.id = Integer.parseInt(parser.nextText().trim());
					} else if ("name".equals(name)) {
						store.name = parser.nextText();
					} else if ("verified".equals(name)) {
						store.verified = parser.nextText();
					} else if ("openTime".equals(name)) {
						store.openTime = parser.nextText();
					} else if ("closeTime".equals(name)) {
						store.closeTime = parser.nextText();
					} else if ("address".equals(name)) {
						store.address = parser.nextText();
					} else if ("phone".equals(name)) {
						store.phone = parser.nextText();
					} else if ("intro".equals(name)) {
						store.intro = parser.nextText();
					} else if ("imageUrl".equals(name)) {
						store.imageUrl = parser.nextText();
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("ads_item".equals(parser.getName()) && ad != null) {
					// storeId is read from store.id at the moment the ad closes, so a store id tag
					// placed after the ads list is not reflected. If no store element has been
					// seen yet, storeId is null.
					ad.storeId = store == null ? null : String.valueOf(store.id);
					adsItems.add(ad);
					ad = null;
				}
				break;
			}
			eventType = parser.next();
		}
		map.put("storeItem", store);
		map.put("adsItems", adsItems);
		return map;
	}
}

/*
 * Parses an XML news set into NewsFieldBean objects split between two lists: regular items under
 * "newChannelNewsSet" and top or ad items under "newChannelNewsSet_Top". Each news start tag
 * creates a bean that the following child elements fill. Two flags, parsed from the isTop and
 * isAds texts, decide at the closing news tag which lists receive the bean. Both lists are put
 * into the map at the closing newsSet tag. Parse, I/O and number errors inside the loop are caught
 * and printed, so a broken document returns only the entries written before the failure.
 */
package com.renbevel.library.core.parser;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.NewsFieldBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsSetParser extends BaseParser {
	private static NewsSetParser INSTANCE = new NewsSetParser();

	private NewsSetParser() {

	}

	public static NewsSetParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context,
			ArrayList urlParameter) throws XmlPullParserException {
		return parseNewsSet(inputStream, context, urlParameter);
	}

	public Map parseNewsSet(InputStream inputStream, Context context,
			ArrayList urlParameter) throws XmlPullParserException {
		Map map = new HashMap();
		if (inputStream != null) {
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(inputStream, "utf-8");
			int currentEvent = pullParser.getEventType();
			ArrayList<NewsFieldBean> newsSetList = null;
			NewsFieldBean fieldBean = null;
			// These locals mirror the last text read for each field, while the beans hold the
			// values that are returned.
			String id = null;
			String channelName = null;
			String title = null;
			String channelId = null;
			String source = null;
			String isTop = null;
			String topPictureName = null;
			String topPictureAddress = null;
			String thumbnailName = null;
			String thumbnailAddress = null;
			String contentAbstract = null;
			String content = null;

			// Per-item flags that the closing news tag resets, so one item's top or ad status does
			// not pass to the next.
			boolean isTopBool = false;
			// Created only when the first top or ad item closes, so the "_Top" key is absent when
			// the set has none.
			ArrayList<NewsFieldBean> news_Top_List = null;
			String isAds = null;
			boolean isAdsBool = false;
			String publishTime = null;
			
			try {
				while (currentEvent != XmlPullParser.END_DOCUMENT) {
					switch (currentEvent) {
					case XmlPullParser.START_TAG:
						if ("newsSet".equals(pullParser.getName())) {
							newsSetList = new ArrayList<NewsFieldBean>();
						}
						else if ("news".equals(pullParser.getName())) {
							fieldBean = new NewsFieldBean();
						}
						else if ("id".equals(pullParser.getName())) {
							id = pullParser.nextText();
							fieldBean.setId(id);
						}
						else if ("channelName".equals(pullParser.getName())) {
							channelName = pullParser.nextText();
							fieldBean.setChannelName(channelName);
						}
						 else if ("title".equals(pullParser.getName())) {
							title = pullParser.nextText();
							fieldBean.setTitle(title);
						}
						 else if ("channelId".equals(pullParser.getName())) {
							channelId = pullParser.nextText();
							fieldBean.setChannelId(channelId);
						}
						 else if ("source".equals(pullParser.getName())) {
							source = pullParser.nextText();
							fieldBean.setSource(source);
						}
						 else if ("isTop".equals(pullParser.getName())) {
							 isTop= pullParser.nextText();
							// Boolean.parseBoolean gives true only for "true" in any letter case,
							// so any other text counts as not top.
							isTopBool = Boolean.parseBoolean(isTop);
							fieldBean.setIsTop(isTop);
						}
						 else if ("topPictureName".equals(pullParser.getName())) {
							topPictureName = pullParser.nextText();
							fieldBean.setTopPictureName(topPictureName);
						}
						 else if ("topPictureAddress".equals(pullParser.getName())) {
							topPictureAddress= pullParser.nextText();
							fieldBean.setTopPictureAddress(topPictureAddress);
						}
						 else if ("thumbnailName".equals(pullParser.getName())) {
							thumbnailName = pullParser.nextText();
							fieldBean.setThumbnailName(thumbnailName);
						}
						 else if ("thumbnailAddress".equals(pullParser.getName())) {
							 thumbnailAddress = pullParser.nextText();
							fieldBean.setThumbnailAddress(thumbnailAddress);
						}
						 else if ("contentAbstract".equals(pullParser.getName())) {
							contentAbstract = pullParser.nextText();
							fieldBean.setContentAbstract(contentAbstract);
						}
						 else if ("publishTime".equals(pullParser.getName())) {
							 publishTime = pullParser.nextText();
							fieldBean.setPublishTime(publishTime);
						}
						 else if ("content".equals(pullParser.getName())) {
							content = pullParser.nextText();
							fieldBean.setContent(content);
						}
						else if ("isAds".equals(pullParser.getName())) {
							 isAds = pullParser.nextText();
							// Same rule as isTop: only "true" in any case sets the ad flag.
							isAdsBool = Boolean.parseBoolean(isAds);
							fieldBean.setIsAds(isAds);
						}
						break;
					case XmlPullParser.END_TAG:
						// Top news go only to the top list; ads go to both lists
						if ("news".equals(pullParser.getName())) {
							// Example: isTop "true" and isAds "false" go only to the top list,
							// isTop "false" and isAds "true" go to both lists, and both "false" go
							// only to the news list.
							if (!isTopBool) {
								newsSetList.add(fieldBean);
							}
							if (isTopBool || isAdsBool) {
								if (news_Top_List == null) {
									news_Top_List = new ArrayList<NewsFieldBean>();
								}
								news_Top_List.add(fieldBean);
								isTopBool = false;
							}
							isAdsBool = false;
						}
						if ("newsSet".equals(pullParser.getName())) {
							// Both keys are written only here, so a failure before the closing
							// newsSet tag leaves the map without either list.
							map.put("newChannelNewsSet", newsSetList);
							if (news_Top_List != null) {
								map.put("newChannelNewsSet_Top", news_Top_List);	
							}
						}
						break;
					}
					currentEvent = pullParser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
}

/*
 * Pull-parses a UTF-8 news flash document into one ArticleContent, created at the newsFlash start
 * tag and filled from its title and content children. Parse state is local, so the shared instance
 * can be reused.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.ArticleContent;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 快讯正文：newsFlash/{title,content}
 */
public class NewsFlashParser {

	private static NewsFlashParser instance = new NewsFlashParser();

	private NewsFlashParser() {
	}

	public static NewsFlashParser getInstance() {
		return instance;
	}

	/**
	 * Returns null for a null stream or a document without a newsFlash element.
	 */
	public ArticleContent parse(InputStream is) throws IOException, XmlPullParserException {
		if (is == null) {
			return null;
		}
		ArticleContent article = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("newsFlash".equals(name)) {
					article = new ArticleContent();
				} else if (article != null && "title".equals(name)) {
					article.setTitle(parser.nextText());
				} else if (article != null && "content".equals(name)) {
					article.setContent(parser.nextText());
				}
			}
			eventType = parser.next();
		}
		return article;
	}
}

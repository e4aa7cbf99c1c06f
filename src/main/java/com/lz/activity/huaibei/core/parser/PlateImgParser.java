/*
 * Scans a UTF-8 plate image document for imgPath elements and stores a Paper carrying that path
 * under the key product; no other tag is read.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.Paper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 版面图片：plateImg/{plateId,imgPath}，结果放在Map的"product"中（Paper，imgPath为图片地址）
 */
public class PlateImgParser {

	private static PlateImgParser instance = new PlateImgParser();

	private PlateImgParser() {
	}

	public static PlateImgParser getInstance() {
		return instance;
	}

	/**
	 * An empty map when the document has no imgPath.
	 */
	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map result = new HashMap();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// Each imgPath overwrites product, so when there are two imgPath elements only the
			// last path is returned; plateId is never read.
			if (eventType == XmlPullParser.START_TAG && "imgPath".equals(parser.getName())) {
				Paper paper = new Paper();
				paper.setImgPath(parser.nextText());
				result.put("product", paper);
			}
			eventType = parser.next();
		}
		return result;
	}
}

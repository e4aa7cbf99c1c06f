/*
 * Parses an XML category list, saves each category through the category DAO as it closes, and then
 * returns id/name maps read back from that store rather than from the parsed objects. The stream
 * only adds to what is stored, so a null stream still returns the categories saved by earlier
 * calls. The parsing and the result-building steps share only the DAO.
 */
package com.renbevel.library.core.parser;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.dao.CategoryDao;
import com.renbevel.library.core.db.dbbean.WendaoCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CategoryParser extends BaseParser {
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static CategoryParser instance = null;

	public static CategoryParser getInstance() {
		if (instance == null) {
			instance = new CategoryParser();
		}
		return instance;
	}

	@Override
	public Object parse(InputStream inputStream, Context context, ArrayList mUrlParameter)
			throws IOException, XmlPullParserException {
		// A null stream skips parsing, and the method goes straight to reading stored categories.
		if(inputStream != null){
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int i = parser.getEventType();

			WendaoCategory category = null;
			List<WendaoCategory> categoryList = null;
			while (i != XmlPullParser.END_DOCUMENT) {
				switch (i) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// A list tag starts a new local list, and id and name tags fill whichever
					// category the latest category start tag created.
					if (name.equals("list")) {
						categoryList = new ArrayList<WendaoCategory>();
					} else if (name.equals("category")) {
						category = new WendaoCategory();
					} else if (name.equals("id")) {
						// Integer.valueOf throws NumberFormatException on non-numeric id text, and
						// that exception leaves parse uncaught.
						category.setId(Integer.valueOf(parser.nextText()).intValue());
					} else if (name.equals("name")) {
						category.setName(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("category")) {
						// Each category is saved at its own closing tag, so categories closed
						// before a later parse error stay stored.
						CategoryDao.getInstance(context).saveCategory(category);
						categoryList.add(category);
					} else if (parser.getName().equals("list")) {
					}
					break;
				}
				i = parser.next();
			}
		}
		
		// The result is always built from the stored categories, led by a fixed entry with id 0
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		List<WendaoCategory> list = CategoryDao.getInstance(context).getCategories();
		// When the DAO returns null, the result is an empty list without the fixed leading entry.
		if (list != null) {
			Map<String, Object> entry = new HashMap<String, Object>();
			entry.put("id", 0);
			entry.put("name", "\u934f\ufffd    \u95ae\ufffd");
			dataList.add(entry);
			for (WendaoCategory category : list) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", category.getId());
				map.put("name", category.getName());
				dataList.add(map);
			}
		}
		return dataList;
	}
}

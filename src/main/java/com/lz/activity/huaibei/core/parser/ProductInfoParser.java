/*
 * Collects the text of every element in a UTF-8 document into one map keyed by tag name, tracking
 * the current tag across pull events. A null stream gives an empty map, never null.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a product's info document into a flat map: each element that holds text is stored under
 * its tag name; the last occurrence wins.
 */
public class ProductInfoParser {
    private static ProductInfoParser instance = new ProductInfoParser();

    public static ProductInfoParser getInstance() {
        return instance;
    }

    private ProductInfoParser() {}

    public Map<String, String> parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map<String, String> map = new HashMap<String, String>();

        if (inputStream != null) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            String nodeName = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    nodeName = parser.getName();
                } else if (eventType == XmlPullParser.TEXT && nodeName != null
                        && parser.getText().trim().length() > 0) {
                    // Whitespace-only text is skipped, but stored text is not trimmed, so <price>
                    // 9 </price> is stored as " 9 ".
                    map.put(nodeName, parser.getText());
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Clearing the name at every end tag keeps text that follows a child from
                    // being stored under that child. For <a>x<b>y</b>z</a> the map gets a=x and
                    // b=y, and z is dropped.
                    nodeName = null;
                }
                eventType = parser.next();
            }
        }

        return map;
    }
}

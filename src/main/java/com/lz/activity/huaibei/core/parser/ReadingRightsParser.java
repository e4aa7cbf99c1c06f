/*
 * Parses a reading-rights reply into a flat map of price, user and result strings, plus a map from
 * product id to its volume ids. Each scalar element overwrites its local variable, so the last
 * occurrence wins. A productId start tag reads its id attribute and opens a fresh volume list, the
 * volumeId elements that follow append to it, and the productId end tag stores the list under that
 * id. After the document ends, the stream is closed and every value is copied into the result.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReadingRightsParser {
    private static ReadingRightsParser instance = new ReadingRightsParser();

    public static ReadingRightsParser getInstance() {
        return instance;
    }

    private ReadingRightsParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();

        if (inputStream != null) {
            // Maps each product id string to the list of volume id strings read inside it.
            Map readResult = new HashMap();

            // 对xml文件进行解析
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType(); // 触发第一个事件
            String isLevel = null;
            String userId = null;
            String monthPrice = null;
            String quarterPrice = null;
            String semiyearlyPrice = null;
            String yearPrice = null;
            String volumePrice = null;
            String result = null;
            String message = null;
            String productId = null;
            List<String> volumeIds = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = null;

                switch (eventType) {
                case XmlPullParser.START_TAG:
                    nodeName = parser.getName();
                    if ("isLevel".equals(nodeName)) {
                        isLevel = parser.nextText();
                    } else if ("userId".equals(nodeName)) {
                        userId = parser.nextText();
                    } else if ("monthPrice".equals(nodeName)) {
                        monthPrice = parser.nextText();
                    } else if ("quarterPrice".equals(nodeName)) {
                        quarterPrice = parser.nextText();
                    } else if ("semiyearlyPrice".equals(nodeName)) {
                        semiyearlyPrice = parser.nextText();
                    } else if ("yearPrice".equals(nodeName)) {
                        yearPrice = parser.nextText();
                    } else if ("volumePrice".equals(nodeName)) {
                        volumePrice = parser.nextText();
                    } else if ("result".equals(nodeName)) {
                        result = parser.nextText();
                    } else if ("message".equals(nodeName)) {
                        message = parser.nextText();
                    } else if ("productId".equals(nodeName)) {
                        // The id comes from the attribute in no namespace; a new list is created
                        // here for every productId element.
                        productId = parser.getAttributeValue("", "id");
                        volumeIds = new ArrayList<>();
                    } else if ("volumeId".equals(nodeName)) {
                        // volumeId must be nested in a productId, because the list it adds to is
                        // created by that element's start tag.
                        volumeIds.add(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    nodeName = parser.getName();

                    if ("productId".equals(nodeName)) {
                        // A repeated product id replaces its earlier list. A productId without an
                        // id attribute is stored under a null key, which HashMap allows.
                        readResult.put(productId, volumeIds);
                    } else if ("volumeId".equals(nodeName)) {

                    }
                    break;
                }
                eventType = parser.next();
            }

            if (inputStream != null) {
                inputStream.close();
            }

            // For non-null input, all ten keys are always present, and an element that never
            // appeared leaves its value null. The product id variable itself is not returned
            // separately.
            map.put("isLevel", isLevel);
            map.put("userId", userId);
            map.put("monthPrice", monthPrice);
            map.put("quarterPrice", quarterPrice);
            map.put("semiyearlyPrice", semiyearlyPrice);
            map.put("yearPrice", yearPrice);
            map.put("volumePrice", volumePrice);
            map.put("result", result);
            map.put("message", message);
            map.put("readResult", readResult);
        }

        return map;
    }
}

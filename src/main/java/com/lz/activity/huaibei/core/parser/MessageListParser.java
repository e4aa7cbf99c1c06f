/*
 * Collects the text of every "item" element, at any depth and in document order, into a list of
 * strings returned under "messages". For a null stream it returns an empty map; otherwise the
 * stream is closed after parsing.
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

public class MessageListParser {
    private static MessageListParser instance = new MessageListParser();

    public static MessageListParser getInstance() {
        return instance;
    }

    private MessageListParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();

        if (inputStream != null) {
            // The list starts empty, so a document without item elements yields an empty list
            // rather than null.
            List<String> list = new ArrayList<>();

            // 对xml文件进行解析
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType(); // 触发第一个事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = null;

                switch (eventType) {
                case XmlPullParser.START_TAG:
                    nodeName = parser.getName();
                    if ("item".equals(nodeName)) {
                        // nextText expects the element to hold only text; nested tags inside an
                        // item make the parser throw XmlPullParserException.
                        list.add(parser.nextText());
                    }
                    break;
                }
                eventType = parser.next();
            }

            if (inputStream != null) {
                inputStream.close();
            }

            map.put("messages", list);
        }

        return map;
    }
}

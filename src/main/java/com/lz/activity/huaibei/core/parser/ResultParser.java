/*
 * Extracts the text of the "result" and "message" elements from an XML reply and returns both
 * under keys of the same names. For a null stream it returns an empty map; otherwise both keys are
 * present, null when their element is missing.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResultParser {
    private static ResultParser instance = new ResultParser();

    public static ResultParser getInstance() {
        return instance;
    }

    private ResultParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();

        if (inputStream != null) {
            String result = null;
            String message = null;

            // 对xml文件进行解析
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType(); // 触发第一个事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = null;

                switch (eventType) {
                case XmlPullParser.START_TAG:
                    nodeName = parser.getName();
                    // Elements are matched at any depth; when one repeats, the last occurrence
                    // wins.
                    if ("result".equals(nodeName)) {
                        result = parser.nextText();
                    } else if ("message".equals(nodeName)) {
                        message = parser.nextText();
                    }
                    break;
                }
                eventType = parser.next();
            }

            // The stream is closed once the whole document has been read.
            if (inputStream != null) {
                inputStream.close();
            }

            map.put("result", result);
            map.put("message", message);
        }

        return map;
    }
}

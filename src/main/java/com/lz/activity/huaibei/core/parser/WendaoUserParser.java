/*
 * Reads a user record from XML into a WendaoUser and returns it under "wendaoUser". An id element
 * creates the user and sets its integer id; the grade, points and ads_pic elements then fill the
 * user created most recently. The user is placed in the map only at the end "user" tag, so the map
 * stays empty when that tag is absent or the stream is null.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.app.service.WendaoUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WendaoUserParser {
    private static WendaoUserParser instance = new WendaoUserParser();

    public static WendaoUserParser getInstance() {
        return instance;
    }

    private WendaoUserParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();

        if (inputStream != null) {
            WendaoUser wendaoUser = null;

            // 对xml文件进行解析
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType(); // 触发第一个事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = null;

                switch (eventType) {
                case XmlPullParser.START_TAG:
                    nodeName = parser.getName();
                    if ("id".equals(nodeName)) { // 用户ID
                        // A new user is created on every id element, so grade, points and ads_pic
                        // must come after the id they belong to.
                        wendaoUser = new WendaoUser();
                        // The id text is parsed as an int; non-numeric or empty text throws
                        // NumberFormatException.
                        wendaoUser.id = Integer.parseInt(parser.nextText().toString());
                    } else if ("grade".equals(nodeName)) { // 用户等级
                        wendaoUser.grade = parser.nextText();
                    } else if ("points".equals(nodeName)) { // 用户积分
                        wendaoUser.points = parser.nextText();
                    } else if ("ads_pic".equals(nodeName)) {
                        wendaoUser.adsPic = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    nodeName = parser.getName();
                    if ("user".equals(nodeName)) {
                        // With several user elements, each end tag overwrites the entry, so the
                        // last user wins.
                        map.put("wendaoUser", wendaoUser);
                    }

                    break;
                }
                eventType = parser.next();
            }

            // The stream is closed after the document has been fully read.
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return map;
    }
}

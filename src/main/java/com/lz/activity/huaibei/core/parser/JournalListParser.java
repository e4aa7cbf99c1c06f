/*
 * Reads journal entries from an XML stream with one forward pass of pull events. The items are
 * built between journal start and end tags and collected into the list opened by the journals tag.
 * When the document ends, the stream is closed and the list is stored. The parser keeps no state
 * between calls.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.JournalListItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a "journals" list into JournalListItem items under the key "journals".
 */
public class JournalListParser {
    private static JournalListParser instance = new JournalListParser();

    public static JournalListParser getInstance() {
        return instance;
    }

    private JournalListParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();

        // A null stream yields an empty map with no "journals" key.
        if (inputStream != null) {
            List<JournalListItem> journals = null;
            JournalListItem item = null;

            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    // A journal element must follow the journals start tag, because its end tag
                    // appends to the list created here.
                    if ("journals".equals(parser.getName())) {
                        journals = new ArrayList<JournalListItem>();
                    } else if ("journal".equals(parser.getName())) {
                        item = new JournalListItem();
                    } else if ("id".equals(parser.getName())) {
                        // id, title and createTime are written to the most recently opened journal
                        // item, whatever their nesting depth.
                        item.setId(parser.nextText());
                    } else if ("title".equals(parser.getName())) {
                        item.setTitle(parser.nextText());
                    } else if ("createTime".equals(parser.getName())) {
                        item.setCreateTime(parser.nextText());
                    } else if ("thumbnail".equals(parser.getName())) {
                        String url = parser.nextText();
                        // Reverses entity escaping in the thumbnail URL; "&amp;" goes first, so a
                        // doubly escaped entity is decoded twice.
                        url = url.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                                .replace("&apos;", "'");
                        item.setThumbnail(url);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("journal".equals(parser.getName())) {
                        // Each completed journal is appended in document order.
                        journals.add(item);
                    }
                    break;
                }
                eventType = parser.next(); // 进入下一个元素并触发相应事件
            }

            // The stream is closed here once the end of the document is reached, so the caller
            // cannot read from it afterwards.
            if (inputStream != null) {
                inputStream.close();
            }

            // If no journals element appeared, the key is still present but maps to null.
            map.put("journals", journals);
        }

        return map;
    }
}

/*
 * Builds a single Journal with its picture pages from XML and returns it under "journalitem". The
 * local flag type decides whether a content element belongs to the journal or to the picture page
 * being read. A picture start sets the flag to "picture", and its end tag resets it to "journal".
 * Pages are collected into the list opened by pictures, and that list is attached to the journal
 * when pictures ends. With several journal elements, only the last is returned.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Log;
import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.Journal;
import com.lz.activity.huaibei.core.db.bean.JournalPage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class JournalParser {
    private static JournalParser instance = new JournalParser();

    public static JournalParser getInstance() {
        return instance;
    }

    private JournalParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();

        // A null stream yields an empty map with no "journalitem" key.
        if (inputStream != null) {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            Journal item = null;
            JournalPage page = null;
            List<JournalPage> pages = null;
            // Starts as "journal", so content before any picture is stored on the journal.
            String type = "journal";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Each journal start replaces item and resets the flag, so earlier journals
                    // are dropped.
                    if ("journal".equals(parser.getName())) {
                        item = new Journal();
                        type = "journal";
                    } else if ("id".equals(parser.getName())) {
                        // id, title and createTime always go to the journal, even when they appear
                        // inside a picture.
                        item.setId(parser.nextText());
                    } else if ("title".equals(parser.getName())) {
                        item.setTitle(parser.nextText());
                    } else if ("createTime".equals(parser.getName())) {
                        item.setCreateTime(parser.nextText());
                    } else if ("content".equals(parser.getName())) {
                        if (type.equals("journal")) {
                            item.setContent(parser.nextText());
                        } else {
                            page.setContent(parser.nextText());
                        }
                    } else if ("pictures".equals(parser.getName())) {
                        pages = new ArrayList<JournalPage>();
                    } else if ("picture".equals(parser.getName())) {
                        // Each page is tied to the current journal. requireNonNull throws
                        // NullPointerException when a picture comes before any journal element.
                        page = new JournalPage(Objects.requireNonNull(item));
                        type = "picture";
                    } else if ("thumbnail".equals(parser.getName())) {
                        // thumbnail belongs to the current picture page only.
                        page.setThumbnail(parser.nextText());
                    } else if ("path".equals(parser.getName())) {
                        String url = parser.nextText();
                        // Turns leftover escaped entities in the path back into characters.
                        // "&amp;" is replaced first, so "&amp;lt;" becomes "<" rather than "&lt;".
                        url = url.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                                .replace("&apos;", "'");
                        page.setPath(url);
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if ("pictures".equals(parser.getName())) {
                        // Attaches the collected pages; a journal with no pictures element keeps
                        // whatever default its pictures field has.
                        item.setPictures(pages);
                        type = "journal";
                    }
                    if ("picture".equals(parser.getName())) {
                        // After the page is appended, the flag returns to "journal", so later
                        // content text updates the journal again.
                        pages.add(page);
                        type = "journal";
                    }
                    break;
                }
                eventType = parser.next(); // 进入下一个元素并触发相应事件
            }

            if (inputStream != null) {
                inputStream.close();
            }

            // Logs the finished item under the tag "hu" before returning it.
            Log.d("hu", "item = " + item);
            map.put("journalitem", item);
        }

        return map;
    }
}

/*
 * Reads video entries from an XML stream in one pass of pull events into a list stored under
 * "videos". A videos start tag creates the list, each video start creates an item that the id,
 * title, createTime and thumbnail children fill, and each video end tag appends it. The stream is
 * closed when the document ends.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.Video;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoListParser {
    private static VideoListParser instance = new VideoListParser();

    public static VideoListParser getInstance() {
        return instance;
    }

    private VideoListParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map map = new HashMap();

        // A null stream yields an empty map with no "videos" key.
        if (inputStream != null) {
            List<Video> videos = null;
            Video item = null;

            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("videos".equals(parser.getName())) {
                        // A video element must follow this start tag, because its end tag appends
                        // to the list created here; a later videos element replaces the list.
                        videos = new ArrayList<Video>();
                    } else if ("video".equals(parser.getName())) {
                        item = new Video();
                    } else if ("id".equals(parser.getName())) {
                        // These fields go to the most recently opened video item, at whatever
                        // depth they appear.
                        item.setId(parser.nextText());
                    } else if ("title".equals(parser.getName())) {
                        item.setTitle(parser.nextText());
                    } else if ("createTime".equals(parser.getName())) {
                        item.setCreateTime(parser.nextText());
                    } else if ("thumbnail".equals(parser.getName())) {
                        String url = parser.nextText();
                        // Reverses escaped entities in the thumbnail URL; "&amp;" is replaced
                        // first, so a doubly escaped entity is decoded twice.
                        url = url.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                                .replace("&apos;", "'");
                        item.setThumbnail(url);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("video".equals(parser.getName())) {
                        // Completed videos are appended in document order.
                        videos.add(item);
                    }
                    break;
                }
                eventType = parser.next(); // 进入下一个元素并触发相应事件
            }

            if (inputStream != null) {
                inputStream.close();
            }

            // If no videos element appeared, the key is present but maps to null.
            map.put("videos", videos);
        }

        return map;
    }
}

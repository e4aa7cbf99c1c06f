/*
 * Parses an ad XML feed into a list of maps holding imagePath, url, id and position, sorted by
 * numeric position in ascending order, and returns it in a map under "ads". parse makes one pass
 * over pull-parser events: a start "ad" tag opens a fresh map, the child tags that follow fill it,
 * and the matching end tag appends it to a working list. Once the document ends, the list is
 * copied into an array, selection-sorted in place, and copied into the result list. No state is
 * kept between calls; the shared instance holds nothing but itself.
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

/**
 * 广告解析
 */
public class AdListParser {
    private static AdListParser instance = new AdListParser();

    public static AdListParser getInstance() {
        return instance;
    }

    private AdListParser() {}

    public Map parse(InputStream inputStream) throws IOException,
            XmlPullParserException {
        Map adsresult = new HashMap();
        Map map = null;
        List list = new ArrayList();
        XmlPullParser pullParser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        pullParser.setInput(inputStream, "utf-8"); // 设置输入流 并指明编码方式
        int event_type = pullParser.getEventType();
        while (event_type != XmlPullParser.END_DOCUMENT) {

            switch (event_type) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String tagName = pullParser.getName();
                    if (tagName.equals("ad")) {
                        map = new HashMap();
                    } else if (tagName.equals("imagePath")) {
                        map.put("imagePath", pullParser.nextText());
                    } else if (tagName.equals("url")) {
                        map.put("url", pullParser.nextText());
                    } else if (tagName.equals("detailsId")) {
                        // The detailsId element is stored under the key "id", not under its tag
                        // name, so readers of the result must use "id".
                        map.put("id", pullParser.nextText());
                    } else if (tagName.equals("position")) {
                        map.put("position", pullParser.nextText());
                    }

                    break;
                case XmlPullParser.END_TAG:
                    if (pullParser.getName().equals("ad") && map != null) {
                        list.add(map);
                    }
                    break;
            }
            event_type = pullParser.next();// 进入下一个元素
        }

        List list2 = new ArrayList();
        // When no ad was parsed, list2 stays empty, so "ads" always maps to a list, never to null.
        if (list.size() > 0) {
            HashMap[] hm = new HashMap[list.size()];
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    hm[i] = (HashMap) list.get(i);
                }
                int k;
                // Selection sort by position. For positions 3,1,2: at i=0 the smallest is at index
                // 1, giving 1,3,2; at i=1 the smallest is at index 2, giving 1,2,3. The sort is
                // not stable: with positions [2a,2b,1] the first swap gives [1,2b,2a].
                for (int i = 0; i <= hm.length - 2; i++)// 确认要排序的次数
                {
                    k = i;// 假定第i条记录的关键字最小
                    for (int j = i + 1; j <= hm.length - 1; j++)// 查找最小记录的下标
                    {
                        // Positions are parsed from text on every comparison. A non-numeric value
                        // throws NumberFormatException, and an ad with no position element makes
                        // get return null, so toString throws NullPointerException.
                        if (Integer.valueOf(((HashMap) hm[j]).get("position")
                                .toString()) < Integer
                                .valueOf(((HashMap) hm[k]).get("position")
                                        .toString()))
                            k = j;
                    }// 查找结束后如此时的k不等于i，则说明在第i条记录后面有比i记录的关键字更小的记录
                    if (k != i)// 只有k不等于i时才需要交换
                    {
                        HashMap temp = hm[i];
                        hm[i] = hm[k];
                        hm[k] = temp;
                    }
                }
                for (int i = 0; i < hm.length; i++) {
                    list2.add(hm[i]);
                }
            } else if (list.size() == 1) {
                // A single ad needs no sorting, so the working list itself becomes the result.
                list2 = list;
            }

        }

        adsresult.put("ads", list2);

        return adsresult;
    }

}

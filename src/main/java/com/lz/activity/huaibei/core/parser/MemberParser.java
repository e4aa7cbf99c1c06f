/*
 * Reads a member XML reply into a map holding the response code, its description and one
 * PersonCenter_Member. getInstance returns a single shared parser. parseMember handles only start
 * tags: it stores the resCode and resDesc text directly and copies member fields once a Member
 * element has opened.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MemberParser {
	private static MemberParser instance = new MemberParser();// 单个实例

	private MemberParser() {

	}

	public static MemberParser getInstance() {
		return instance;
	}

	/**
	 * Returns null for a null stream. Otherwise the map always has a Member key, whose value is
	 * null if no Member element appeared. Parse and read errors reach the caller.
	 */
	public Map parseMember(InputStream is) throws IOException, XmlPullParserException {
		PersonCenter_Member member = null;
		Map map = new HashMap();
		if (is != null) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:

					if ("resCode".equals(parser.getName())) {
						map.put("resCode", parser.nextText());
					} else if ("resDesc".equals(parser.getName())) {
						map.put("resDesc", parser.nextText());
					} else if ("Member".equals(parser.getName())) {
						member = new PersonCenter_Member();

					}
					// Field tags that come before any Member element are ignored. With more than
					// one Member element, each new start tag replaces the object, so only the last
					// one reaches the map.
					if (member != null) {
						if ("id".equals(parser.getName())) {
							member.setId(parser.nextText());
						} else if ("memName".equals(parser.getName())) {
							member.setMemName(parser.nextText());
						} else if ("realName".equals(parser.getName())) {
							member.setRealName(parser.nextText());
						} else if ("telPhone".equals(parser.getName())) {
							member.setTelPhone(parser.nextText());
						} else if ("createTime".equals(parser.getName())) {
							member.setCreateTime(parser.nextText());
						} else if ("updateTime".equals(parser.getName())) {
							member.setUpdateTime(parser.nextText());
						} else if ("address".equals(parser.getName())) {
							// The address text arrives URL-encoded and is decoded before storing,
							// so "a+b%20c" becomes "a b c". The one-argument decode uses the
							// platform default charset.
							member.setAddress(URLDecoder.decode((parser.nextText())));
						} else if ("email".equals(parser.getName())) {
							member.setEmail(parser.nextText());
						} else if ("ArrivedDays".equals(parser.getName())) {
							member.setArrivedDays(parser.nextText());
						}

					}
					break;
				}
				eventType = parser.next();
			}
			map.put("Member", member);
		} else {
			map = null;
		}
		return map;
	}
}

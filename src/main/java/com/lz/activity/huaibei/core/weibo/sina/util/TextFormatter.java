/*
 * Formats status text for display. highlight copies a TextView's text into a spannable, colours
 * mentions and topics in one blue, wraps plain http links in URL spans and sets the result back.
 * formatDate turns the API timestamp into a short local form and returns the input when it cannot
 * be parsed.
 */
package com.lz.activity.huaibei.core.weibo.sina.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微博文字的显示: @用户、#话题#和链接着色, 日期转为本地格式.
 */
public class TextFormatter {
	private static final Pattern NAME = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");
	/**
	 * A topic runs from one # to the next with at least one character between, so "##" is not
	 * matched.
	 */
	private static final Pattern TOPIC = Pattern.compile("#[^#]+#");
	private static final Pattern URL = Pattern.compile("http://[\\w\\-./?%&=#:~]+");

	public static void highlight(TextView view) {
		SpannableString text = new SpannableString(view.getText());
		color(text, NAME);
		color(text, TOPIC);
		Matcher m = URL.matcher(text);
		while (m.find()) {
			text.setSpan(new URLSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(text);
	}

	private static void color(SpannableString text, Pattern p) {
		Matcher m = p.matcher(text);
		while (m.find()) {
			// A new span object is made for every match, because attaching the same span instance
			// again would move it instead of adding a second range.
			text.setSpan(new ForegroundColorSpan(Color.rgb(0x2c, 0x6b, 0xb7)), m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * 接口的时间 "Tue May 31 17:46:55 +0800 2011" 转为 "2011-05-31 17:46"; 无法解析时原样返回.
	 */
	public static String formatDate(String createdAt) {
		try {
			// Locale.US lets the English day and month names parse on any device locale; Z accepts
			// offsets such as +0800.
			Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).parse(createdAt);
			// The output uses the device's default time zone, so an input at +0800 shows shifted
			// hours on a device in another zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
		} catch (ParseException e) {
			return createdAt;
		} catch (NullPointerException e) {
			// A null createdAt makes parse throw NullPointerException, which yields an empty
			// string rather than null.
			return "";
		}
	}
}

package com.lz.activity.huaibei.app.entry.update;

import com.lz.activity.huaibei.core.parser.AdParser;
import com.lz.activity.huaibei.core.parser.ChannelParser;
import com.lz.activity.huaibei.core.parser.ClassifyParser;
import com.lz.activity.huaibei.core.parser.ConfigParser;
import com.lz.activity.huaibei.core.parser.NewsParser;
import com.lz.activity.huaibei.core.parser.SubscriptionParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Singleton entry point that hands XML streams to the matching parser
 * 
 */
public class XmlParserHub {

	/** The only instance of this class */
	private static XmlParserHub instance = new XmlParserHub();

	/**
	 * Return the only static instance of the XmlParserHub
	 * 
	 * @return XmlParserHub The only instance
	 */
	public static XmlParserHub getInstance() {
		return instance;
	}

	/**
	 * To avoid the creation of this class instance
	 */
	private XmlParserHub() {
	}

	/**
	 * Each parse method passes the stream unchanged to one parser singleton and lets IOException
	 * and XmlPullParserException reach the caller.
	 */
	@SuppressWarnings("unchecked")
	public Map parseConfig(InputStream is) throws IOException,
			XmlPullParserException {
		// Configuration XML goes to ConfigParser; the result is whatever Map that parser builds.
		return ConfigParser.getInstance().parse(is);
	}

	@SuppressWarnings("unchecked")
	public Map parseChannels(InputStream is) throws IOException,
			XmlPullParserException {
		// Channel XML goes to ChannelParser.
		return ChannelParser.getInstance().parse(is);
	}
	
	@SuppressWarnings("unchecked")
	public Map parseSubscriptions(InputStream is) throws IOException,
			XmlPullParserException {
		// Subscription XML goes to SubscriptionParser.
		return SubscriptionParser.getInstance().parse(is);
	}

	@SuppressWarnings("unchecked")
	public Map parseNews(InputStream is) throws IOException, XmlPullParserException {
		// News XML goes to NewsParser.
		return NewsParser.getInstance().parse(is);
	}
	
	@SuppressWarnings("unchecked")
	public Map parseAds(InputStream is) throws IOException, XmlPullParserException {
		// Advertisement XML goes to AdParser.
		return AdParser.getInstance().parse(is);
	}
	
	@SuppressWarnings("unchecked")
	public Map parseClassify(InputStream is) throws IOException, XmlPullParserException {
		// Classification XML goes to ClassifyParser.
		return ClassifyParser.getInstance().parse(is);
	}
	
	
}

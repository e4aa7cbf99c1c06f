package com.lz.activity.huaibei.app.entry.update;

import com.lz.activity.huaibei.core.parser.AdListParser;
import com.lz.activity.huaibei.core.parser.ConvenienceListParser;
import com.lz.activity.huaibei.core.parser.ConfigParser;
import com.lz.activity.huaibei.core.parser.NewsChannelNewsParser;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleParser;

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
		// Plate list XML (contact) goes to ConfigParser.
		return ConfigParser.getInstance().parse(is);
	}
	
	@SuppressWarnings("unchecked")
	public Map parseSubscriptions(InputStream is) throws IOException,
			XmlPullParserException {
		// Subscription XML (list/Channel) goes to NewsChannelTitleParser.
		return NewsChannelTitleParser.getInstance().parseChannelTitles(is);
	}

	@SuppressWarnings("unchecked")
	public Map parseNews(InputStream is) throws IOException, XmlPullParserException {
		// News XML (list/Article) goes to NewsChannelNewsParser.
		return NewsChannelNewsParser.getInstance().parseNewsSet(is);
	}
	
	@SuppressWarnings("unchecked")
	public Map parseAds(InputStream is) throws IOException, XmlPullParserException {
		// Advertisement XML goes to AdListParser.
		return AdListParser.getInstance().parse(is);
	}
	
	@SuppressWarnings("unchecked")
	public Map parseClassify(InputStream is) throws IOException, XmlPullParserException {
		// Classification XML goes to ConvenienceListParser.
		return ConvenienceListParser.getInstance().parse(is);
	}
	
	
}

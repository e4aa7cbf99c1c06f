package com.renbevel.library.core.constant;

/**
 * News paths on the news server (ServerConfig.getNewsServerUrl()).
 */
public class NewsUrls {
	/** Channels to show (NewsChannelParser). */
	public static final String CHANNEL_PATH = "/wendao/news/queryNewsChannelAction.action";
	/** Every channel (NewsChannelParser). */
	public static final String ALL_CHANNEL_PATH = "/wendao/news/queryAllNewsChannelAction.action";
}

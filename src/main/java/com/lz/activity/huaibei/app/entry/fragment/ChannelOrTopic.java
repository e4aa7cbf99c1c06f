package com.lz.activity.huaibei.app.entry.fragment;

/**
 * 话题channel or topic
 */
public enum ChannelOrTopic {
	/**
	 * Stored by ordinal in fragment arguments, so reordering breaks saved bundles.
	 */
	channel, topic,
}

/*
 * StatusApi.userTimeline sends the ordinal as feature, so ALL is 0 and MUSICE 4.
 */
package com.lz.activity.huaibei.core.weibo.sina.request;

/**
 * 微博的类型
 *
 */
public enum FeatureType {
	ALL, 
	ORIGINAL, 
	PICTURE, 
	VIDEO, 
	MUSICE
}

/*
 * Declaration order fixes the ordinals: ALL 0, ATTENTIONS 1, STRANGER 2.
 */
package com.lz.activity.huaibei.core.weibo.sina.request;

/**
 * 用户关系范围
 *
 */
public enum RelationScope {
	ALL, 
	ATTENTIONS, 
	STRANGER
}

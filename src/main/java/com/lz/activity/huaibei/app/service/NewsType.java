/*
 * Enum with three constants; each ordinal follows declaration order.
 */
package com.lz.activity.huaibei.app.service;

public enum NewsType
{
	NewsChannelNews,NewsActivitys,NewsLifes
}

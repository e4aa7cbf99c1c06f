/*
 * Three channel request kinds: initial list, refresh and load-more.
 */
package com.lz.activity.huaibei.app.entry.fragment;

public enum ChannelRequestType {
    channel_List, channel_refresh, channel_LoadMore
}

/*
 * Kinds of network connection the device may have.
 */
package com.lz.activity.huaibei.data.network;

/**
 * 设备当前的网络类型.
 */
public enum NetworkType
{
   none, wifi, mobile
}

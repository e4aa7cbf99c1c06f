/*
 * Whether the network service can currently be reached.
 */
package com.lz.activity.huaibei.data.network;

/**
 * 网络服务状态.
 */
public enum ServiceState
{
   avaliable, unavaliable
}

/*
 * Process-wide singleton that records the last reported network type and service state, starting
 * as none and unavaliable.
 */
package com.lz.activity.huaibei.data.network;

import android.content.Context;

/**
 * 网络状态管理，记录设备的网络类型和服务状态.
 */
public class NetworkStatusManager
{
   private static NetworkStatusManager instance = new NetworkStatusManager();

   private NetworkType networkType = NetworkType.none;

   private ServiceState serviceState = ServiceState.unavaliable;

   private NetworkStatusManager()
   {
   }

   public static NetworkStatusManager getInstance()
   {
      return instance;
   }

   /**
    * 设置网络类型.
    * 
    * @param type 网络类型.
    */
   public void setNetworkType(final NetworkType type)
   {
      networkType = type;
   }

   /**
    * 更新网络服务状态.
    * 
    * @param context 上下文.
    * @param state 服务状态.
    */
   public void updateServiceState(final Context context, final ServiceState state)
   {
      // Only the stored state changes; nothing is broadcast.
      serviceState = state;
   }
}

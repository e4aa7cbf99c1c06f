/*
 * Process-wide holder of the reading mode: setMode stores the new mode and then sends a
 * read_status_changed broadcast limited to this app's package, so receivers can read the new value
 * with getMode.
 */
package com.lz.activity.huaibei.data.network;

import android.content.Context;
import android.content.Intent;

/**
 * 阅读模式管理.
 * 
 * 模式改变时发出"read_status_changed"广播.
 */
public class NetworkProvider
{
   private static NetworkProvider instance = new NetworkProvider();

   /**
    * 当前阅读模式，缺省为在线.
    */
   private NetworkMode mode = NetworkMode.online;

   private NetworkProvider()
   {
   }

   public static NetworkProvider getInstance()
   {
      return instance;
   }

   /**
    * 获取当前阅读模式.
    * 
    * @return 阅读模式.
    */
   public NetworkMode getMode()
   {
      return mode;
   }

   /**
    * 设置阅读模式，并通知阅读状态已改变.
    * 
    * @param context 上下文.
    * @param mode 阅读模式.
    */
   public void setMode(final Context context, final NetworkMode mode)
   {
      // Assigned before broadcasting so receivers calling getMode see the new mode; setting the
      // same mode again still broadcasts.
      this.mode = mode;
      // setPackage limits delivery to receivers in this app.
      context.sendBroadcast(new Intent("read_status_changed").setPackage(context.getPackageName()));
   }
}

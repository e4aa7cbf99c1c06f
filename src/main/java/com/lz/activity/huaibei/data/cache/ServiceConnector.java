/*
 * Service connection callback that publishes the bound service's interface through
 * owner.appService and clears it again on disconnect.
 */
package com.lz.activity.huaibei.data.cache;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lz.activity.huaibei.app.service.ApplicationServiceStub;

/**
 * 服务连接器.
 */
public class ServiceConnector implements ServiceConnection
{
   /**
    * 对应连接器归属对象.
    */
   final ServiceDbBase owner;

   /**
    * 实例化一个新的ServiceConnection对象.
    * 
    * @param owner 连接器归属对象.
    */
   public ServiceConnector(final ServiceDbBase owner)
   {
      this.owner = owner;
   }

   @Override
   public void onServiceConnected(ComponentName cn, IBinder binder)
   {
      // appService is static in ServiceDbBase, so this sets the one value every module sees, not a
      // per-owner copy.
      owner.appService = ApplicationServiceStub.asInterface(binder);
   }

   @Override
   public void onServiceDisconnected(ComponentName cn)
   {
      owner.appService = null;
   }
}

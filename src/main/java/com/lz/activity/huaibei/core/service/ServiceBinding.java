/*
 * Lazily binds the application's DefaultApplicationServiceImpl the first time a subclass asks for
 * it. It then blocks the calling thread, polling until appService (inherited from ServiceDbBase)
 * is set, and returns it to the subclass's forwarding call.
 */
package com.lz.activity.huaibei.core.service;

import android.content.Context;
import android.content.Intent;

import com.lz.activity.huaibei.app.service.ApplicationService;
import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.huaibei.data.cache.ServiceConnector;
import com.lz.activity.huaibei.data.cache.ServiceDbBase;

/**
 * 通过应用内部service取数据的模块服务基类.
 * 
 * 首次使用时绑定DefaultApplicationServiceImpl并等待连接; 连接在主线程上送达, 故不可在主线程调用.
 */
public abstract class ServiceBinding extends ServiceDbBase
{
   private ServiceConnector connector;
   
   protected ApplicationService service(Context context)
   {
      synchronized (ServiceBinding.class)
      {
         // The connector check keeps a second caller from binding again while the first binding is
         // still pending. The lock is class-wide, though connector is per instance.
         if (null == appService && null == connector)
         {
            connector = new ServiceConnector(this);
            // Binding through the application context ties the connection to the application
            // rather than to the caller's activity.
            context.getApplicationContext().bindService(new Intent(context,
                                           DefaultApplicationServiceImpl.class),
                                connector, Context.BIND_AUTO_CREATE);
         }
      }
      
      // 等待服务连接
      while (null == appService)
      {
         try
         {
            Thread.sleep(50L);
         }
         catch (InterruptedException e)
         {
            // On interrupt the wait ends and appService is returned as it stands, possibly null.
            // The subclasses' catch blocks then turn the resulting exception into their empty
            // result.
            break;
         }
      }
      
      return appService;
   }
}

/*
 * Binds to DefaultApplicationServiceImpl, waits until the connection callback fills the shared
 * appService, loads the settings map through it and unbinds before returning.
 */
package com.lz.activity.huaibei.data.cache;

import android.content.Context;
import android.content.Intent;

import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;

import java.util.Map;

public class NewsPaperModule extends ServiceDbBase
{
   public Map bindAndFetch(Context context)
   {
      Map map = null;
      
      ServiceConnector connector = new ServiceConnector(this);
      context.bindService(new Intent(context,
                                     DefaultApplicationServiceImpl.class),
                          connector, Context.BIND_AUTO_CREATE);
      
      // 等待服务连接后加载数据, 加载失败时重试
      while (true)
      {
         // Spins without sleeping until onServiceConnected sets appService; must not run on the
         // main thread, where Android delivers that callback.
         if (appService != null)
         {
            try
            {
               map = appService.loadSettings();
            } 
            catch (Exception e)
            {
               e.printStackTrace();
               // A failed load is retried at once, with no limit on attempts.
               continue;
            }
            
            if (appService != null)
            {
               context.unbindService(connector);
            }
            
            return map;
         }
      }
   }

   @Override
	public String toString()
	{
		return "NewsPaperModule";
	}
}

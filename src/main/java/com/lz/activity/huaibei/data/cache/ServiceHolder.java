package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.app.entry.LauncherApplication;

/**
 * 服务持有者.
 */
public abstract class ServiceHolder
{
   /**
    * 流加载器.
    */
   public StreamLoader loader = (StreamLoader)LauncherApplication.dataManager.getHelper()
                                                                  .findModule(HttpStreamLoader.class);
}

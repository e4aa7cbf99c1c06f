/*
 * Implements AdService by returning one static synchronized map from every cache getter. A value
 * put through getImageCache is therefore visible through getStore or any other getter, in every
 * instance. getDataManager hands out the application's static DataManager.
 */
package com.lz.activity.huaibei.core.service;

import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.data.cache.DataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局缓存服务实现, 同时作为其在ServiceLocator中的查找键.
 */
public class ChannelServiceKey implements AdService
{
   /**
    * 所有缓存访问方法共用的唯一Map. 多个线程同时读写, 故为静态同步Map.
    */
   private static Map cache = java.util.Collections.synchronizedMap(new HashMap());

   @Override
   public Map getCache()
   {
      // Single map operations are synchronized, but iterating the map needs a synchronized block
      // on it, as with any Collections.synchronizedMap.
      return cache;
   }

   @Override
   public Map getStore()
   {
      return cache;
   }

   @Override
   public Map getDataStore()
   {
      return cache;
   }

   @Override
   public Map getChannelContext()
   {
      return cache;
   }

   @Override
   public Map getAttributes()
   {
      return cache;
   }

   @Override
   public Map getImageCache()
   {
      return cache;
   }

   @Override
   public DataManager getDataManager()
   {
      return LauncherApplication.dataManager;
   }
}

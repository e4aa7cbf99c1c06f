/*
 * Declares access to one app-wide Map that screens and tasks share under several getter names,
 * plus the application's DataManager. ChannelServiceKey implements it with a single static
 * synchronized map.
 */
package com.lz.activity.huaibei.core.service;

import com.lz.activity.huaibei.data.cache.DataManager;

import java.util.Map;

/**
 * 全局缓存服务.
 * 
 * 各界面与任务通过同一个Map交换视图和数据, 一处存入的内容在另一处按相同的键取出.
 */
public interface AdService
{
   /**
    * @return 全局缓存.
    */
   Map getCache();
   
   /*
    * 以下各名称返回同一个全局缓存.
    */
   Map getStore();
   
   Map getDataStore();
   
   Map getChannelContext();
   
   Map getAttributes();
   
   Map getImageCache();
   
   /**
    * @return 应用数据管理器.
    */
   DataManager getDataManager();
}

package com.lz.activity.huaibei.core.service;

/**
 * 服务注册表.
 * 
 * 按服务接口查找对应的服务实现.
 */
public interface ServiceRegistry
{
   /**
    * 根据服务接口获取服务.
    * 
    * @param clazz 服务接口.
    * @return 对应服务, 无此服务时返回null.
    */
   Object getService(final Class clazz);
}

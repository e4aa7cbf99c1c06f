package com.lz.activity.huaibei.data;

import com.lz.activity.huaibei.core.service.ServiceRegistry;

/**
 * 应用模块.
 * 
 * 由若干子模块组成, 子模块通过服务注册表取得各自的服务.
 */
public interface Module
{
   /**
    * 根据子模块类获取子模块.
    * 
    * @param clazz 子模块类.
    * @return 子模块, 无此子模块时返回null.
    */
   BaseModule getComponent(final Class clazz);
   
   /**
    * @return 服务注册表.
    */
   ServiceRegistry getServiceRegistry();
}

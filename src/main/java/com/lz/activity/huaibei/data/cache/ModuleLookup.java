package com.lz.activity.huaibei.data.cache;

/**
 * 模块查询器.
 * 
 * 提供对模块的查询服务，返回结果由使用者自行处理.
 */
public interface ModuleLookup
{
   /**
    * 根据Class名称获取模块.
    * 
    * @param clazz 类名称.
    * @return 获取到的模块, 获取不到或无此模块时返回null.
    * 
    */
   ServiceDbBase findModule(final Class clazz);
}

package com.lz.activity.huaibei.core.config.keys;

/**
 * 系统配置键.
 */
public enum SettingKey
{
   /**
    * 缓存版本.
    */
   cache;

   /**
    * 获取配置键在配置表中的名称.
    * 
    * @param key 配置键.
    * @return 配置名称.
    */
   public static String keyOf(final SettingKey key)
   {
      // The constant's name is the stored key, so renaming a constant changes the key in the
      // settings table.
      return key.name();
   }
}

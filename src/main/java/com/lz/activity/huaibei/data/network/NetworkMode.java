package com.lz.activity.huaibei.data.network;

/**
 * 阅读模式: 在线或离线.
 */
public enum NetworkMode
{
   online, offline;

   /**
    * 由名称得到阅读模式.
    * 
    * @param name 模式名称.
    * @return 对应的模式，名称不符时为null.
    */
   public static NetworkMode parse(final String name)
   {
      for (NetworkMode mode : values())
      {
         // Exact, case-sensitive match on the constant name; null or "Online" gives null.
         if (mode.name().equals(name))
         {
            return mode;
         }
      }
      return null;
   }
}

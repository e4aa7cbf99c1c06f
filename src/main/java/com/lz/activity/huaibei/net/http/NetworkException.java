package com.lz.activity.huaibei.net.http;

/**
 * 网络异常.
 * 
 * 无法从网络获取数据时抛出.
 */
public class NetworkException extends Exception
{
   /**
    * 构造方法.
    * 
    * @param message 异常信息.
    */
   public NetworkException(final String message)
   {
      // Keeps only the message; no cause is attached.
      super(message);
   }
}

/*
 * Implements ResourceClient itself: create returns a new instance, and getReader returns a new
 * ResourceReader on every call.
 */
package com.lz.activity.huaibei.net.http;

/**
 * 资源客户端工厂.
 * 
 * 创建的客户端以本类为键注册到ServiceLocator中.
 */
public class ResourceClientFactory implements ResourceClient
{
   /**
    * 创建资源客户端.
    * 
    * @return 资源客户端.
    */
   public static ResourceClient create()
   {
      return new ResourceClientFactory();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public ResourceReader getReader()
   {
      return new ResourceReader();
   }
}

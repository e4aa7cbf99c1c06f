/*
 * Wraps HttpStreamLoader.openStream so that a null stream becomes a NetworkException naming the
 * request.
 */
package com.lz.activity.huaibei.net.http;

import com.lz.activity.huaibei.data.cache.HttpStreamLoader;

import java.io.InputStream;

/**
 * 资源读单元.
 * 
 * 由HttpStreamLoader读取，得不到数据流（应答不是200）时抛出NetworkException.
 */
public class ResourceReader extends HttpStreamLoader
{
   /**
    * {@inheritDoc}
    */
   @Override
   public InputStream openStream(final String request) throws NetworkException
   {
      InputStream stream = super.openStream(request);
      
      // Callers never receive null, so they need no null check; the message carries the request
      // string.
      if (null == stream)
      {
         throw new NetworkException("No stream for request : " + request);
      }
      
      return stream;
   }
}

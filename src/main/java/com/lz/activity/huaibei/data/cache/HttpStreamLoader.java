/*
 * Opens an HTTP GET stream for a URL and hands it to the caller, who must close it. The method is
 * synchronized, so one loader serves one request at a time. A null URL or a non-200 response gives
 * null, while protocol and I/O failures are logged and rethrown as NetworkException.
 */
package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.net.http.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * HTTP流加载器.
 */
public class HttpStreamLoader extends ServiceDbBase implements StreamLoader
{
   /**
    * {@inheritDoc}
    */
   @Override
   public synchronized InputStream openStream(final String request) throws NetworkException
   {   
      try
      {
         InputStream stream = null;
         
         Logger.debug("req url : " + request);
         
         if (null != request)
         {
            URL url = new URL(request);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty("User-Agent","PacificHttpClient");
            conn.setConnectTimeout(10000);// 设置连接超时为10秒  
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Content-type", "text/html;charset=UTF-8");   
            conn.setDoOutput(true);  
            // 设置请求方式（GET/POST）  
            conn.setRequestMethod("GET");  
            conn.setUseCaches(false);  
            // Reading the content length connects and fetches the headers, so the timeouts and
            // request properties must be set before this line.
            int saveLength = conn.getContentLength();
            
            Logger.debug("save length:" + saveLength);
            
            // Publishes the length as the process-wide system property streamLength, overwritten
            // by each request; it is -1 when the server sends no Content-Length.
            System.setProperty("streamLength", saveLength + "");
            
            // A status other than 200 returns null without an exception; only connection and I/O
            // failures throw.
            if(conn.getResponseCode() == 200)
            {
               stream = conn.getInputStream();
               // available() counts only the bytes readable without blocking, not the body size.
               Logger.debug("save size:" + stream.available());
            }
            else
            {
               stream = null;
            }  
         }
         
         return stream;
      }
      catch (ProtocolException e)
      {
         e.printStackTrace();
         
         Logger.error("Occur protocol error when send request : " + request
                 + ". And exception is : " + e.getMessage());
         
         throw new NetworkException("ProtocolException");    
      }
      catch (IOException e)
      {   
         e.printStackTrace();
         
         Logger.error("Occur io error when send request : " + request
                 + ". And exception is : " + e.getMessage());
         
         throw new NetworkException("IOException");     
      }
   }
}

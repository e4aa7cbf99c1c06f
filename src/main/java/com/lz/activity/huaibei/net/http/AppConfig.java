/*
 * Keeps the server base address in one static field: all three getters return it, and setBaseUrl
 * replaces it and pushes the new value into the derived addresses held by UrlConstants, ApiPaths
 * and the entry AppConfig.
 */
package com.lz.activity.huaibei.net.http;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;

/**
 * 网络配置.
 * 
 * 服务器地址只有一个设置: 启动时取系统属性"server.url"（缺省为本机回环地址），
 * 之后可由setBaseUrl修改，所有由它派生的地址随之更新.
 */
public class AppConfig
{
   /**
    * 服务器地址，不以"/"结尾.
    */
   private static String baseUrl = System.getProperty("server.url", "http://127.0.0.1:8080");

   /**
    * 获取服务器地址.
    * 
    * @return 服务器地址.
    */
   public static String getBaseUrl()
   {
      return baseUrl;
   }

   /**
    * 获取安全连接的服务器地址.
    * 
    * @return 服务器地址.
    */
   public static String getSecureBaseUrl()
   {
      // Same value as getBaseUrl; no separate secure address is kept.
      return baseUrl;
   }

   /**
    * 获取图片服务器地址.
    * 
    * @return 服务器地址.
    */
   public static String getImageBaseUrl()
   {
      return baseUrl;
   }

   /**
    * 设置服务器地址，并更新由它派生的全部地址.
    * 
    * @param url 服务器地址，如"http://127.0.0.1:8080".
    */
   public static void setBaseUrl(final String url)
   {
      baseUrl = url;
      // The other classes keep their own copies, so each one must be reassigned here or it keeps
      // pointing at the old server.
      UrlConstants.init(url);
      ApiPaths.protocolUrl = url + ApiPaths.PROTOCOL_PATH;
      com.lz.activity.huaibei.app.entry.AppConfig.serverUrl = url;
      com.lz.activity.huaibei.app.entry.AppConfig.STATIC_BASE_URL = url;
      com.lz.activity.huaibei.app.entry.AppConfig.previewUrl = url + ApiPaths.PREVIEW_PATH;
   }
}

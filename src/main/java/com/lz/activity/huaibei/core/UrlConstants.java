/*
 * Holds the server addresses the app uses. A static block fills every field from
 * AppConfig.getBaseUrl when the class loads, and init can be called again to point them all at
 * another host. Every field except ENROLL_BASE is the bare host.
 */
package com.lz.activity.huaibei.core;

import com.lz.activity.huaibei.net.http.AppConfig;

/**
 * 服务器地址常量.
 * 
 * 全部由AppConfig中的服务器地址派生，不以"/"结尾；AppConfig.setBaseUrl时重新设置.
 */
public class UrlConstants
{
   /** 会员、活动、便民服务接口地址. */
   public static String BASE_URL;
   /**
    * These are plain static fields, not final, so any code may reassign them, and each later init
    * overwrites them all.
    */
   public static String SERVER_URL;
   public static String serverUrl;
   public static String CONVENIENCE_BASE_URL;
   /** 新闻频道接口地址. */
   public static String baseUrl;
   /** 文章、文件资源地址. */
   public static String RESOURCE_URL;
   /** 图片地址前缀. */
   public static String imageBaseUrl;
   public static String IMAGE_URL_PREFIX;
   public static String IMAGE_PREFIX;
   public static String FLASH_IMAGE_URL_PREFIX;
   public static String ACTIVITY_IMAGE_URL_PREFIX;
   /** 活动详情页面地址. */
   public static String ACTIVITY_DETAIL;
   /** 活动报名页面地址. */
   public static String ENROLL_BASE;
   /** 电子报版面图片地址（电信、联通）. */
   public static String ctcUrl;
   public static String cucUrl;
   public static String ctcSourceUrl;
   public static String cucSourceUrl;
   /** 外部服务地址: 天气、天气图标、帐号服务、论坛、城市资讯、微博. */
   public static String weatherUrl;
   public static String weatherIconUrl;
   public static String accountsUrl;
   public static String forumUrl;
   public static String cityNewsUrl;
   public static String weiboUrl;
   public static String tencentWeiboUrl;

   /**
    * Runs once, on first use of the class, so the fields hold whatever AppConfig returns at that
    * moment.
    */
   static
   {
      init(AppConfig.getBaseUrl());
   }

   /**
    * 由服务器地址设置全部地址.
    * 
    * @param host 服务器地址.
    */
   public static void init(final String host)
   {
      // No null check: a null host puts null in each of these fields, and ENROLL_BASE becomes the
      // text "null" followed by the path.
      BASE_URL = host;
      SERVER_URL = host;
      serverUrl = host;
      CONVENIENCE_BASE_URL = host;
      baseUrl = host;
      RESOURCE_URL = host;
      imageBaseUrl = host;
      IMAGE_URL_PREFIX = host;
      IMAGE_PREFIX = host;
      FLASH_IMAGE_URL_PREFIX = host;
      ACTIVITY_IMAGE_URL_PREFIX = host;
      ACTIVITY_DETAIL = host;
      // The only derived value. With host "H" it becomes "H/client/toEnrollAction.action".
      ENROLL_BASE = host + "/client/toEnrollAction.action";
      ctcUrl = host;
      cucUrl = host;
      ctcSourceUrl = host;
      cucSourceUrl = host;
      weatherUrl = host;
      weatherIconUrl = host;
      accountsUrl = host;
      forumUrl = host;
      cityNewsUrl = host;
      weiboUrl = host;
      tencentWeiboUrl = host;
   }
}

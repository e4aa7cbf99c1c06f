/*
 * Fixed local storage paths under a "huaibei" folder on external storage, with cache and download
 * subfolders below it. All of them are static final and computed once when the class loads, so
 * they keep the storage root that was current at that moment.
 */
package com.lz.activity.huaibei.core;

import android.os.Environment;

/**
 * 本地存储路径，除resourcePath外都不以"/"结尾.
 */
public class AppPaths
{
   /** 根目录. */
   public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/huaibei";
   /** 数据目录（启动图、统计文件）. */
   public static final String dataDir = rootDir + "/data";
   /** 资源目录（首次运行时复制的图片），以"/"结尾. */
   public static final String resourcePath = rootDir + "/resource/";
   /** 下载目录: 安装包、版面压缩包，及按报纸/期次/版面存放的版面文件与版面XML. */
   public static final String downloadDir = rootDir + "/download";
   /** 收藏目录. */
   public static final String favouritesDir = rootDir + "/favourites";

   /** 缓存目录. */
   public static final String cacheDir = rootDir + "/cache";
   /**
    * Like cacheDir, these have no trailing "/", so a caller that adds a file name must put the
    * separator in itself.
    */
   public static final String imageCacheDir = cacheDir + "/image";
   public static final String newsCacheDir = cacheDir + "/news";
   public static final String paperCacheDir = cacheDir + "/paper";
   public static final String webCacheDir = cacheDir + "/web";
   public static final String tempDir = cacheDir + "/temp";
   /** 天气图标. */
   public static final String iconCacheDir = cacheDir + "/icon";
   /** 大图. */
   public static final String pictureDir = cacheDir + "/picture";
   /** 分享图片. */
   public static final String shareImageDir = cacheDir + "/share";
   /** 热区. */
   public static final String regionDir = cacheDir + "/region";
   /** 热区关联内容. */
   public static final String associateDir = cacheDir + "/associate";
   /** 报纸首页XML. */
   public static final String secondHomeDir = cacheDir + "/secondhome";
   /** 预览期次. */
   public static final String previewPath = cacheDir + "/preview";

   /** 离线阅读时的关联内容与图片（随版面下载）. */
   public static final String offlineAssociateDir = downloadDir + "/associate";
   /**
    * Sits under downloadDir, not cacheDir, beside offlineAssociateDir, so it sits outside every
    * cache folder.
    */
   public static final String offlineImagePath = downloadDir + "/image";
}

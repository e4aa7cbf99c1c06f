/*
 * Reports external storage state and free space, and makes sure every directory in folders exists.
 * checkFileSystem tries each folder even after a failure and returns true only if all of them end
 * up as directories.
 */
package com.lz.activity.huaibei.core.service.system;

import android.os.Environment;
import android.os.StatFs;

import com.lz.activity.huaibei.core.AppPaths;

import java.io.File;

/**
 * 外部存储状态, 剩余空间, 及应用目录的创建.
 */
public class SystemServiceImpl implements SystemService
{
   private static final String[] folders = {AppPaths.rootDir, AppPaths.dataDir, AppPaths.resourcePath,
         AppPaths.downloadDir, AppPaths.favouritesDir, AppPaths.cacheDir, AppPaths.imageCacheDir,
         AppPaths.newsCacheDir, AppPaths.paperCacheDir, AppPaths.webCacheDir, AppPaths.tempDir,
         AppPaths.iconCacheDir, AppPaths.pictureDir, AppPaths.shareImageDir, AppPaths.regionDir,
         AppPaths.associateDir, AppPaths.secondHomeDir, AppPaths.previewPath};

   @Override
   public boolean isStorageAvailable()
   {
      return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
   }

   /**
    * @return 外部存储可用字节数.
    */
   @Override
   public long getFreeSpace()
   {
      StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
      // getAvailableBytes counts the bytes usable by applications on the volume holding the
      // external storage root.
      return stat.getAvailableBytes();
   }

   /**
    * 创建应用目录, 全部存在时返回true.
    */
   @Override
   public boolean checkFileSystem()
   {
      boolean status = true;
      for (String folder : folders)
      {
         File file = new File(folder);
         // isDirectory is tested first because mkdirs returns false for a directory that already
         // exists. The &= operator evaluates its right side every time, so one failed folder does
         // not stop the rest: if downloadDir fails, status becomes false but cacheDir is still
         // created.
         status &= file.isDirectory() || file.mkdirs();
      }
      return status;
   }
}

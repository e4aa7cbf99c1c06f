/*
 * Background thread that recursively deletes the whole cache directory at AppPaths.cacheDir;
 * PaperRepository starts it after storing a freshly fetched paper list.
 */
package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;

class CacheRefreshThread extends Thread
{
   final PaperRepository owner;

   CacheRefreshThread(final PaperRepository owner)
   {
      super();

      this.owner = owner;
   }

   @Override
   public void run()
   {
      NetworkUtils.deleteRecursively(new File(AppPaths.cacheDir));
   }
}

/*
 * Loads convenience-service categories through the bound service and turns any exception into a
 * printed stack trace and a null result.
 */
package com.lz.activity.huaibei.core.data.service;

import android.content.Context;

import com.lz.activity.huaibei.core.service.ServiceBinding;

import java.util.Map;

/**
 * 便民服务分类, 经应用内部service交给ConvenienceListService. 结果在"classifications"下; 失败时返回null.
 */
public class ClassificationService extends ServiceBinding
{
   /**
    * 不可在主线程调用.
    */
   public Map loadClassifications(Context context, String key)
   {
      // Catches every Exception, including one thrown by service(context) itself.
      try
      {
         return service(context).fetchConvenienceList(key);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }
}

/*
 * Fetches a store's detail through the binding's service and returns the resulting map, or null
 * after printing the stack trace when anything throws.
 */
package com.lz.activity.huaibei.core.net.store;

import android.content.Context;

import com.lz.activity.huaibei.core.service.ServiceBinding;

import java.util.List;
import java.util.Map;

/**
 * 商家详情, 经应用内部service交给ServiceInfoService. 结果在"storeItem"与"adsItems"下; 失败时返回null.
 */
public class StoreService extends ServiceBinding
{
   /**
    * params: 商家id. 不可在主线程调用.
    */
   public Map loadStoreDetail(Context context, List params)
   {
      try
      {
         return service(context).fetchParamsList(params);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // Any failure ends here, including one from service(context), so null is the only failure
         // signal the caller sees.
         return null;
      }
   }
}

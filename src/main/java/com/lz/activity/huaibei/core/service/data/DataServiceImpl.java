/*
 * Forwards each DataService call to the matching method of the ApplicationService obtained through
 * ServiceBinding.service. That call blocks until the service is bound, so these methods belong on
 * a worker thread. Every method catches any exception, prints it and returns null for maps or 0
 * for countItems. As a result, callers cannot tell a failed load from a null answer given by the
 * service itself.
 */
package com.lz.activity.huaibei.core.service.data;

import android.content.Context;

import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.service.ServiceBinding;

import java.util.List;
import java.util.Map;

/**
 * 数据服务实现, 每个调用经应用内部service交给对应的加载器. 失败时记录并返回空结果.
 */
public class DataServiceImpl extends ServiceBinding implements DataService
{
   /**
    * 下载热区资源包(CountLoader), 成功时返回1.
    */
   @Override
   public int countItems(Context context, String alias)
   {
      try
      {
         // A thrown exception also gives 0, including the NullPointerException raised when service
         // returns null after an interrupted wait.
         return service(context).queryCode(alias);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return 0;
      }
   }

   /**
    * 频道列表(HttpContentLoader).
    */
   @Override
   public Map loadAll(Context context)
   {
      try
      {
         return service(context).loadHttpContent();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * 报纸某期的版面(PlateLoader).
    */
   @Override
   public Map loadByQuery(Context context, String alias, Volume query)
   {
      try
      {
         // The volume id is sent as text, so id 12 becomes "12". A null query throws inside the
         // try block and yields null.
         return service(context).queryPair(alias, "" + query.getId());
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * 报纸的默认期次与版面(SecondHomeLoader).
    */
   @Override
   public Map loadByKeys(Context context, String alias, String keys)
   {
      try
      {
         // keys reaches the service exactly as given, with no splitting or checks here.
         return service(context).queryMapPair(alias, keys);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * 按参数列表加载频道(ServerDataLoader).
    */
   @Override
   public Map loadByList(Context context, List nodes)
   {
      try
      {
         return service(context).loadParamsList(nodes);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * 按地址加载内容(DataFetcher).
    */
   @Override
   public Map loadDetail(Context context, String alias)
   {
      try
      {
         return service(context).queryMapByKey(alias);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * 热区(HotRegionLoader).
    */
   @Override
   public Map loadTagged(Context context, String alias)
   {
      try
      {
         return service(context).fetchResource(alias);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * 预览热区(MapLoader).
    */
   @Override
   public Map loadRange(Context context, String alias)
   {
      try
      {
         return service(context).queryByKey(alias);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * 新闻列表、刷新、更多与广告(PushUrlLoader, 相对地址).
    */
   @Override
   public Map loadNews(Context context, String alias)
   {
      try
      {
         return service(context).loadPushUrl(alias);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return null;
      }
   }
}

package com.lz.activity.huaibei.data.content;

import android.content.Context;

import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.service.data.DataService;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

import java.util.List;
import java.util.Map;

/**
 * Facade over DataService. Every load method hands its arguments through unchanged and returns
 * whatever map the service builds.
 */
public class DataModule extends BaseModule
{
   /**
    * Set only in init(). Every other method dereferences it, so init() must run before any load or
    * count call.
    */
   private DataService dataService;
   
   public DataModule(Module module)
   {
      super(module);
   }
   
   /**
    * 获取对应伪模块名.
    * 
    * @return 伪模块名
    */
   @Override
   public String getName()
   {
      // This module reports null as its name, unlike most sibling modules.
      return null;
   }
   
   /**
    * 统计相关数据条数.
    * 
    * @param context 当前上下文
    * @param alias 相对路径
    * @return 相关数据条数
    */
   public int countItems(Context context, String alias)
   {
      return dataService.countItems(context, alias);
   }
   
   /**
    * 加载全部数据.
    * 
    * @param  context 当前上下文.
    * @return 全部数据.
    */
   public Map loadAll(Context context)
   {
      return dataService.loadAll(context);
   }
   
   /**
    * 根据数据查询加载数据.
    * 
    * @param  context 当前上下文.
    * @param  alias 数据相对地址.
    * @param  query 查询条件.
    * @return 相应数据.
    */
   public Map loadByQuery(Context context, String alias, Volume query)
   {
      return dataService.loadByQuery(context, alias, query);
   }
   
   /**
    * 根据数据键值加载数据.
    * 
    * @param  context 当前上下文.
    * @param  alias 数据相对路径.
    * @param  keys 数据键值.
    * @return 数据.
    */
   public Map loadByKeys(Context context, String alias, String keys)
   {
      return dataService.loadByKeys(context, alias, keys);
   }
   
   /**
    * 加载相关数据列表.
    * 
    * @param  context 当前上下文.
    * @param  nodes 索引列表.
    * @return 对应数据.
    */
   public Map loadByList(Context context, List nodes)
   {
      return dataService.loadByList(context, nodes);
   }
   
   /**
    * 加载相关数据.
    * 
    * @param  context 当前上下文.
    * @param  alias 数据相对地址.
    * @return 对应数据对象.
    */
   public Map loadDetail(Context context, String alias)
   {
      return dataService.loadDetail(context, alias);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void init()
   {
      // The registry result is not null-checked here. If no DataService is registered, the failure
      // shows up on the first load call instead.
      dataService = (DataService)module.getServiceRegistry().getService(DataService.class);
   }
   
   /**
    * 加载标签相关数据.
    * 
    * @param context 当前上下文.
    * @param alias 数据相对地址.
    * @return 对应数据.
    */
   public Map loadTagged(Context context, String alias)
   {
      return dataService.loadTagged(context, alias);
   }
   
   /**
    * 加载范围相关数据.
    * 
    * @param context 当前上下文.
    * @param alias 数据相对地址.
    * @return 对应数据.
    */
   public Map loadRange(Context context, String alias)
   {
      return dataService.loadRange(context, alias);
   }

   /**
    * 加载新闻列表数据.
    * 
    * @param context 当前上下文.
    * @param alias 数据相对地址.
    * @return 对应数据.
    */
   public Map loadNews(Context context, String alias)
   {
      return dataService.loadNews(context, alias);
   }
}

/*
 * Declares the data loads that modules request by alias, query, key or node list. DataServiceImpl
 * forwards each one to the bound application service; a failed load returns null, or 0 for
 * countItems.
 */
package com.lz.activity.huaibei.core.service.data;

import android.content.Context;

import com.lz.activity.huaibei.core.db.bean.Volume;

import java.util.List;
import java.util.Map;

/**
 * 数据服务.
 */
public interface DataService
{
   int countItems(Context context, String alias);
   
   Map loadAll(Context context);
   
   Map loadByQuery(Context context, String alias, Volume query);
   
   Map loadByKeys(Context context, String alias, String keys);
   
   Map loadByList(Context context, List nodes);
   
   Map loadDetail(Context context, String alias);
   
   Map loadTagged(Context context, String alias);
   
   Map loadRange(Context context, String alias);
   
   Map loadNews(Context context, String alias);
}

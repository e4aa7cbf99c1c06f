/*
 * Forwards function loading, running, result lookup and refresh to the FunctionService found in
 * the parent module's service registry. init must run first, because every call goes through
 * functionService, which stays null until then.
 */
package com.lz.activity.huaibei.data.function;

import android.content.Context;
import android.os.Handler;

import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.service.function.FunctionService;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

import java.util.List;

public class FunctionModule extends BaseModule
{
   private FunctionService functionService;
   
   public FunctionModule(Module module)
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
      return "FunctionModule";
   }
   
   /**
    * 加载应用相关功能.
    */
   public List loadFunctions(Context context)
   {
      // Returns the service's list as it is; this class adds no caching.
      return functionService.loadFunctions(context);
   }
   
   /**
    * 执行功能.
    * 
    * @param context 当前上下文.
    * @param functionId 功能唯一标识.
    * @param message 功能携带的消息.
    * @param listener 消息处理器.
    */
   public void runFunction(Context context, String functionId, String message, Handler listener)
   {
      functionService.runFunction(context, functionId, message, listener);
   }
   
   /**
    * 加载待处理功能.
    * 
    * @param context 当前上下文.
    * @return 待处理结果.
    */
   public PermissionState getFunctionResult(Context context)
   {
      return functionService.getFunctionResult(context);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void init()
   {
      // The lookup is by class; if the registry returns null, every later call throws
      // NullPointerException.
      functionService = (FunctionService)module.getServiceRegistry().getService(FunctionService.class);
   }
   
   /**
    * 刷新相关数据.
    * 
    * @param context 当前上下文.
    */
   public void refreshFunctions(Context context)
   {
      functionService.refreshFunctions(context);
   }
}

/*
 * Runs update checks and login through the bound application service, and keeps the login in JVM
 * system properties that getFunctionResult and PaperServiceImpl read. Cache clearing runs on a
 * background thread. Login and update checks block until the service is bound.
 */
package com.lz.activity.huaibei.core.service.function;

import android.content.Context;
import android.os.Handler;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.service.ServiceBinding;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 功能服务实现: 检查更新, 登录, 阅读权限, 清理缓存.
 */
public class FunctionServiceImpl extends ServiceBinding implements FunctionService
{
   @Override
   public List loadFunctions(Context context)
   {
      try
      {
         return service(context).checkUpdate();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // Returns null on any failure, including an interrupted wait for the binding.
         return null;
      }
   }

   /**
    * 以用户名(functionId)和密码(message)登录, 结果以消息5送给listener: 1成功, -1失败.
    * The service's answer says success with result "1".
    */
   @Override
   public void runFunction(Context context, String functionId, String message, Handler listener)
   {
      Map user = null;
      try
      {
         user = service(context).queryDual(functionId, message);
      }
      catch (Exception e)
      {
         // An exception leaves user null, so the login is reported as failed with -1.
         e.printStackTrace();
      }
      
      int result = -1;
      if (null != user && "1".equals(user.get("result")))
      {
         // Credentials are stored only on success. A failed attempt leaves earlier values in
         // place, so getFunctionResult still sees a previous login.
         System.setProperty("wendaoUsername", functionId);
         System.setProperty("wendaoPassword", message);
         result = 1;
      }
      // The Message carries what 5 and an Integer obj of 1 or -1, delivered on the listener's
      // thread.
      listener.sendMessage(listener.obtainMessage(5, Integer.valueOf(result)));
   }

   /**
    * 付费后写入的阅读权限; 未付费时按是否登录区分.
    */
   @Override
   public PermissionState getFunctionResult(Context context)
   {
      // encode returns the enum name, so this matches when dzzqRead holds loginHasPermission. Only
      // none, loginNoPermission and loginHasPermission are returned, never verifying.
      if (PermissionState.encode(PermissionState.loginHasPermission).equals(System.getProperty("dzzqRead")))
      {
         return PermissionState.loginHasPermission;
      }
      return null == System.getProperty("wendaoUsername") ? PermissionState.none : PermissionState.loginNoPermission;
   }

   @Override
   public void refreshFunctions(final Context context)
   {
      // The Handler is bound to the calling thread's Looper, so this method must be called from a
      // thread that has one. The toast is posted back to that thread after the deletion finishes
      // on the worker thread.
      final Handler handler = new Handler();
      new Thread()
      {
         public void run()
         {
            NetworkUtils.deleteRecursively(new File(AppPaths.cacheDir));
            handler.post(new Runnable()
            {
               public void run()
               {
                  ToastUtils.show(context, "清除完毕");
               }
            });
         }
      }.start();
   }
}

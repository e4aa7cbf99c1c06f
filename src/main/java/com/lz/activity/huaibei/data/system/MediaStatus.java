/*
 * Reports storage availability, free space and a file-system check through SystemService, each
 * returning a fixed fallback when init found no service: false, -1 and false.
 */
package com.lz.activity.huaibei.data.system;

import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.service.ServiceRegistry;
import com.lz.activity.huaibei.core.service.system.SystemService;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

public class MediaStatus extends BaseModule
{
   private ServiceRegistry systemServices;
   
   private SystemService systemService;

   /**
    * 实例化一个新的MediaStatus类.
    */
   public MediaStatus(final Module module)
   {
      super(module);
   }

   /**
    * 获取对应伪模块名称.
    */
   @Override
   public String getName()
   {
      return "SystemModule";
   }

   /**
    * 初始化一个新的MediaStatus实例.
    * 
    * @see com.lz.activity.huaibei.data.BaseModule#init()
    */
   @Override
   public void init()
   {
      // Unlike the registry check below, module itself must be non-null here.
      systemServices = module.getServiceRegistry();
      // A null registry leaves systemService null, which each query below checks.
      if (null != systemServices)
      {
         systemService = (SystemService)systemServices.getService(SystemService.class);
      }
   }
   
   /**
    * 检测存储设备.
    * 
    * @return boolean 返回检查状态值.
    *         返回true表示可用.
    *         返回false表示不可用.
    */
   public boolean isAvailable()
   {
      return null != systemService ? systemService.isStorageAvailable() : false;
   }
   
   /**
    * 检查存储空闲空间大小.
    * 
    * @return long 返回空闲空间字节大小, 无系统服务时返回-1.
    */
   public long getFreeSpace()
   {
      // -1 cannot be a real byte count, so callers can tell the no-service case apart.
      return null != systemService ? systemService.getFreeSpace() : -1;
   }
   
   /**
    * 检验文件系统.
    * 
    * @return boolean 返回检验状态值, 无系统服务或出错时返回false.
    */
   public boolean checkFileSystem()
   {
      boolean status = false;
      
      if (null != systemService)
      {
         try
         {
            // Any exception from the check is logged and turned into false, so callers cannot tell
            // a failure from a negative result.
            status = systemService.checkFileSystem();
         }
         catch (Exception e)
         {
            e.printStackTrace();
            
            Logger.error("创建应用程序文件系统时产生错误.");
         }  
      }

      return status;
   }
}

/*
 * Singleton registry of ServiceDbBase modules, filled at class load with one HttpStreamLoader and
 * one NewsPaperModule; findModule returns the first registered instance whose runtime class name
 * equals the requested class, or null.
 */
package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.core.image.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModuleManager implements ModuleLookup
{
   private static ModuleManager instance;
   
   private List modules;
   
   static
   {
      // Created eagerly; building the first module runs ServiceDbBase's static initializer, which
      // calls LauncherApplication.dataManager.getDatabase(), so that object must exist before this
      // class loads.
      instance = new ModuleManager();
   }
   
   private ModuleManager()
   {
      modules = new ArrayList();
      
      try
      {
         registerModules();
      }
      catch (DataException e)
      {
         Logger.error(("实例化模块产生错误。"));
      }
   }
   
   public static ModuleManager getInstance()
   {
      return instance;
   }
   
   /**
    * 注册模块.
    */
   private void registerModules()
   {
      this.addModule(new HttpStreamLoader());
      this.addModule(new NewsPaperModule());
   }

   @Override
   public ServiceDbBase findModule(Class clazz)
   {
      ServiceDbBase result = null;
      
      for (Iterator iterator = modules.iterator(); iterator.hasNext(); )
      { 
         ServiceDbBase module = (ServiceDbBase)iterator.next();
         
         // The match is on the exact class name, so a subclass of clazz does not match, and a null
         // clazz throws NullPointerException.
         if (module.getClass().getName().equals(clazz.getName()))
         {
            result = module;
            break;
         }
      }

      return result;
   }
   
   /**
    * 删除模块.
    * 
    * @param module 待删除模块.
    *  
    * @throws DataException 模块发生错误时抛出该异常. 
    */
   public void removeModule(ServiceDbBase module) throws DataException
   {
      try
      {
         // List.remove compares with equals; removing a module that was never added simply changes
         // nothing.
         modules.remove(module);
      }
      catch (Exception e)
      {
         Logger.error("ModuleManager-移除模块" + module.toString() + "产生错误。");
         throw new DataException();
      }
   }
   
   /**
    * 添加模块.
    * 
    * @param module 待添加模块.
    * 
    * @throws DataException 添加模块产生错误时抛出该异常.
    */
   public void addModule(ServiceDbBase module)
   {
      try
      {
         modules.add(module);
      }
      catch (Exception e)
      {
         Logger.error("ModuleManager-添加模块" + module.toString() + "产生错误。");
         // DataException is thrown here without a throws clause, so it must be an unchecked
         // exception.
         this.removeModule(module);
         throw new DataException();
      }
   }
}

/*
 * Builds the app's module container: first a service registry, then eight components, each
 * initialised and stored by class name. Callers get a component by passing its exact class to
 * getComponent, and get the shared registry through getServiceRegistry.
 */
package com.lz.activity.huaibei.biz.service;

import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.service.ServiceManager;
import com.lz.activity.huaibei.core.service.ServiceRegistry;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;
import com.lz.activity.huaibei.data.content.DataModule;
import com.lz.activity.huaibei.data.function.FunctionModule;
import com.lz.activity.huaibei.data.paper.PaperModule;
import com.lz.activity.huaibei.data.setting.InitTask;
import com.lz.activity.huaibei.data.system.MediaStatus;
import com.lz.activity.huaibei.data.theme.ThemeModule;
import com.lz.activity.huaibei.data.user.LoginModule;
import com.lz.activity.huaibei.data.user.UserModule;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用模块实现, 由系统属性"module_manager"指定并通过无参构造器创建.
 * 
 * 服务注册表由系统属性"service_manager"指定, 未指定时使用ServiceManager.
 */
public class AccountService implements Module
{
   private ServiceRegistry registry;
   
   /**
    * Keyed by the component's concrete class name, so a second component of the same class would
    * replace the first.
    */
   private Map components = new HashMap();
   
   public AccountService()
   {
      // Set before any component is built, so a component that asks for the registry while it is
      // being built or initialised gets a non-null value.
      registry = createRegistry();
      
      // Components are initialised in this order, one at a time, because addComponent calls init
      // before it stores each one.
      addComponent(new InitTask(this));
      addComponent(new MediaStatus(this));
      addComponent(new DataModule(this));
      addComponent(new FunctionModule(this));
      addComponent(new PaperModule(this));
      addComponent(new ThemeModule(this));
      addComponent(new LoginModule(this));
      addComponent(new UserModule(this));
   }
   
   private ServiceRegistry createRegistry()
   {
      String name = System.getProperty("service_manager");
      
      if (null != name)
      {
         try
         {
            // Needs a public no-argument constructor. A missing class, a failed construction or a
            // class that is not a ServiceRegistry all end in the catch below.
            return (ServiceRegistry)Class.forName(name).newInstance();
         }
         catch (Exception e)
         {
            Logger.error("实例化服务注册表" + name + "产生错误。");
         }
      }
      
      // Reached when the property is unset or loading failed.
      return new ServiceManager();
   }
   
   private void addComponent(BaseModule component)
   {
      // If init throws, the component is not stored and the constructor fails.
      component.init();
      components.put(component.getClass().getName(), component);
   }

   @Override
   public BaseModule getComponent(Class clazz)
   {
      // Exact-class lookup: a superclass or interface of a registered component, or a class that
      // was never added, gives null.
      return (BaseModule)components.get(clazz.getName());
   }

   @Override
   public ServiceRegistry getServiceRegistry()
   {
      return registry;
   }
}

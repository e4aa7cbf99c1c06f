/*
 * Builds a registry of module services at construction, keyed by the class name of each interface,
 * and serves them through getService. A lookup that finds nothing here falls back to
 * ServiceLocator, so services registered there are also reachable through this object. Each
 * ServiceManager creates its own implementation instances, so two managers do not share them.
 */
package com.lz.activity.huaibei.core.service;

import com.lz.activity.huaibei.core.data.dao.StoreDao;
import com.lz.activity.huaibei.core.data.service.ClassificationService;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.net.store.StoreService;
import com.lz.activity.huaibei.core.service.data.DataService;
import com.lz.activity.huaibei.core.service.data.DataServiceImpl;
import com.lz.activity.huaibei.core.service.function.FunctionService;
import com.lz.activity.huaibei.core.service.function.FunctionServiceImpl;
import com.lz.activity.huaibei.core.service.paper.PaperService;
import com.lz.activity.huaibei.core.service.paper.PaperServiceImpl;
import com.lz.activity.huaibei.core.service.setting.SettingService;
import com.lz.activity.huaibei.core.service.setting.SettingServiceImpl;
import com.lz.activity.huaibei.core.service.system.SystemService;
import com.lz.activity.huaibei.core.service.system.SystemServiceImpl;
import com.lz.activity.huaibei.core.service.theme.ThemeService;
import com.lz.activity.huaibei.core.service.user.UserService;
import com.lz.activity.huaibei.core.service.user.UserServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务管理器.
 * 
 * 模块服务按接口注册在本表中; 表中没有的服务到ServiceLocator中查找.
 */
public class ServiceManager implements ServiceRegistry
{
   /**
    * Keys are the String from Class.getName, not the Class itself; register and getService both
    * convert to that form.
    */
   private Map services = new HashMap();
   
   public ServiceManager()
   {
      registerServices();
   }
   
   /**
    * 注册模块服务.
    */
   private void registerServices()
   {
      register(DataService.class, new DataServiceImpl());
      register(FunctionService.class, new FunctionServiceImpl());
      register(PaperService.class, new PaperServiceImpl());
      register(SettingService.class, new SettingServiceImpl());
      register(SystemService.class, new SystemServiceImpl());
      // ThemeService declares no methods, so an empty anonymous implementation is enough to answer
      // lookups.
      register(ThemeService.class, new ThemeService() {});
      register(UserService.class, new UserServiceImpl());
      register(ClassificationService.class, new ClassificationService());
      register(StoreService.class, new StoreService());
      register(StoreDao.class, new StoreDao());
   }
   
   public void register(Class clazz, Object service)
   {
      // Registering the same interface twice replaces the earlier service.
      services.put(clazz.getName(), service);
   }

   @Override
   public Object getService(Class clazz)
   {
      Object service = services.get(clazz.getName());
      
      // A key registered with a null service is also treated as absent and goes to ServiceLocator.
      return null != service ? service : ServiceLocator.getInstance().get(clazz);
   }
}

/*
 * Looks up UserService from the parent module's registry during init and reports the name
 * UserModule.
 */
package com.lz.activity.huaibei.data.user;

import com.lz.activity.huaibei.core.service.user.UserService;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

public class UserModule extends BaseModule
{
   private UserService userService;
   
   public UserModule(Module module)
   {
      super(module);
   }

   /**
    * 获取相应伪模块名.
    */
   @Override
   public String getName()
   {
      return "UserModule";
   }

   /**
    * 初始化一个新的UserModule实例.
    * 
    * @see com.lz.activity.huaibei.data.BaseModule#init()
    */
   @Override
   public void init()
   {
      // Needs a non-null module; the cast accepts a null result, leaving userService null.
      userService = (UserService)module.getServiceRegistry().getService(UserService.class);
   }
}

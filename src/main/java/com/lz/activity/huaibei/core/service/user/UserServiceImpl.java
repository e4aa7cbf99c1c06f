/*
 * Removes the dzzqRead property, so getFunctionResult stops reporting loginHasPermission; the
 * stored login properties are kept.
 */
package com.lz.activity.huaibei.core.service.user;

/**
 * 用户会话: 注销时清除本次会话得到的阅读权限.
 */
public class UserServiceImpl implements UserService
{
   @Override
   public void clearSession()
   {
      System.clearProperty("dzzqRead");
   }
}

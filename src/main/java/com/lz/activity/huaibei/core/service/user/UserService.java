/*
 * Declares clearing the member's session state on logout.
 */
package com.lz.activity.huaibei.core.service.user;

/**
 * 用户服务.
 */
public interface UserService
{
   void clearSession();
}

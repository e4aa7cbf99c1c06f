/*
 * Declares update checks, login, the reading-permission query and cache clearing. In
 * FunctionServiceImpl, runFunction reports its result later through the given Handler rather than
 * by return value.
 */
package com.lz.activity.huaibei.core.service.function;

import android.content.Context;
import android.os.Handler;

import com.lz.activity.huaibei.core.pay.PermissionState;

import java.util.List;

/**
 * 功能服务.
 */
public interface FunctionService
{
   List loadFunctions(Context context);
   
   void runFunction(Context context, String functionId, String message, Handler listener);
   
   PermissionState getFunctionResult(Context context);
   
   void refreshFunctions(Context context);
}

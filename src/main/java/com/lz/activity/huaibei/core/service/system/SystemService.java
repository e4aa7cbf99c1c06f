/*
 * Declares checks for mounted external storage and its free bytes, and creation of the app's
 * directories.
 */
package com.lz.activity.huaibei.core.service.system;

/**
 * 系统(存储)服务.
 */
public interface SystemService
{
   boolean isStorageAvailable();
   
   long getFreeSpace();
   
   boolean checkFileSystem();
}

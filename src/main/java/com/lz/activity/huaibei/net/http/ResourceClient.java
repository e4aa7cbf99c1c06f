package com.lz.activity.huaibei.net.http;

/**
 * 资源客户端.
 * 
 * 提供读取网络资源的读单元.
 */
public interface ResourceClient
{
   /**
    * 得到一个读单元.
    * 
    * @return 资源读单元.
    */
   ResourceReader getReader();
}

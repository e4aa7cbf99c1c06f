package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.net.http.NetworkException;

import java.io.InputStream;

/**
 * 流加载器.
 * 
 * 获取某一个网络地址对应的数据流，由使用者自行处理.
 */
public interface StreamLoader
{
   /**
    * 打开指定请求的流.
    * 
    * @param request 请求地址.
    * @return 获取到的输入流.
    * @throws NetworkException 无法获取流时抛出该异常.
    */
   InputStream openStream(final String request) throws NetworkException;
}

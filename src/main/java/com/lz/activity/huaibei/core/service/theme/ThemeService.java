package com.lz.activity.huaibei.core.service.theme;

/**
 * 主题服务. ThemeModule只取得该服务, 不调用其方法.
 */
public interface ThemeService
{
}

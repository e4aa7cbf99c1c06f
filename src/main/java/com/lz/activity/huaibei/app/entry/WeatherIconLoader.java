/*
 * Shows today's weather icon. It decodes the cached file named by today's forecast code plus
 * "d.png" from the icon cache directory, and if that gives no bitmap, fetches the same file name
 * from the icon server into todayImage.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.UrlConstants;

import android.graphics.Bitmap;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.BitmapUtils;

/**
 * @fileName : WeatherIconLoader.java
 * @description : 第一个天气图标加载 (- ̀wˊ - )
 */

class WeatherIconLoader implements Runnable {
    /** 天气对象 */
    final XiangyangTianqi tianqi;

    /**
     * 第一个天气图标加载 (- ̀wˊ - )
     *
     * @param tianqi 天气对象
     */
    WeatherIconLoader(XiangyangTianqi tianqi) {
        this.tianqi = tianqi;
    }

    @Override
    public void run() {
        // A code of "33" maps to iconCacheDir followed by "/33d.png".
        Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.iconCacheDir + "/" + tianqi.today.getCode() + "d.png");
        if (bitmap != null) {
            tianqi.todayImage.setImageBitmap(bitmap);
        } else {
            // 下载并 显示图片
            String url = UrlConstants.weatherIconUrl + "/a/i/us/nws/weather/gr/" + tianqi.today.getCode() + "d.png";

            // The download only sets the view; ImageDownloadTask writes nothing to the cache
            // directory.
            new ImageDownloadTask(tianqi).execute(tianqi.todayImage,url);
        }
    }

}

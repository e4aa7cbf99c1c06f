/*
 * Shows tomorrow's weather icon. It decodes the cached file named by the forecast code plus
 * "d.png" in the icon cache directory, and if that gives no bitmap, starts ImageDownloadTask to
 * fetch the same file name from the icon server into tomorrowImage.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.UrlConstants;

import android.graphics.Bitmap;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.BitmapUtils;

/**
 * @fileName : SecondWeatherIconLoader.java
 * @description : 加载第2个天气图标 (- ̀wˊ - )
 */

class SecondWeatherIconLoader implements Runnable {
    /** 天气对象 */
    final XiangyangTianqi tianqi;

    /**
     * 加载第2个天气图标 (- ̀wˊ - )
     *
     * @param tianqi 天气对象
     */
    SecondWeatherIconLoader(XiangyangTianqi tianqi) {
        this.tianqi = tianqi;
    }

    @Override
    public void run() {
        // For code "33", the path is iconCacheDir followed by "/33d.png".
        Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.iconCacheDir + "/" + tianqi.tomorrow.getCode() + "d.png");
        if (bitmap != null) {
            tianqi.tomorrowImage.setImageBitmap(bitmap);
        } else {
            // 下载并 显示图片
            String url = UrlConstants.weatherIconUrl + "/a/i/us/nws/weather/gr/" + tianqi.tomorrow.getCode() + "d.png";

             // The downloaded bitmap is only set on the view; ImageDownloadTask does not write it
             // into the cache directory.
             new ImageDownloadTask(tianqi).execute(tianqi.tomorrowImage,url);
        }
    }

}

/*
 * Shows the weather icon for the day after tomorrow. It decodes the cached file named by that
 * forecast's code plus "d.png" from the icon cache directory, and if that gives no bitmap,
 * downloads the same file name from the icon server into dayAfterImage.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.UrlConstants;

import android.graphics.Bitmap;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.BitmapUtils;

/**
 * @fileName : ThirdWeatherIconLoader.java
 * @description : 加载第3个天气图标 (- ̀wˊ - )
 */

class ThirdWeatherIconLoader implements Runnable {
    /** 天气对象 */
    final XiangyangTianqi tianqi;

    /**
     * 加载第3个天气图标 (- ̀wˊ - )
     *
     * @param tianqi 天气对象
     */
    ThirdWeatherIconLoader(XiangyangTianqi tianqi) {
        this.tianqi = tianqi;
    }

    @Override
    public void run() {
        // The file name depends only on the code, so days sharing a code share one cached icon.
        Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.iconCacheDir + "/" + tianqi.dayAfter.getCode() + "d.png");
        if (bitmap != null) {
            tianqi.dayAfterImage.setImageBitmap(bitmap);
        } else {
            // 下载并 显示图片
            String url = UrlConstants.weatherIconUrl + "/a/i/us/nws/weather/gr/" + tianqi.dayAfter.getCode() + "d.png";
            // The fetched bitmap is shown but not saved into the cache directory by
            // ImageDownloadTask.
            new ImageDownloadTask(tianqi).execute(tianqi.dayAfterImage,url);
        }
    }

}

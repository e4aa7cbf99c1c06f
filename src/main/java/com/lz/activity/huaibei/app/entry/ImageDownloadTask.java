/*
 * Downloads one bitmap off the UI thread and sets it on an ImageView. execute must be given the
 * ImageView first and the URL string second.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.BitmapUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * @fileName : ImageDownloadTask.java
 * @description : 下载 图片的异步任务 (- ̀wˊ - )
 */

class ImageDownloadTask extends AsyncTask {
    /** 图片控件 */
    private ImageView imageView;
    /** 天气对象 */
    final XiangyangTianqi tianqi;

    /** 下载图标的URL 地址 */
    private String url = null;

    /**
     * 下载 图片的异步任务 (- ̀wˊ - )
     *
     * @param tianqi 天气对象
     */
    ImageDownloadTask(XiangyangTianqi tianqi) {
        this.tianqi = tianqi;
    }

    @Override
    protected Object doInBackground(Object... params) {

        // 进来的参数，其中 第一个参数 是 ImageView 对象，第二个 参数 是 String对象
        imageView = (ImageView) params[0];
        // Both arguments are cast without a check, so a different order or type throws a
        // ClassCastException in the background.
        url = (String) params[1];
        Bitmap bitmap = null;

        try {
            // 从网络下载图片
            bitmap = BitmapUtils.loadFromUrl(new URL(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // onPostExecute runs on the UI thread, where the view is updated; a null result leaves the
        // view's current image in place.
        if (result != null) {
            imageView.setImageBitmap((Bitmap) result);
        }

    }
}

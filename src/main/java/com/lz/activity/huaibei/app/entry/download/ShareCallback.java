/*
 * One-method callback; path is the file location of the image once it is ready.
 */
package com.lz.activity.huaibei.app.entry.download;

/**
 * ShareImageTask保存好分享图片后的回调.
 */
public interface ShareCallback {
    void onShareFileReady(String path);
}

/*
 * Fetches an image to share, caches it in the share image directory and passes its path on.
 * doInBackground calls downloadImage, which resolves a full URL, downloads the file if it is not
 * cached yet, and returns the File or null; onPostExecute passes that to showImage. Without a
 * callback, showImage puts the image into the share_picture view of the context, which must be an
 * Activity and a HandlerProvider, and sends the path to its handler. With a callback, it only
 * reports the path.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.fetch.PlateImgService;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.BitmapUtils;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.weibo.sina.ui.HandlerProvider;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载新闻图片
 */
public class ShareImageTask extends AsyncTask {
    private Context context;
    private String imageUrl = null;
    private ShareCallback callback = null;

    /**
     * Returns null when no file exists at the path; otherwise it decodes the file with BitmapUtils
     * into a BitmapDrawable.
     */
    Drawable loadDrawable(String path) {
        BitmapDrawable drawable;
        if (new File(path).exists()) {
            Bitmap bitmap = BitmapUtils.decodeFile(path);
            drawable = new BitmapDrawable(
                    (Bitmap) new SoftReference(bitmap).get());
        } else {
            drawable = null;
        }
        return drawable;
    }

    /**
     * Args layout: [0] context, [1] image URL or id, optional [2] ShareCallback. Returns null when
     * no URL can be resolved; otherwise it returns the cache File, which may not exist if the
     * download failed.
     */
    protected File downloadImage(Object... args) {
        File file = null;
        this.context = (Context) args[0];
        this.imageUrl = ((String) args[1]);
        if (args.length > 2) {
            this.callback = (ShareCallback) args[2];
        }

        if (this.imageUrl == null) {
            return file;
        }
        String fullUrl = null;
        if (this.imageUrl.startsWith("http://")) {
            fullUrl = this.imageUrl;
        } else {
            List<String> ids = new ArrayList<String>();
            ids.add(this.imageUrl);
            Map<String, Object> modelMap = (Map<String, Object>) PlateImgService.getInstance()
                    .fetch(context, ids);
            if (modelMap != null && modelMap.get("product") != null) {
                Paper paper = (Paper) modelMap.get("product");
                if (paper != null && paper.getImgPath() != null) {
                    fullUrl = paper.getImgPath(); // 获取图片路径
                }
            }
        }
        if (fullUrl != null) {
            // The cache name is the part after the last slash, so two URLs ending in the same name
            // share one cached file.
            String file_name = fullUrl.substring(fullUrl.lastIndexOf("/") + 1,
                    fullUrl.length());
            file = new File(AppPaths.shareImageDir, file_name);
            // A cached file is returned without any network call.
            if (!file.exists()) {
                // Each download creates a new ResourceClient and registers it with the
                // ServiceLocator.
                ResourceClient client = ResourceClientFactory.create();
                ServiceLocator.getInstance().register(client);
                ResourceReader reader = client.getReader();
                try {
                    InputStream in = reader
                            .openStream(fullUrl);
                    if ((!file.exists()) && (in != null)) {
                        File outFile = new File(file.getPath());
                        NetworkUtils.createFileWithParents(outFile);
                        FileOutputStream out = new FileOutputStream(
                                outFile);
                        byte[] buffer = new byte[1024];
                        // Copies in 1024-byte chunks until read returns 0 or -1.
                        while (true) {
                            int i = in.read(buffer);
                            if (i <= 0) {
                                break;
                            }
                            out.write(buffer, 0, i);
                        }
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (NetworkException e) {
                    e.printStackTrace();
                    // On failure the file is deleted, so a partial download is not later taken as
                    // cached.
                    if (file != null) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file != null) {
                        file.delete();
                    }
                }
            }
        }
        return file;
    }

    protected void showImage(File file) {
        super.onPostExecute(file);
        // Without a callback, a missing file shows the app icon as the view's background instead
        // of an image.
        if (this.callback == null) {
            if ((file == null) || (!file.exists())) {
                ((ImageView) ((Activity) this.context)
                        .findViewById(R.id.share_picture))
                        .setBackgroundResource(R.drawable.app_icon);
                return;
            }
            ((ImageView) ((Activity) this.context)
                    .findViewById(R.id.share_picture)).setImageDrawable(this
                    .loadDrawable(file.getPath()));

            // The handler receives what 10, with the file path as obj.
            Message message = new Message();
            message.what = 10;
            message.obj = file.getPath();
            ((HandlerProvider) this.context).getHandler().sendMessage(message);
        } else {
            // With a callback, a missing file returns here, so the callback is not called for a
            // failed download.
            if ((file == null) || (!file.exists())) {
                return;
            }
            this.callback.onShareFileReady(file.getPath());
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return downloadImage(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        showImage((File) result);
    }
}

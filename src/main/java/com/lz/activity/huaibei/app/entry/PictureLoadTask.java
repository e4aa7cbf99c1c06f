/*
 * Loads one content picture off the UI thread and shows it in the given ImageView. A file in
 * AppPaths.pictureDir, named after the URL's last path segment, acts as a disk cache. It is
 * downloaded only when absent, then decoded, and deleted if decoding fails so the next load
 * fetches it again. Each decoded image is also put into the AdService image cache under its URL.
 * Afterwards a message with what=1 goes to the activity handler, and a click listener is attached
 * whether or not loading succeeded.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.BitmapUtils;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

class PictureLoadTask extends AsyncTask<Object, Void, Object> {

    String url;

    ImageView imageView;

    final ContentActivity activity;

    PictureLoadTask(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {

        // params must hold a String URL followed by an ImageView. Both are kept in fields because
        // onPostExecute and PictureClickListener use them later.
        url = (String)params[0];
        Bitmap image = null;
        imageView = (ImageView)params[1];
        InputStream sImage = null;

        try {
            // The file name is everything after the last slash, so "a/b/c.jpg" gives "c.jpg". With
            // no slash, lastIndexOf returns -1 and the whole URL is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

            File file = new File(AppPaths.pictureDir, fileName);
            if (!file.exists()) {
                sImage = ResourceClientFactory.create().getReader().openStream(url);
                if (!file.exists() && sImage != null) {
                    OutputStream out = null;
                    File imgFile = new File(file.getPath());
                    NetworkUtils.createFileWithParents(imgFile);

                    out = new FileOutputStream(imgFile);
                    byte buf[] = new byte[1024];
                    int len = 0;
                    // Copies the stream in chunks of up to 1024 bytes until read returns no more
                    // bytes.
                    while ((len = sImage.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    if (sImage != null)
                        sImage.close();
                    if (out != null)
                        out.close();
                }
                if (sImage != null)
                    sImage.close();

                // If no file exists after the download attempt, null is returned and onPostExecute
                // shows the placeholder picture.
                if (!file.exists())
                    return null;
            }

            image = BitmapUtils.decodeFile(file);

            if (image == null && file.exists()) { // 如果文件存在但是解析失败，那么表明是坏图，需要删掉，下次重新下载
                file.delete();
                return null;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (NetworkException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The drawable is cached under the full URL, not the file name, so lookups must use the
        // same URL string.
        BitmapDrawable bd = new BitmapDrawable(image);

        // 将已下载图片放入缓存
        AdService service = (AdService)ServiceLocator.getInstance().getService(ChannelServiceKey.class);
        service.getImageCache().put(url, bd);

        // The result is {bitmap, url}; PictureClickListener reads the URL at index 1.
        return new Object[]{image, url};

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        Object[] rets = (Object[])result;

        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        activity.handler.sendMessage(msg);

        // A null result or null bitmap still makes the view visible, showing the no_contentpicture
        // placeholder.
        if (rets != null && rets[0] != null) {
            activity.pictureDrawable = new BitmapDrawable((Bitmap)rets[0]);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(activity.pictureDrawable);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.no_contentpicture);
        }

        // rets may be null here, and then the listener can only open the gallery case.
        imageView.setOnClickListener(new PictureClickListener(this, rets));
        System.gc();
    }
}

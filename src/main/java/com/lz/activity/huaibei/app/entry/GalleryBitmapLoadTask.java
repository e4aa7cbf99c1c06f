/*
 * AsyncTask that downloads one image URL in the background and shows it in the given ImageView.
 * The whole stream is read into memory first. Bounds are then decoded alone to pick a sample size
 * from the screen size. The bitmap is then decoded at that size and set on the view on the UI
 * thread. Any failure gives a null bitmap, which is still set on the view.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

//图片放大显示网络加载图片任务类
class GalleryBitmapLoadTask extends AsyncTask<URL, Void, Bitmap> {

	final GalleryPictureActivity activity;
	ImageView ibPicture;
	public GalleryBitmapLoadTask(GalleryPictureActivity activity,ImageView ibPicture) {
		super();
		this.activity = activity;
		this.ibPicture = ibPicture;
	}

	/**
	 * Copies the stream in 2048-byte chunks. If a read fails, the bytes gathered so far are
	 * returned, so a truncated image may follow.
	 */
	private byte[] readStream(InputStream  is) {

		ByteArrayOutputStream  outSteam = new ByteArrayOutputStream ();
		byte[] buffer = new byte[2048];
		int len;
		try {
			while ((len = is.read(buffer, 0, 2048)) != -1) {
				outSteam.write(buffer, 0, len);
				outSteam.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}// 将内存流转换为字节数组，返回给调用者

		byte[] data = outSteam.toByteArray();
		return data;
	}
	
	protected Bitmap downloadBitmap(URL... url) {
		Bitmap map = null;
		InputStream is = null;
		try {
			is = url[0].openStream();	
			byte[] data = readStream(is);
			BitmapFactory.Options options = new BitmapFactory.Options();  
			options.inJustDecodeBounds = true;  
			BitmapFactory.decodeByteArray(data, 0, data.length, options);  // 只读取尺寸，此时返回为空  
			// 按屏幕尺寸计算采样比例
			int be = 0;
			// Integer ratios of image size to screen size. When both are at least 1, the larger
			// becomes the sample size. For example, 3000x2000 on a 1080x1920 screen gives wb=2 and
			// hb=1, so be=2. When either ratio is 0, be stays 0, which BitmapFactory treats as 1
			// (full size).
			int wb = options.outWidth/ScreenMetrics.getInstance().getScreenWidth();
			int hb = options.outHeight/ ScreenMetrics.getInstance().getScreenHeight();
			boolean wbOK = 1 <= hb && hb <= wb ? true : false;
			boolean hbOK = 1 <=wb &&  wb <= hb ? true : false;
			if (wbOK) {be=wb;}
			if (hbOK) {be=hb;}	
			options.inJustDecodeBounds = false;  
			options.inSampleSize = be;  
			
			System.out.println("urlpicture"+be);
			map = BitmapFactory.decodeByteArray(data, 0, data.length, options); 	
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(is!=null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		
		return map;
	}

	/**
	 * Runs on the UI thread. On any download or decode failure, map is null and the view is
	 * cleared.
	 */
	protected void showBitmap(Bitmap map) {
		super.onPostExecute(map);
		this.ibPicture.setImageBitmap(map);
	}

	@Override
	protected Bitmap doInBackground(URL... params) {
		return downloadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

}

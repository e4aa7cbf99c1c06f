/*
 * Singleton that decodes boot.png from the app data directory into a Bitmap. loadBootImage returns
 * null when the file is absent, when it cannot be decoded, or when any exception occurs while
 * reading, so callers must handle a null result.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lz.activity.huaibei.core.AppPaths;

import java.io.File;
import java.io.FileInputStream;

public class BootImageLoader {
	private static BootImageLoader instance = new BootImageLoader();
	public static final String bootImagePath = AppPaths.dataDir + "/boot.png";

	private BootImageLoader() {
		super();
	}

	public static BootImageLoader getInstance() {
		return instance;
	}

	public Bitmap loadBootImage() {
		Bitmap result = null;
		File bg = new File(bootImagePath);
		try {
			if (bg.exists()) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inTempStorage = new byte[1024 * 16];// 临时解压空间
				FileInputStream fis = new FileInputStream(bg);
				if (fis != null) {
					result = BitmapFactory.decodeStream(fis, null, opts);
					fis.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

package com.lz.activity.huaibei.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Decodes bitmaps from files, assets and URLs. Every method returns null when nothing could be
 * decoded.
 */
public class BitmapUtils {

	public static Bitmap decodeFile(File file) {
		// file must not be null, because getPath is called on it directly.
		return decodeFile(file.getPath());
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * name is a file in the assets folder, e.g. "boot.png".
	 */
	public static Bitmap loadBitmap(Context context, String name) {
		Bitmap bitmap = null;
		try {
			InputStream input = context.getAssets().open(name);
			// decodeStream returns null rather than throwing when the data is not an image. A
			// missing asset and a bad one both end in null.
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			// A malformed url is logged and gives null, the same result as a failed download.
			bitmap = loadFromUrl(new URL(url));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap loadFromUrl(URL url) {
		Bitmap bitmap = null;
		try {
			// Uses URL.openStream, so no timeout or headers are set here.
			InputStream input = url.openStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}

package com.renbevel.library.core.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/** Shows the string resource resId in a short toast. */
	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}

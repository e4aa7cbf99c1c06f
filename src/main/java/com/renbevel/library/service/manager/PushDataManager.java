package com.renbevel.library.service.manager;

import com.lz.activity.huaibei.core.image.NetworkUtils;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.renbevel.library.core.config.ServerConfig;
import com.renbevel.library.core.parser.MessageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes this device's push data (changed products and notices) from the server.
 */
public class PushDataManager {

	private static PushDataManager instance = new PushDataManager();

	private PushDataManager() {
	}

	public static PushDataManager getInstance() {
		return instance;
	}

	/**
	 * Requests getProductsChangeDetail for the device id in params (this device's id when params
	 * is null) and returns MessageParser's map. When handler is given, the map is sent to it as
	 * message what (0 when null).
	 */
	public Object refresh(Context context, List params, Handler handler, Integer what) {
		ArrayList<String> args = new ArrayList<String>();
		// Only the first element of params is read, and it must be a String; an empty list throws
		// IndexOutOfBoundsException.
		args.add(params != null ? (String) params.get(0)
				: Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		// The trailing # is filled with the one value in args, the device id.
		Object result = RequestManager.getInstance().request(context,
				NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
						+ "/wendao/notice/getProductsChangeDetail.action?deviceId=#", args),
				MessageParser.getInstance(), args);
		if (handler != null) {
			// result is null when parsing failed, so the handler may receive a message with a null
			// obj.
			handler.obtainMessage(what == null ? 0 : what, result).sendToTarget();
		}
		return result;
	}
}

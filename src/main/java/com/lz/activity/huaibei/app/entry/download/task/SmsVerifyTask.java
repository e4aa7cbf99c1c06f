/*
 * Fetches an SMS verification response from the URL in params[0] in the background. Its
 * smsVerifyCode and resDesc values are returned in a map under "resCode" and "resDesc". On the UI
 * thread the listener gets the map first, and resDesc is then shown as a toast. setListener must
 * be called before the task finishes, because delivery calls the listener without a null check.
 */
package com.lz.activity.huaibei.app.entry.download.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SmsVerifyTask extends AsyncTask {
	Context context;
	SmsVerifyListener listener;

	public SmsVerifyTask(Context context) {
		super();
		this.context = context;
	}

	protected Map fetchVerifyResult(String... params) {
		// Null after any IO, parse or network failure; the listener is still called with it.
		Map resultMap = null;
		try {
			ResourceReader reader = ResourceClientFactory.create()
					.getReader();
			InputStream inputStream = reader.openStream(params[0]);
			// xml解析
			XmlPullParser pullParser = XmlPullParserFactory.newInstance()
					.newPullParser();
			String encoding = "utf-8";
			pullParser.setInput(inputStream, encoding);
			int event = pullParser.getEventType();
			String resCode = null;
			String resDesc = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tag = pullParser.getName();
					// The smsVerifyCode element is stored under the "resCode" key of the returned
					// map.
					if ("smsVerifyCode".equals(tag)) {
						resCode = pullParser.nextText();
					} else if ("resDesc".equals(tag)) {
						resDesc = pullParser.nextText();
					}
					break;
				default:
					break;
				}
				event = pullParser.next();
			}
			resultMap = new HashMap();
			resultMap.put("resCode", resCode);
			resultMap.put("resDesc", resDesc);

		} catch (IOException e) {
			Logger.debug("" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			Logger.debug("" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (NetworkException e) {
			Logger.debug("" + e.getLocalizedMessage());
			e.printStackTrace();
		}
		return resultMap;
	}

	public void setListener(SmsVerifyListener listener) {
		this.listener = listener;
	}

	protected void deliverVerifyResult(Map result) {
		// The listener runs before the null check, so it also learns of failures; the toast
		// appears only when a map exists.
		listener.onResult(result);
		if (result == null) {
			return;
		}
		// 显示提示信息
		String resDesc = (String) result.get("resDesc");
		Logger.debug("resDesc:" + resDesc);
		ToastUtils.show(context, resDesc);
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchVerifyResult((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverVerifyResult((Map) result);
	}

}

/*
 * Fetches the XML at params[0] in the background and reads its tokenVal, resCode and resDesc
 * elements into a map under "token", "resCode" and "resDesc". On the UI thread the map goes to the
 * listener given to the constructor, and resDesc is shown as a toast. When either the listener or
 * the map is null, nothing is delivered.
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

/**
 * 获取token
 */
public class TokenTask extends AsyncTask {

	TokenListener listener;
	Context context;
	/**
	 * Kept as fields while token stays local; each start tag of that name overwrites the value.
	 */
	String resCode, resDesc;

	public TokenTask(TokenListener listener, Context context) {
		super();
		this.listener = listener;
		this.context = context;
	}

	protected Map fetchToken(String... params) {
		// Null after any IO, parse or network failure, which makes deliverToken return silently.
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

			String token = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tag = pullParser.getName();
					if ("resCode".equals(tag)) {
						resCode = pullParser.nextText();
					}
					if ("resDesc".equals(tag)) {
						resDesc = pullParser.nextText();
					}
					// The token text is read from the tokenVal element.
					if ("tokenVal".equals(tag)) {
						token = pullParser.nextText();
					}
					break;
				default:
					break;
				}
				event = pullParser.next();
			}
			resultMap = new HashMap();
			resultMap.put("token", token);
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

	protected void deliverToken(Map result) {
		// A failed request or a missing listener ends delivery here, with no toast.
		if (listener == null || result == null) {
			return;
		}
		listener.onResult(result);
		// 显示提示信息
		String message = (String) result.get("resDesc");

		ToastUtils.show(context, message);
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchToken((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverToken((Map) result);
	}

}

/*
 * Fetches an XML reply from a url and reduces it to a map of the text of its resCode and resDesc
 * elements. parseResponse runs on the worker thread. onPostExecute then passes the map through
 * deliverResult to the callback from setCallback, so that callback must be set before the task
 * completes. After an IO, parse or network failure the callback gets null instead.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Xml;

import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Result parser asynchronous task, parse the xml stream got from remote to map.
 */
public class ResultParseTask extends AsyncTask {

	ParseResultCallback callback;

	Message message = new Message();

	Context context;

	public ResultParseTask(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Later resCode or resDesc elements overwrite earlier ones, and an absent element maps to
	 * null. The map is built only after the whole document was read, so any exception leaves rst
	 * null.
	 */
	protected Map parseResponse(String... params) {
		String tag = "";
		String[] resCodeKey = { "resCode" };
		String[] resDescKey = { "resDesc" };
		Map rst = null;
		try {
			ResourceReader reader = ResourceClientFactory.create()
					.getReader();

			String urlString = params[0];
			Logger.debug("params[0]:" + params[0]);
			InputStream is = reader.openStream(urlString);

			String resCode = null;
			String resDesc = null;
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tag = parser.getName();
					name = parser.getName();
					if (tag.equals(resCodeKey[0])) {
						// nextText needs a text-only element; nested tags make it throw,
						// abandoning the parse with a null result.
						resCode = parser.nextText();
					}
					if (name.equals(resDescKey[0])) {
						resDesc = parser.nextText();
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.TEXT:
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
			Logger.debug("resDesc:" + resDesc);

			rst = new HashMap();
			rst.put(resCodeKey[0], resCode);
			rst.put(resDescKey[0], resDesc);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return rst;
	}

	public void setCallback(ParseResultCallback callback) {
		this.callback = callback;
	}

	protected void deliverResult(Map rst) {

		// The result reaches the callback before the base onPostExecute, which is the plain
		// AsyncTask hook.
		callback.onResultReceived(rst);

		super.onPostExecute(rst);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// execute is given the url first; a raw AsyncTask hands it over in an Object[].
		return parseResponse((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Map) result);
	}
}

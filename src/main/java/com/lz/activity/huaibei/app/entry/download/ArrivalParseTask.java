/*
 * Fetches an XML reply from the url given to execute and reduces it to a map of the text of its
 * resCode, resDesc and ArrivedDays elements. doInBackground runs parseResponse on a worker thread.
 * onPostExecute then passes the map through deliverResult to the callback from setCallback, so
 * that callback must be set before the task finishes. After any IO, parse or network failure the
 * callback gets null instead.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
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

public class ArrivalParseTask extends AsyncTask {

	ArrivalResultCallback callback;

	Context context;

	public ArrivalParseTask(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Each matching start tag overwrites the earlier value, so the last occurrence of an element
	 * wins. A key whose element never appears maps to null. The map is built only after the whole
	 * document was read, so any exception leaves rst null rather than partly filled.
	 */
	protected Map parseResponse(String... params) {
		String tag = "";
		String[] resCodeKey = { "resCode" };
		String[] resDescKey = { "resDesc" };
		String[] Days = { "ArrivedDays" };
		Map rst = null;
		try {
			ResourceReader reader = ResourceClientFactory.create()
					.getReader();

			String urlString = params[0];
			Logger.debug("params[0]:" + params[0]);
			InputStream is = reader.openStream(urlString);

			String resCode = null;
			String resDesc = null;
			String arrivedDays = null;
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
						// nextText reads the element's text and moves to its end tag; an element
						// with nested tags makes it throw, which abandons the parse with a null
						// result.
						resCode = parser.nextText();
					}
					if (name.equals(resDescKey[0])) {
						resDesc = parser.nextText();
					}
					if (name.equals(Days[0])) {
						arrivedDays = parser.nextText();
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
			rst.put(Days[0], arrivedDays);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return rst;
	}

	public void setCallback(ArrivalResultCallback callback) {
		this.callback = callback;
	}

	protected void deliverResult(Map rst) {

		// The callback runs first and unconditionally; the base onPostExecute called after it is
		// the plain AsyncTask hook.
		callback.onResultReceived(rst);

		super.onPostExecute(rst);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return parseResponse((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Map) result);
	}
}

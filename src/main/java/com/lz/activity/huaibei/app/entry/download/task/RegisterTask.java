/*
 * Sends a registration request to the URL in params[0] while an indeterminate progress dialog is
 * shown. It reads the response XML for resCode and resDesc. On the UI thread it dismisses the
 * dialog, shows resDesc as a toast, and sends a Message with what 2 and the resCode text to
 * RegisterActivity's handler. The Context must be a RegisterActivity, since the result is
 * delivered by casting it.
 */
package com.lz.activity.huaibei.app.entry.download.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Xml;

import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.app.entry.RegisterActivity;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RegisterTask extends AsyncTask {
	/**
	 * One Message per task. Parsing sets obj to the resCode text and delivery sets what, so an
	 * instance serves a single execution.
	 */
	Message message = new Message();
	Context context;
	ProgressDialog progressDialog;

	public RegisterTask(Context context) {
		super();
		this.context = context;
	}

	protected Map fetchRegisterResult(String... params) {
		// Stays null when reading or parsing fails; delivery then only dismisses the dialog.
		Map result = null;
		try {
			ResourceReader reader = ResourceClientFactory.create()
					.getReader();// 得到一个读单元
			Logger.debug("params[0]:" + params[0]);
			InputStream inputStream = reader.openStream(params[0]);// 注册xml读取
			XmlPullParser pullParser = Xml.newPullParser();// 取得XmlPullParser解析器解析xml
			String encoding = "utf-8";
			pullParser.setInput(inputStream, encoding);

			int event = pullParser.getEventType(); // 当前解析事件
			String resDesc = null;
			String resCode = null;

			// Only start tags are inspected; if a tag repeats, the later value replaces the
			// earlier.
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:// 开始元素
					String tag = pullParser.getName();// 得到标签名字
					if ("resCode".equals(tag)) {
						resCode = pullParser.nextText();
						message.obj = resCode;
					}
					if ("resDesc".equals(tag)) {
						resDesc = pullParser.nextText();
					}
					break;
				}
				event = pullParser.next();// 进入下一个元素并触发相应事件
			}
			Logger.debug("resDesc:" + resDesc);
			result = new HashMap();
			result.put("resCode", resCode);
			result.put("resDesc", resDesc);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}

		return result;
	}

	protected void deliverRegisterResult(Map result) {
		// Dismissed whether or not a result arrived.
		progressDialog.dismiss();
		if (result != null) {
			ToastUtils.show(context, (String) result.get("resDesc"));
			// what 2 tells RegisterActivity's handler that a registration response arrived; obj
			// still holds resCode.
			message.what = 2;
			((RegisterActivity) context).handler.sendMessage(message);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchRegisterResult((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverRegisterResult((Map) result);

	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("正在加载");
		// Cancelable, so the user can close the dialog before the request finishes.
		progressDialog.setCancelable(true);
		progressDialog.show();
		super.onPreExecute();
	}

}

/*
 * Background job that fetches the activity list XML from a URL and parses it into
 * MyActivity.params. It then posts a message to the activity's handler, carrying the load type in
 * arg1. On a network or XML error it clears params, so the handler treats the result as empty.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Message;

import com.lz.activity.huaibei.core.parser.ActivitiesParser;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

//新闻加载线程
class NewsLoadRunnable implements Runnable {
	final MyActivity activity;
	final String url;
	final int type;
	NewsLoadRunnable(MyActivity activity,String url,int type){
		this.activity = activity;
		this.url = url;
		this.type = type;
	}
	@Override
	public void run() {
		try {
			InputStream ins = null;
				ins = ResourceClientFactory.create().getReader().openStream(
						url);
			// The parsed map is stored on the shared activity field before the message is sent,
			// because NewsResultHandler reads it from there rather than from the message.
			activity.params = ActivitiesParser.getInstance()
					.parseActivities(ins);

			Message message = new Message();
			message.what = 0;
			// arg1 tells the handler what to do: 1 replaces the list, 2 prepends newer items, 3
			// appends older ones.
			message.arg1 = type;
			activity.handler.sendMessage(message);
		} catch (NetworkException e) {
			e.printStackTrace();
			// No result: the handler ends the refresh and says so.
			activity.params = null;
			activity.handler.sendEmptyMessage(0);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// The empty message has arg1 0, but with params null the handler goes straight to its
			// "no more data" toast branch.
			activity.params = null;
			activity.handler.sendEmptyMessage(0);
		}
	}
}

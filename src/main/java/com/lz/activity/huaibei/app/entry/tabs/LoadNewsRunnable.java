/*
 * Downloads and parses the activity list on a background thread and stores the parsed map in the
 * fragment's newsMap. It always finishes by posting a message to the fragment's handler, with what
 * set to 0 and arg1 set to the request type.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.os.Message;

import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.core.parser.ActivitiesParser;
import com.lz.activity.huaibei.core.image.Logger;

import java.io.InputStream;
import java.util.HashMap;

class LoadNewsRunnable implements Runnable
{
	final String url;
	final int requestType;
	final EntryFragment fragment;

	LoadNewsRunnable(EntryFragment entryfragment, String s , int j)
	{
		super();
		fragment = entryfragment;
		url = s;
		requestType = j;
	}

	@Override
	public void run()
	{
		try
		{
			InputStream inputstream = ResourceClientFactory.create().getReader().openStream(url);
			if(inputstream != null)
			{
				ActivitiesParser activitiesparser = ActivitiesParser.getInstance();
				fragment.newsMap = activitiesparser.parseActivities(inputstream);
				inputstream.close();
			}
		} catch(Exception exception)
		{
			// On any failure newsMap becomes an empty map; if openStream returns null, newsMap
			// keeps its previous value.
			fragment.newsMap = new HashMap();
			exception.printStackTrace();
			exception.getLocalizedMessage();
			Logger.error((new StringBuilder("error")).append(exception.getStackTrace()).toString());
		}
		Message message = new Message();
		message.what = 0;
		message.arg1 = requestType;
		fragment.handler.sendMessage(message);
	}
}

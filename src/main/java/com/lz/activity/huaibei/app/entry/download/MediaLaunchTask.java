/*
 * Opens the media attached to an item. The background step turns the map's "listAssociateContent"
 * entries into name/url maps. On the UI thread a single entry is logged as an access record and
 * opened with an ACTION_VIEW intent, while more than one opens AllHotRegionListActivity with
 * parallel name and URL arrays; with no entries nothing starts. Params: context at index 0, the
 * map at 1, the title at 4 and the category at 5.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.lz.activity.huaibei.app.entry.AllHotRegionListActivity;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.AssociateContent;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.data.network.NetworkMode;
import com.lz.activity.huaibei.data.network.NetworkProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异步加载
 * 传递多个Object参数
 * 启动媒体
 *
 */
public class MediaLaunchTask extends AsyncTask{
	/**
	 * 应用程序上下文
	 */
	private Context context;
 

	private Map params;
   
	private String title;
    
	String category=null;
	/** 列表容器 */
	private List items = new ArrayList();
	@Override
	protected Object doInBackground(Object... params) {
		context = (Context)params[0];
		this.params = (Map) params[1];
		title = params[4].toString();
		category = (String)params[5];
		
		 
	    // The map must hold "listAssociateContent", or the loop below throws on the null list.
	    List<AssociateContent> listAssociateContent=(List<AssociateContent>) this.params.get("listAssociateContent");
		for (AssociateContent associateContent : listAssociateContent) {
			Map map = new HashMap();
			// Keeps the text before the first dot, so "intro.mp4" becomes "intro"; a name without
			// a dot is kept whole.
			int dotIndex = associateContent.getName().indexOf(".");
			map.put("name", dotIndex < 0 ? associateContent.getName() : associateContent.getName().substring(0, dotIndex));//截取文件名名称，不要后缀
			map.put("url", associateContent.getUrl());
			items.add(map);
		}
		return null;
	}
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		NetworkUtils.notifyError();
		// flag is the entry count and picks the branch below: 1 opens the media directly, more
		// than 1 shows a list, 0 does nothing.
		int flag = items.size();
		String[] dialogItem = null;
		// Parallel arrays: dialogItem[i] and listnameUrl[i] hold the name and URL of the same
		// entry.
		String[] listnameUrl = new String[flag];
		dialogItem = new String[flag];
			for (int i = 0; i < flag; i++) {
				Map map = (Map) items.get(i);
				dialogItem[i] = map.get("name").toString();
				listnameUrl[i]=map.get("url").toString();
			}
		if (flag == 1) {
			// The access record is built from AppConfig and Bootstrap values and handed to
			// ActionStatsManager before the media opens.
			AccessRecord record=new AccessRecord();
			record.setActionId("1005");
			record.setAppId(AppConfig.SITE_ID);
			record.setUserId(AppConfig.userId);
			record.setArticle(title);
			record.setArticle(dialogItem[0]);
			record.setDeviceId(Bootstrap.deviceId);
			record.setVersionCode(AppConfig.clientVersion);
			record.setChannelId(AppConfig.channelId);
			record.setVersionName(Bootstrap.versionName);
			ActionStatsManager.getInstance().recordAction(record);
			String videoUrl="";
			// videoUrl is the text after the last slash of the URL, e.g. "a/b/clip.mp4" gives
			// "clip.mp4".
			videoUrl=((String) ((Map) items.get(0)).get("url")).toString().substring((((String) ((Map) items.get(0)).get("url")).toString().lastIndexOf("/")+1));
			// Online mode plays the URL itself; any other mode plays a file URI for that name
			// under the download directory.
			String videoPath=NetworkProvider.getInstance().getMode()==NetworkMode.online?(((String) ((Map) items.get(0)).get("url")).toString()):Uri.fromFile(new File(AppPaths.downloadDir,videoUrl)).toString();
			NetworkUtils.notifyError();
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(videoPath);
			if(category.equals("movies")) category="video";
			intent2.setDataAndType(uri, category
					+ "/*");
			context.startActivity(intent2);
		} else if (flag > 1) {
			NetworkUtils.notifyError();
			// message has three slots, with the third left null; the receiving activity gets the
			// title and category through the "other" extra.
			String[] message=new String[3];
			message[0]=title;
			message[1]=category;
			Intent intent2 = new Intent();
			intent2.setClass(context,AllHotRegionListActivity.class);
			intent2.putExtra("hotstyle", "video");
			intent2.putExtra("other", message);
			intent2.putExtra("listname", dialogItem);
			intent2.putExtra("listnameUrl", listnameUrl);
			context.startActivity(intent2);

		}
		
	}

}

/*
 * Saves a sync result locally. A notification count goes into shared preferences, each message
 * with non-empty text goes to PushMessageDao, and each product goes to PushUpdatePaperDao after
 * its volumes are flattened into comma-joined strings. The map is expected to hold "messages" and
 * "products" lists. A null map does nothing.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.huaibei.core.db.bean.PushMessage;
import com.lz.activity.huaibei.core.db.bean.Product;
import com.lz.activity.huaibei.core.db.bean.Volume;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyncResultSaver {

	private static SyncResultSaver instance = new SyncResultSaver();

	private SyncResultSaver() {
	}

	public static SyncResultSaver getInstance() {
		return instance;
	}

	public void saveSyncData(Context mContext, Map map) {
		if (map != null) {
			SharedPreferences sp = mContext.getSharedPreferences(
					System.getProperty("app_preference"), 0);

			if (map.get("num") != null) {
				String num = map.get("num").toString();
				SharedPreferences.Editor e = sp.edit();
				e.putString("notiNum", num);
				e.commit();
			}

			List list = (List) map.get("messages");
			for (Iterator it = list.iterator(); it.hasNext();) {
				PushMessage msg = (PushMessage) it.next();
				// Messages whose text is empty are not stored.
				if (!msg.getText().equals("")) {
					PushMessageDao.getInstance().insert(msg);
				}
			}

			List listpro = (List) map.get("products");
			for (Iterator it = listpro.iterator(); it.hasNext();) {
				Product product = (Product) it.next();
				List listvol = product.getVolumes();
				// Each volume adds its id, name and date plus a trailing comma, so volumes 3 and 5
				// give "3,5,". The dates go into the field set by setVolumelDatas.
				StringBuffer idBuffer = new StringBuffer();
				StringBuffer nameBuffer = new StringBuffer();
				StringBuffer urlBuffer = new StringBuffer();
				for (Iterator itvol = listvol.iterator(); itvol.hasNext();) {
					Volume volumel = (Volume) itvol.next();
					idBuffer.append(volumel.getId()).append(",");
					nameBuffer.append(volumel.getName()).append(",");
					urlBuffer.append(volumel.getDate()).append(",");
				}
				product.setVolumelIds(idBuffer.toString());
				product.setVolumelNames(nameBuffer.toString());
				product.setVolumelDatas(urlBuffer.toString());
				PushUpdatePaperDao.getInstance().insert(product);
			}
		}
	}
}

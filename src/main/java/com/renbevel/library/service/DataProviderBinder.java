/*
 * Declares the data calls a same-process client makes directly on the service's binder; a local
 * Binder call is a plain method call on the caller's thread, with nothing marshalled. Results are
 * raw Map and List types, so callers cast the entries themselves, and a wrong cast shows up only
 * at run time.
 */
package com.renbevel.library.service;

import android.os.Binder;

import java.util.List;
import java.util.Map;

/**
 * The binder LzCommonService hands to bound clients in this process; RemoteDataProvider does the
 * work. Clients cast the IBinder they receive to this type.
 */
public abstract class DataProviderBinder extends Binder {
	public abstract List checkAppUpdate();

	public abstract Map queryProductByCode(String productCode);

	public abstract Map loadDefaultPaperDetail(String productId, String volumelId);

	public abstract Map loadDataList(List params);

	public abstract Map loadNewsChannels(boolean refreshCache);

	public abstract List loadCategories();

	public abstract Map requestPaperDatas(String spaperId);

	public abstract Map loadPaperPlates(String productId, String volumelId);

	public abstract Map loadNewsDetail(List params);

	public abstract int getMessageState(String msgId);

	public abstract Map loadAllNewsChannels();

	public abstract Map previewLogin(String account, String password);

	public abstract Map searchRegion(String regionId);

	public abstract void refreshPushData();

	public abstract Map searchPreviewRegion(String regionId);

	public abstract Map loadUrlData(String url);

	public abstract Map loadUrlContent(String url);

	public abstract Map loadResource(String zd);

	public abstract Map loadNewsSet(String cataId);
}

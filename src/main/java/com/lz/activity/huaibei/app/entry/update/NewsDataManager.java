/*
 * Singleton facade over the DataModule component of AccountService. The service is looked up once
 * from ServiceLocator, when the class initializes. Every method then fetches DataModule from that
 * service on each call and returns the module's result unchanged, as a raw Map, except getCount,
 * which returns an int.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;

import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.data.content.DataModule;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.List;
import java.util.Map;

public class NewsDataManager {
	private static NewsDataManager instance = new NewsDataManager();
	
	private AccountService service;
	
	private NewsDataManager() {
		super();
		// This runs once, during static initialization of instance, so AccountService must be
		// registered before this class is first used; a later registration is never seen.
		service = (AccountService) ServiceLocator.getInstance().getService(AccountService.class);
	}
	
	public static NewsDataManager getInstance() {
		return instance;
	}
	
	/**
	 * The methods below differ only in which DataModule loader they call and which arguments they
	 * pass through.
	 */
	public int getCount(Context context, String name) {
		return ((DataModule) service.getComponent(DataModule.class)).countItems(context, name);
	}
	
	public Map getSummary(Context context) {
		return ((DataModule) service.getComponent(DataModule.class)).loadAll(context);
	}
	
	public Map queryWithBean(Context context, String prcode, Volume bean) {
		return ((DataModule) service.getComponent(DataModule.class)).loadByQuery(context, prcode, bean);
	}
	
	public Map queryWithStrings(Context context, String category, String query) {
		return ((DataModule) service.getComponent(DataModule.class)).loadByKeys(context, category, query);
	}
	
	@SuppressWarnings("unchecked")
	public Map queryWithList(Context context, List list) {
		return ((DataModule) service.getComponent(DataModule.class)).loadByList(context, list);
	}

	public Map getDetail(Context context, String prcode) {
		return ((DataModule) service.getComponent(DataModule.class)).loadDetail(context, prcode);
	}

	public Map getItems(Context context, String prcode) {
		return ((DataModule) service.getComponent(DataModule.class)).loadTagged(context, prcode);
	}
	
	public Map getStats(Context context, String prcode) {
		return ((DataModule) service.getComponent(DataModule.class)).loadRange(context, prcode);
	}

	public Map loadData(Context context, String url) {
		return ((DataModule) service.getComponent(DataModule.class)).loadNews(context, url);
	}
}

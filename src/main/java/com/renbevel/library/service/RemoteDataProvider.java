/*
 * Backs the service's binder with blocking remote lookups. Each method builds a URL from a
 * ServerConfig base and a path, usually filling its # markers from a parameter list through
 * NetworkUtils.fillPlaceholdersList. It then hands the URL, a parser singleton and, in most calls,
 * that same list to RequestManager.request, casting the result to Map or List. None of the methods
 * catch exceptions here.
 */
package com.renbevel.library.service;

import com.lz.activity.huaibei.core.image.NetworkUtils;
import android.content.Context;
import android.util.Log;

import com.renbevel.library.core.config.ServerConfig;
import com.renbevel.library.core.constant.DataUrls;
import com.renbevel.library.core.constant.NewsUrls;
import com.renbevel.library.core.parser.CategoryParser;
import com.renbevel.library.core.parser.DataListParser;
import com.renbevel.library.core.parser.NewsChannelParser;
import com.renbevel.library.core.parser.NewsDetailParser;
import com.renbevel.library.core.parser.NewsSetParser;
import com.renbevel.library.core.parser.PaperParser;
import com.renbevel.library.core.parser.PlateListParser;
import com.renbevel.library.core.parser.PreviewLoginParser;
import com.renbevel.library.core.parser.ProductParser;
import com.renbevel.library.core.parser.RegionParser;
import com.renbevel.library.core.parser.ResourceParser;
import com.renbevel.library.core.parser.UrlContentParser;
import com.renbevel.library.core.parser.UrlDataParser;
import com.lz.activity.huaibei.core.image.Logger;
import com.renbevel.library.core.util.PreferenceUtils;
import com.renbevel.library.service.manager.PushDataManager;
import com.renbevel.library.service.manager.RequestManager;
import com.renbevel.library.service.manager.UpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoteDataProvider extends DataProviderBinder {

	private Context context;

	public RemoteDataProvider(Context context) {
		this.context = context;
	}
	
	/**
	 * Reads the saved paper serial id from the cache_manager preferences; used by
	 * requestPaperDatas.
	 */
	private String getPaperSerialId() {
		return PreferenceUtils.getString("cache_manager", context, "paper_serialId");
	}

	@Override
	public List checkAppUpdate() {
		return (List)UpdateManager.getInstance().checkUpdates(
				context, 
				null);
	}

	@Override
	public Map queryProductByCode(String productCode) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(productCode);

		return (Map) RequestManager.getInstance().request(context,
				NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
						+ "/wendao/custombuilt/queryProductByProductCodeAction.action?productCode=#",
						params), 
				ProductParser.getInstance(),
				params);
	}

	@Override
	public Map loadDefaultPaperDetail(String productId, String volumelId) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(productId);
		params.add(volumelId);
		Log.i("test_DefaultPaperDetailUrl:", NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
				+ "/wendao/nav/loadSecondHomeAction.action?productId=#&isNew=1", params));
		return (Map) RequestManager.getInstance().request(
				context,
				NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
						+ "/wendao/nav/loadSecondHomeAction.action?productId=#&isNew=1",
						params), 
						PlateListParser.getInstance(),
						params);
	}

	@Override
	public Map loadDataList(List params) {

		String url = NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getDataServerUrl() + DataUrls.LIST_PATH, params);
		return (Map) RequestManager.getInstance().request(context,
				url, 
				DataListParser.getInstance(),
				(ArrayList)params);

	}

	@Override
	public Map loadNewsChannels(boolean refreshCache) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(Boolean.toString(refreshCache));

		String url = ServerConfig.getInstance().getNewsServerUrl() + NewsUrls.CHANNEL_PATH;

		return (Map) RequestManager
				.getInstance().request(context,
						url, 
						NewsChannelParser.getInstance(),
						params);

	}
		
	@Override
	public List loadCategories() {
		return (List) RequestManager.getInstance().request(context,
				ServerConfig.getInstance() + "/wendao/nav/queryCategoryAction.action", 
				CategoryParser.getInstance(), 
				null);
	}

	@Override
	public Map requestPaperDatas(String spaperId) {
		Logger.debug("requestPaperDatas");
		String serialId = this.getPaperSerialId();
		ArrayList<String> params = new ArrayList<String>();
		params.add(spaperId);
		// A serial id that is null, empty or 0 is sent as the literal string null; for example a
		// stored 0 gives params [spaperId, null].
		if (null == serialId || serialId.equals("")|| serialId.equals("0")) {
			params.add("null");
		} else {
			params.add(serialId);
		}
		String paperUrl = NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
				+ "/wendao/custombuilt/queryProductsByCustomerCodeAction.action?customerCode=#&serialInfo=#", params);
		Logger.debug("paperUrl:" + paperUrl);

		return (Map) RequestManager.getInstance().request(context,
				paperUrl, 
				PaperParser.getInstance(), 
				params);

	}

	@Override
	public Map loadPaperPlates(String productId, String volumelId) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(productId);
		params.add(volumelId);

		Log.i("test_PaperDetailUrl:", NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
				+ "/wendao/nav/loadSecondHomeAction.action?productId=#&isNew=1", params));
		return (Map) RequestManager.getInstance().request(
				context,
				NetworkUtils.fillPlaceholdersList(
						ServerConfig.getInstance().getServerUrl()
						+ "/wendao/nav/searchPlateAction.action?productId=#&volumelId=#",
						params), 
				PlateListParser.getInstance(),
				params);

	}

	@Override
	public Map loadNewsDetail(List params) {

		// Index 2 of the caller's list holds a path for the news server. It is taken out before
		// filling, so the list needs at least three elements and the caller's list is changed. For
		// example [a, b, /x] requests the news base plus /x filled from [a, b].
		String paramUrl = (String) params.get(2);
		params.remove(2);
		String url = NetworkUtils
				.fillPlaceholdersList(ServerConfig.getInstance().getNewsServerUrl() + paramUrl, params);

		return (Map) RequestManager.getInstance().request(context, url, NewsDetailParser.getInstance(), (ArrayList)params);
	}

	@Override
	public int getMessageState(String msgId) {
		return 0;
	}

	@Override
	public Map loadAllNewsChannels() {
		return (Map) RequestManager.getInstance().request(context,
				ServerConfig.getInstance().getNewsServerUrl() 
				+ NewsUrls.ALL_CHANNEL_PATH,
				NewsChannelParser.getInstance(), 
				null);
	}	

	@Override
	public Map previewLogin(String account, String password) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(account);
		// The password passes through NetworkUtils.md5Hex before it goes into the URL and
		// params.
		params.add(NetworkUtils.md5Hex(password));
		return (Map) RequestManager.getInstance().request(
				context,
						ServerConfig.getInstance().getServerUrl()
						+ NetworkUtils.fillPlaceholdersList("/wendao/nav/previewAction.action?userName=#&password=#", params), 
						PreviewLoginParser.getInstance(),
						params);

	}

	@Override
	public Map searchRegion(String regionId) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(regionId);

		return (Map) RequestManager.getInstance().request(context,
				NetworkUtils
						.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
								+ "/wendao/nav/searchRegionAction.action?regionId=#",
								params), 
				RegionParser.getInstance(),
				params);

	}

	@Override
	public void refreshPushData() {

		PushDataManager.getInstance().refresh(context, null, null, null);

	}

	@Override
	public Map searchPreviewRegion(String regionId) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(regionId);
		return (Map) RequestManager.getInstance().request(context,
				NetworkUtils.fillPlaceholdersList(ServerConfig.getInstance().getServerUrl()
						+ "/wendao/nav/searchPreviewRegionAction.action?regionId=#",
						params), 
				RegionParser.getInstance(),
				params);

	}

	@Override
	public Map loadUrlData(String url) {
		List<String> params = new ArrayList<String>();
		params.add(url);
		return (Map) RequestManager.getInstance().request(context,
				url, 
				UrlDataParser.getInstance(),
				null);

	}

	@Override
	public Map loadUrlContent(String url) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(url);
		return (Map) RequestManager.getInstance().request(context,
				url, 
				UrlContentParser.getInstance(),
				params);
	}

	@Override
	public Map loadResource(String zd) {
		List<String> params = new ArrayList<String>();
		params.add(zd);
		return (Map) RequestManager.getInstance().request(
				context,
				ServerConfig.getInstance().getDataServerUrl() 
						+ NetworkUtils.fillPlaceholdersList(DataUrls.DETAIL_PATH, params),
				ResourceParser.getInstance(),
				null);

	}

	@Override
	public Map loadNewsSet(String cataId) {
		ArrayList<String> params = new ArrayList<String>();
		params.add(cataId);
		return (Map) RequestManager.getInstance().request(context,
				ServerConfig.getInstance().getNewsServerUrl() + cataId,
				NewsSetParser.getInstance(),
				params);

	}

}

/*
 * Loads the data of one hot region and opens the content it points to. loadRegion runs on the
 * worker thread and stores the execute params in fields. It reads the region from NewsDataManager
 * when the network mode is online, or from the page's local XML file otherwise. showRegion then
 * runs on the UI thread and starts a further task or activity, chosen by the region's associate
 * type or, failing that, its shade content type. The params given to execute must be, in order,
 * context, region id, latitude, longitude, associate value and shade value.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.parser.RegionParser;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.data.network.NetworkMode;
import com.lz.activity.huaibei.data.network.NetworkProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Asynchronous task class to load a hot region and open its content.
 */
public class HotRegionTask extends AsyncTask {

	private String regionId;

	/**
	 * Parsed from params 2 and 3 by Float.parseFloat on their string form, so a Float or a numeric
	 * string both work and anything else throws NumberFormatException.
	 */
	private float latitude, longitude;

	private Context context;

	private String associateValue, shadeValue;

	/**
	 * If true, the region is loaded through the cached variant.
	 */
	public static boolean useCache = false;

	/**
	 * The fields filled here are read later by showRegion, which AsyncTask runs only after
	 * doInBackground returns.
	 */
	protected Map loadRegion(Object... params) {

		Map rst = null;

		context = (Context) params[0];
		regionId = params[1].toString();

		latitude = Float.parseFloat(params[2].toString());

		longitude = Float.parseFloat(params[3].toString());

		associateValue = params[4].toString();

		shadeValue = params[5].toString();

		if (NetworkProvider.getInstance().getMode() == NetworkMode.online) {
			if (useCache)
				rst = NewsDataManager.getInstance()
						.getStats(context,
								regionId);
			else
				rst = NewsDataManager.getInstance().getItems(context,
						regionId);
			// both loaders answer the file's regions by region_id, as the offline lookup reads them
			if (rst != null)
				rst = (Map) rst.get(regionId);
		} else {
			try {
				// Swaps htm for xml in the page path, e.g. page.htm becomes page.xml;
				// String.replace changes every occurrence, not only the extension.
				String mapXmlPath = AppConfig.pagePath.replace("htm", "xml");
				InputStream fis = new FileInputStream(new File(mapXmlPath));
				// On a missing file or a parse error the exception is printed and rst stays null,
				// which showRegion reports with a toast.
				rst = (Map) RegionParser.getInstance().parseRegions(fis).get(
						regionId);

				fis.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return rst;
	}

	protected void showRegion(Map rst) {
		super.onPostExecute(rst);

		NetworkUtils.notifyError();

		if (rst == null || rst.size() == 0) {
			Toast.makeText(context, "当前无法查看该热区！", 200).show();
			return;
		}

		// extract region info
		Map regionMap = (Map) rst.get("mapRegion");
		// A region map without mapRegion is dropped silently, with no toast.
		if (regionMap == null)
			return;

		Object temp = regionMap.get("associateType");
		Logger.debug("hot region associate type : " + temp);
		Logger.debug("hot region id : " + regionMap.get("region_id"));
		if (temp != null && !temp.equals("")) {

			// Lower-casing makes matching case-insensitive, e.g. Photos and PHOTOS both take the
			// image branch; a type matching no branch does nothing.
			temp = temp.toString().toLowerCase();

			if (temp.equals("text") || temp.equals("corpus")) {
				// AssociateContentTask gets the associate and shade values in slots 2 and 3, where
				// ImageCacheTask below gets latitude and longitude instead.
				Object[] params = new Object[5];
				params[0] = context;
				params[1] = rst;
				params[2] = associateValue;
				params[3] = shadeValue;
				params[4] = regionId;
				new AssociateContentTask().execute(params);

			} else if (temp.equals("image") || temp.equals("photos")) {
				Object[] params = new Object[5];
				params[0] = context;
				params[1] = rst;
				params[2] = latitude;
				params[3] = longitude;
				params[4] = regionId;
				new ImageCacheTask().execute(params);
			} else if (temp.equals("video") || temp.equals("movies")
					|| temp.equals("audio")) {
				Object[] params = new Object[6];
				params[0] = context;
				params[1] = rst;
				params[2] = associateValue;
				params[3] = shadeValue;
				params[4] = regionId;
				params[5] = temp;
				new MediaLaunchTask().execute(params);
			} else if (temp.equals("googlemap")) {

				// The map click is logged as action 1005 with the current AppConfig city, channel,
				// source, column and region title before the browser opens.
				AccessRecord item = new AccessRecord();
				item.setActionId("1005");
				item.setCityId(AppConfig.cityId + "");
				item.setChannelId(AppConfig.channelId);
				item.setRegionId(regionId);
				item.setUrl("http://ditu.google.cn");
				item.setProduct(AppConfig.productName);
				item.setSourceId(AppConfig.sourceId + "");
				item.setColumnId(AppConfig.columnId + "");
				item.setRegion(AppConfig.regionTitle);
				ActionStatsManager.getInstance().recordAction(item);

				NetworkUtils.notifyError();
				temp = "http://ditu.google.cn/maps?q=%E5%8D%97%E4%BA%AC%E5%B8%82&hl=zh-CN&ie=UTF8&ll=32.070356,118.807182&spn=0.171649,0.291481&sll=32.060255,118.796877&sspn=1.373338,2.331848&brcurrent=3,0x35b58c9b668dcd83:0x8ffbb60b79df1b06,0%3B5,0,0&hnear=%E6%B1%9F%E8%8B%8F%E7%9C%81%E5%8D%97%E4%BA%AC%E5%B8%82&t=m&z=12";
				// ACTION_VIEW with an http uri lets the system pick an app to show the fixed map
				// url.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(temp.toString()));
				context.startActivity(intent);
			}
		} else {// No associate type: handle the shade content of the region.
			// Regions without an associate type fall back to their shade content; a missing map or
			// empty type ends here without feedback.
			Map thridLevelRegionMap = (Map) rst.get("mapShadeContent");
			if (thridLevelRegionMap == null)
				return;

			temp = thridLevelRegionMap.get("shadeContent_type");
			if (temp == null || temp.equals(""))
				return;
			String rawValue = ((String) temp).toLowerCase();

			if (rawValue.equals("link")) {
				Object[] params = new Object[3];
				params[0] = context;
				params[1] = thridLevelRegionMap.get("shadeContent_content");
				params[2] = regionId;
				// UrlChooserTask receives the raw shade content together with the region id.
				new UrlChooserTask().execute(params);
			} else if (rawValue.equals("excel")) {

				// Logged with the same action id as the map branch but with excel as url; the
				// content is then shown in UrlViewActivity through its url extra.
				AccessRecord item = new AccessRecord();
				item.setActionId("1005");
				item.setCityId(AppConfig.cityId + "");
				item.setChannelId(AppConfig.channelId);
				item.setRegionId(regionId);
				item.setUrl("excel");
				item.setProduct(AppConfig.productName);
				item.setSourceId(AppConfig.sourceId + "");
				item.setColumnId(AppConfig.columnId + "");
				item.setRegion(AppConfig.regionTitle);
				ActionStatsManager.getInstance().recordAction(item);

				Intent intent = new Intent(context, UrlViewActivity.class);
				intent.putExtra("url",
						(String) thridLevelRegionMap
								.get("shadeContent_content"));
				context.startActivity(intent);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadRegion(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showRegion((Map) result);
	}
}

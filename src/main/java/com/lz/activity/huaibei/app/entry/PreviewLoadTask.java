/*
 * Loads the preview configuration in the background and drives the paper viewer with it. Run with
 * a Context, doInBackground downloads preview.xml, parses it into a map, and refreshes the region
 * package when its file name has changed. onPostExecute reads the volume and plate lists from that
 * map and fills paperView's name lists, seek bar and page count. It then installs a
 * SeekBarListener and shows plate 0. The plates list and volumeId are shared with SeekBarListener
 * and PlateDownloadTask, which read them after this task finishes.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.huaibei.core.parser.ConfigParser;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;
import android.os.AsyncTask;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class PreviewLoadTask extends AsyncTask {

	final PreviewActivity activity;
	
	private int loaded = 0;
	
	PreviewLoadTask(PreviewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns 1 only when the path from ensureUnzipped ends with the source's file name; any
	 * exception, including one caused by a null return, gives 0.
	 */
	private int downloadRegionFile(Context context,String src){
		int result = 0;
		String regionSrc = null;
		String region_path = AppPaths.regionDir;
		try {
			Logger.d("download region files url is : "+src);
			regionSrc = NetworkUtils.ensureUnzipped(src,region_path);
			//判断是否被完全下载
			if(regionSrc.endsWith(NetworkUtils.getFileName(src))){
				result = 1;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private Map loadPreviewMap(Context context) {
		Map preview = null;
		
		// Reuses the ResourceClient held by ServiceLocator, and creates and registers one on first
		// use.
		ResourceClient resourceClient = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
		if (resourceClient == null) {
			resourceClient = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(resourceClient);
		}
		ResourceReader reader = resourceClient.getReader();
		String previewFileDir = AppPaths.previewPath;
		String previewFileName = "/preview.xml";
		InputStream is = null;
		// Download errors are only logged. The parse step below still reads whatever preview.xml
		// is already on disk, so a copy saved by an earlier run is parsed instead.
		try {
			String xmlFilePath = previewFileDir + previewFileName;
			File file = new File(xmlFilePath);
			is = reader.openStream(AppConfig.previewUrl);
			NetworkUtils.saveStream(is, xmlFilePath);
			if(is != null){
				is.close();
			}
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			is = new FileInputStream(new File(previewFileDir + previewFileName));
			preview = ConfigParser.getInstance().parse(is);
			if(is != null){
				is.close();
			}
			return preview;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// When the local file is missing or cannot be parsed, the caller gets an empty map, which
		// onPreviewLoaded treats as nothing to show.
		preview = new HashMap();
		return preview;
	}
	
	protected Map loadInBackground(Object... params) {
		context = (Context) params[0];
		Map previewMap = loadPreviewMap(context);
		if(previewMap != null && previewMap.size() >0){
			//download region file 
			SharedPreferences preferences = context.getSharedPreferences(System.getProperty("cache_preference"),0);
			String regionSrc = preferences.getString("regionSrc", "");
			if(regionSrc.equals("") || !regionSrc.equals(NetworkUtils.getFileName(previewMap.get("regionSrc").toString()))){
				if(downloadRegionFile(context, previewMap.get("regionSrc").toString()) == 1){
					preferences.edit().putString("regionSrc", NetworkUtils.getFileName(previewMap.get("regionSrc").toString())).commit();
				}else{
					Logger.error("download region src file failure.");
				}
			}
		}
		
		return previewMap;
	}

	protected void onPreviewLoaded(Map result) {
		super.onPostExecute(result);
		// A null or empty map leaves the view untouched and loaded at 0.
		if (result == null || result.size() == 0) {
			return;
		}
		
		activity.contentLayout.bringChildToFront(activity.paperView);
		// Set before populateViews, so every later showPlate call downloads the plate through
		// PlateDownloadTask.
		loaded = 1;
		Volume v1 = (Volume) result.get("volumel");
		activity.currentVolumeId = v1.getId() + "";
		volumes = (List) result.get("listVolumel");
		if (volumes != null) {
			List names = new ArrayList();
			for (int i = 0; i < volumes.size(); i++) {
				names.add(((Volume) volumes.get(i)).getName());
			}
			activity.paperView.setVolumeNames(names);
			activity.paperView.setVolumeSelection(0);
			
			// The first volume's name becomes volumeId, which PlateDownloadTask uses in its
			// download path.
			volumeId = ((Volume) volumes.get(0)).getName();
			AppConfig.volumeCode = ((Volume) volumes.get(0)).getCode();
		}
		
		plates = (List) result.get("listPlates");
		
		populateViews();
	}
	
	private void populateViews() {
		Logger.d("set values");
		// With no plates, the bundled error page is shown and no listener is installed, so the
		// seek bar never calls back.
		if (plates == null || plates.size() <= 0) {
			activity.paperView.loadUrl("file:///android_asset/error.html");
			return;
		}		
		
		List names = new ArrayList();
		List ids = new ArrayList();
		for (int i = 0; i < plates.size(); i ++) {
			Plate p = (Plate)plates.get(i);
			names.add(p.getName() + " " + p.getSubject().getName());
			ids.add(p.getId());
		}
		
		activity.paperView.setPlateNames(null,names,ids);
		activity.paperView.setNameSelection(0);
		
		SeekBarListener listener = new SeekBarListener(this);
		activity.paperView.setContentDelegate(listener);
		activity.paperView.isfrompreview = true;
		// For 8 plates the seek bar spans 0 to 7 and the total page text is "8".
		activity.paperView.getSeekBar().setMax(plates.size() - 1);
		activity.paperView.getTotalPage().setText(plates.size() + "");
		showPlate(0);
	}

	void showPlate(int i) {
		// Only an index equal to the size is clamped: with 8 plates, 8 becomes 7.
		if(i == plates.size()){
			i = plates.size() - 1;
		}
		if(activity.paperView == null) return;
		if(loaded == 1){
			new PlateDownloadTask(this).execute((Plate) plates.get(i));
		}else{
			// While loaded is 0, the plate page is opened directly from its remote directory,
			// using the same .htm/.html rule as PlateDownloadTask.
			int flag =  NetworkUtils.getHtmlSuffixType(((Plate)plates.get(i)).getUrl());
			Plate p = ((Plate)plates.get(i));
			String url = null;
			if(flag == 0){
				url = ((Plate)plates.get(i)).getUrl().substring(0, ((Plate)plates.get(i)).getUrl().lastIndexOf("/"))+"/"+p.getName()+".htm";
			}else{
				url = ((Plate)plates.get(i)).getUrl().substring(0, ((Plate)plates.get(i)).getUrl().lastIndexOf("/"))+"/"+p.getName()+".html";
			}
			activity.paperView.loadUrl(url);
			activity.paperView.setUrl(url);
			activity.paperView.setPlate(p);
			Logger.d("display product name : "+p.getPaperName());
			if(p.getPaperName() != null && !p.getPaperName().equals("")){
				activity.paperView.setPaperName(p.getPaperName());
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPreviewLoaded((Map) result);
	}
	
	
	/**
	 * Assigned in loadInBackground from the execute argument.
	 */
	private Context context;
	/**
	 * Stays "-1" until onPreviewLoaded finds a volume list.
	 */
	String volumeId = "-1";
	List plates;
	private List volumes;
}

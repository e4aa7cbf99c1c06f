/*
 * Background task that gathers local file paths for the images attached to a content region, then
 * shows them in an ImageRegionDialog. In online mode each image is downloaded into the image cache
 * directory unless already there, then test-decoded at reduced size so unreadable files are
 * dropped. Offline mode just points at the offline image folder. onPostExecute records an
 * image-view action, calls NetworkUtils.notifyError, and opens the dialog only when the channel
 * context holds a "container" entry; the dialog reads this task's context field.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import com.lz.activity.huaibei.data.network.NetworkProvider;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceReader;
import com.lz.activity.huaibei.data.network.NetworkMode;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.AssociateContent;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageCacheTask extends AsyncTask {
	private Map params;
	/**
	 * Filled in doInBackground and handed to the dialog, in the same order as
	 * listAssociateContent.
	 */
	private List imagePaths = new ArrayList();
	private ImageRegionDialog imageDialog;
	private float maxWidth;
	private float maxHeight;
	private String title;
	Context context;

	/**
	 * 参数：0.Context，1.栏目内容（含级联图片列表），2.图片最大宽度，3.图片最大高度，4.当前页的标题
	 */
	@Override
	protected Object doInBackground(Object... params) {
		context = (Context) params[0];
		this.params = (Map) params[1];
		// Width and height go through toString, so any object whose text parses as a float works,
		// e.g. Integer 480 or "480.0"; non-numeric text throws NumberFormatException before any
		// image is processed.
		maxWidth = Float.parseFloat(params[2].toString());
		maxHeight = Float.parseFloat(params[3].toString());
		title = params[4].toString();

		InputStream inputStream = null;
		ResourceClient resourceClient = (ResourceClient) ServiceLocator
				.getInstance().get(ResourceClientFactory.class);
		// The client is created and registered on first use so later tasks get the same one from
		// the ServiceLocator.
		if (resourceClient == null) {
			resourceClient = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(resourceClient);
		}
		ResourceReader resourceReader = resourceClient.getReader();
		for (AssociateContent associateContent : (List<AssociateContent>) this.params
				.get("listAssociateContent")) {
			try {
				// The file name is the URL's last path segment, e.g. ".../img/a1.jpg" gives
				// "a1.jpg"; a URL with no slash gives the whole URL, since lastIndexOf returns -1.
				String imgName = associateContent.getUrl().substring(
						associateContent.getUrl().lastIndexOf("/") + 1);
				File f = null;
				if (NetworkProvider.getInstance().getMode() == NetworkMode.online) {
					f = new File(AppPaths.imageCacheDir, imgName);
					// Only missing files are downloaded, so an image already in the cache is not
					// fetched again.
					if (!f.exists()) {
						inputStream = resourceReader.openStream(associateContent
								.getUrl());
						if (!f.exists()) {
							NetworkUtils.saveImageStream(inputStream, f.getPath());
						}
						if (inputStream != null) {
							inputStream.close();
						}
					}
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inTempStorage = new byte[16 * 1024];
					// inSampleSize 8 decodes at one eighth of each dimension, e.g. 800x1200
					// becomes 100x150; this decode only checks that the file is a readable image,
					// and the bitmap is recycled right after.
					options.inSampleSize = 8;
					InputStream is = new FileInputStream(f);
					SoftReference bm = new SoftReference(BitmapFactory
							.decodeStream(is, null, options));
					if (is != null) {
						is.close();
					}
					if (bm.get() == null) {
						// 图片无法解码时删除缓存文件并跳过
						f.delete();
						continue;
					} else {
						if (bm.get() != null && !((Bitmap) bm.get()).isRecycled()) {
							((Bitmap) bm.get()).recycle();
						}
					}
				} else {
					// Offline paths are not checked for existence; the dialog gets them as they
					// are.
					f = new File(AppPaths.offlineImagePath, imgName);
				}

				imagePaths.add(f.getPath());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				break;
			} catch (NetworkException e) {
				e.printStackTrace();
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		// The result is always null; onPostExecute works from the fields set here.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Action id 1005, the same id UrlClickListener uses, with content "image" and the current
		// paper, issue and plate from AppConfig.
		AccessRecord accessRecord = new AccessRecord();
		accessRecord.setActionId("1005");
		accessRecord.setProductId("" + AppConfig.paperId);
		accessRecord.setProduct(AppConfig.paperName);
		accessRecord.setArticle(title);

		accessRecord.setContent("image");
		accessRecord.setVolume(AppConfig.issueName);
		accessRecord.setVolumeId("" + AppConfig.issueId);
		accessRecord.setPlateId("" + AppConfig.plateId);
		accessRecord.setPlate(AppConfig.plateName);

		ActionStatsManager.getInstance().recordAction(accessRecord);
		NetworkUtils.notifyError();
		AdService adService = (AdService) ServiceLocator
				.getInstance().get(ChannelServiceKey.class);
		FrameLayout rl = (FrameLayout) adService.getChannelContext().get("container");
		// Without a container in the channel context no dialog is shown, although the action has
		// already been recorded.
		if (rl != null) {
			Map mapRegion = (Map) this.params.get("mapRegion");
			// mapRegion must hold region_title; its toString becomes the dialog title.
			imageDialog = new ImageRegionDialog(this, context, mapRegion.get(
					"region_title").toString(), imagePaths);
			imageDialog.show();
		}
	}

}

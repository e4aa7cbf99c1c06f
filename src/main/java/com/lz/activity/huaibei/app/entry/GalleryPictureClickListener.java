/*
 * Click listener that opens PictureZoomViewActivity for one picture. The path given at
 * construction is appended to AppConfig's base URL.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.net.http.AppConfig;

//图片放大显示点击事件监听器
class GalleryPictureClickListener implements View.OnClickListener {

	final GalleryPictureActivity activity;
	private String url = null;
	public GalleryPictureClickListener(GalleryPictureActivity activity,String url) {
		this.activity = activity;
		this.url = url;		
	}
	@Override
	public void onClick(View v) {
		
//跳转到放大显示当前图片页面
		 Intent intent1 = new Intent();
	        // The target activity receives the full address under the "url" extra.
	        intent1.putExtra("url", AppConfig.getBaseUrl()+ url);	        
	        intent1.setClass(activity.context,PictureZoomViewActivity.class);              
	        activity.startActivity(intent1);  
		
	}

}

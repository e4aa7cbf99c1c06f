/*
 * Mutable entry in the service grid with public fields; enabled starts as true.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.graphics.drawable.Drawable;

/**
 * 便民服务宫格中的一项：图标、标题与链接
 */
public class ServiceItem {

	public String title;
	public Drawable icon;
	public String url;
	public boolean enabled = true;
}

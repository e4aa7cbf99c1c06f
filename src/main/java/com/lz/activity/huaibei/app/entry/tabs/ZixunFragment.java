/*
 * Builds the information tab: a header bar, a grid of service shortcuts, a search button and a
 * second grid for classifications. The shortcut list is read from the adService cache under
 * "zixunbianmingPic". If that is missing or empty, seven fixed entries are built and cached. On
 * attach, it starts LoadConvenientServiceTask unless the cache already holds a non-empty
 * classification list. One instance is kept in a static field and reused, and the inflated root
 * view is cached under the tab name.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import com.lz.activity.huaibei.core.UrlConstants;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.DrawableAdapter;
import com.lz.activity.huaibei.app.entry.view.ZixunGridView;
import com.lz.activity.huaibei.core.db.bean.ServiceItem;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.Map;

/**
 * 资讯界面
 */
public class ZixunFragment extends AbstractEntryView {
	/**
	 * Shared cache, used for classifications, shortcut items and the inflated root view.
	 */
	AdService adService = (AdService) ServiceLocator.getInstance().get(ChannelServiceKey.class);
	/**
	 * Created on the first attachCachedView call and returned on every later call.
	 */
	private static ZixunFragment instance;
	private View rootView;
	private ArrayList zixunPics = null;
	ArrayList classifications = null;
	ZixunGridView fenleiGrid = null;

	public static ZixunFragment attachCachedView() {
		if (instance == null) {
			instance = new ZixunFragment();

		}
		return instance;
	}

	@Override
	protected void onViewAttached() {
		super.onViewAttached();
		// The "classifications" cache entry is expected to be a map that holds the list under the
		// same key.
		Map<String, Object> map = (Map<String, Object>) adService.getCache().get("classifications");
		if (map != null) {
			classifications = (ArrayList) map.get("classifications");
			// A reload is started when the map is missing or its list is empty; otherwise the
			// cached list is kept in the field.
			if (classifications == null || classifications.size() == 0) {
				new LoadConvenientServiceTask(ZixunFragment.this).execute();
			} 
		} else {
				new LoadConvenientServiceTask(ZixunFragment.this).execute();
		} 

	}

	@Override
	public void loadView(String tapName) {
		// Uses the inherited context and container fields, so both must be set before loadView is
		// called.
		rootView = View.inflate(context, R.layout.hb_zixun, null);
		RelativeLayout tRl = (RelativeLayout) rootView.findViewById(R.id.dcTopLayout);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093));
		tRl.setLayoutParams(rlp);
		TextView serviceName = (TextView) tRl.findViewById(R.id.serviceName);
		serviceName.setText(R.string.hb_zixun);
		ImageButton setting = (ImageButton) tRl.findViewById(R.id.right);
		setting.setVisibility(View.VISIBLE);
		setting.setBackgroundResource(R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
		setting.setOnClickListener(new ZixunSettingClickListener(ZixunFragment.this));
		zixunPics = (ArrayList) adService.getCache().get("zixunbianmingPic");
		// Defaults are built only when the cache has no items; later calls reuse the same cached
		// ServiceItem objects, icons included.
		if (zixunPics == null || zixunPics.size() == 0) {

			zixunPics = new ArrayList();
			ServiceItem p1 = new ServiceItem();
			p1.title="电费查缴";
			p1.icon = context.getResources().getDrawable(R.drawable.zsicon_01);
			p1.url="http://mpay.unionpay.com/jiaofei/electric";
			zixunPics.add(p1);
			ServiceItem p2 = new ServiceItem();
			p2.icon = context.getResources().getDrawable(R.drawable.zsicon_02);
			p2.title = "水费查缴";
			p2.url=UrlConstants.cityNewsUrl + "/yun/hbsf.shtml";
			zixunPics.add(p2);
			ServiceItem p3 = new ServiceItem();
			p3.icon = context.getResources().getDrawable(R.drawable.zsicon_03);
			p3.url="http://mpay.unionpay.com/jiaofei/gas";
			// Only the third entry sets enabled to false.
			p3.enabled=false;
			p3.title="煤气查询";
			zixunPics.add(p3);
			ServiceItem p4 = new ServiceItem();
			p4.icon = context.getResources().getDrawable(R.drawable.zsicon_04);
			p4.title="违章查询";
			p4.url="http://www.hbjjzd.cn/hbwfcx/Main.aspx?fzjg=F";
			zixunPics.add(p4);
			ServiceItem p5 = new ServiceItem();
			p5.icon = context.getResources().getDrawable(R.drawable.zsicon_05);
			p5.title="投诉查询";
			p5.url=UrlConstants.cityNewsUrl + "/yun/hbts.shtml";
			zixunPics.add(p5);
			ServiceItem p6 = new ServiceItem();
			p6.icon = context.getResources().getDrawable(R.drawable.zsicon_06);
			p6.url="http://www.hbzfgjj.cn/grcx";
			p6.title="公积金查询";
			zixunPics.add(p6);
			ServiceItem p7 = new ServiceItem();
			p7.icon = context.getResources().getDrawable(R.drawable.zsicon_07);
			p7.url=UrlConstants.cityNewsUrl + "/yun/hbjt.shtml ";
			p7.title="公共交通";
			zixunPics.add(p7);
			adService.getCache().put("zixunbianmingPic", zixunPics);
		} 
		ZixunGridView newsPaperContentList = (ZixunGridView) rootView.findViewById(R.id.newspaper_content);

		DrawableAdapter adapter = new DrawableAdapter(zixunPics, context);

		newsPaperContentList.setAdapter(adapter);
		// A tap on a shortcut launches its URL through ZixunItemClickListener.
		newsPaperContentList.setOnItemClickListener(new ZixunItemClickListener(ZixunFragment.this));
		
		final ImageView searchbt = (ImageView) rootView.findViewById(R.id.searchbt);
	   
		searchbt.setOnClickListener(new ServiceSearchClickListener(ZixunFragment.this));
		// The classification grid is kept in a field; no adapter is attached to it here.
		fenleiGrid = (ZixunGridView) rootView.findViewById(R.id.newspaper_content_fenlei);
		container.addView(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The root view is cached under the tab name passed in.
		adService.getCache().put(tapName, rootView);

	}

}

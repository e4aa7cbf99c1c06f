/*
 * Click listener that opens the download panel, and only when a network is available. It shows
 * loading and inflates the panel into the activity's container. It hides the container's first
 * child and wires the back button to a DownloadPanelCloseListener, which undoes this. Finally it
 * starts a DownloadCenterLoader with the context, the panel view and the right-hand button.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.DownloadCenterLoader;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

// 下载中心
class DownloadPanelOpenListener implements View.OnClickListener {

	final DownloadCenterActivity activity;
	DownloadPanelOpenListener(DownloadCenterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// With no network the click does nothing: nothing is inflated and no loading indicator is
		// shown.
		if(NetworkUtils.isNetworkAvailable(activity.context)){	
			activity.showLoading();
			activity.view = View.inflate(activity.context, R.layout.downpanel, null);			
			 RelativeLayout topTb = (RelativeLayout) activity.view.findViewById(R.id.top_toolbar);  
		       // The toolbar height is 9.3% of the screen height, cut to an int. For example, 1280
		       // px gives 1280 * 0.093 = 119.04, so 119 px.
		       topTb.setLayoutParams( new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int) (ScreenMetrics.getInstance().getScreenHeight() *0.093)  ));  
		       activity.container.addView(activity.view);			
			// The first child stays hidden until DownloadPanelCloseListener makes it visible and
			// removes this panel view.
			activity.container.getChildAt(0).setVisibility(View.GONE);
			ImageButton btnr = (ImageButton) topTb.findViewById(R.id.right);
			btnr.setBackgroundResource(R.drawable.downint_ok_btn);
			Button btn = (Button) topTb.findViewById(R.id.back);
			btn.setVisibility(View.VISIBLE);
			btnr
			        .setVisibility(View.VISIBLE);	
			// The listener gets this object rather than the activity and reaches the activity
			// through openListener.activity.
			btn.setOnClickListener(new DownloadPanelCloseListener(this)
			);		
			
			// 第四个参数留空
			Object[] params=new Object[]{activity.context,activity.view,btnr,null};	
			new DownloadCenterLoader().execute(params);
		}

		
	
	}

}

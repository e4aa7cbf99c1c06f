/*
 * Builds a vertical list screen for one paper's volumes: a header with a back button and the paper
 * name, then a scrolling column with one row per DownloadBean. Each row's look depends on its
 * numeric status, mapped by toStatus. Waiting, downloading and failed rows get a gray title, a
 * progress bar and a status text. They also register a DownloadProgressCallback in
 * DownloadRegistry.listeners so download events can update them. Every row gets click and
 * long-click listeners, and isQueued checks DownloadRegistry.queue by paper and volume id, both
 * while rows are built and from VolumeClickListener.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.DownloadRegistry;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VolumeListView extends LinearLayout {
    
    /**
     * Raw list of DownloadBean. When it is null, buildView returns before adding anything, leaving
     * an empty layout.
     */
    private List        volumes;
    
    AdService appService = (AdService) ServiceLocator.getInstance()
    		.get(ChannelServiceKey.class);
    
    private Paper paper;
    /**
     * Frame that also holds the screen this list covers; VolumeListBackClickListener reads it
     * directly.
     */
    FrameLayout container;
    
    /**
     * VolumeListBackClickListener removes the container's child 1 and shows child 0, so this view must be
     * added as the container's second child. The volumes list holds DownloadBean elements.
     */
    public VolumeListView(Context context, FrameLayout FrameLayout, Paper paper, List volumes) {
    	super(context);
    	this.container = FrameLayout;
    	this.paper = paper;
    	this.volumes = volumes;
    	
    	buildView();
    }
    
    /**
     * Maps stored status codes 0 to 3 onto DownloadStatus. Any other value yields null, which
     * matches no branch in buildView, so such a row gets only a title, a divider and the
     * listeners.
     */
    private DownloadStatus toStatus(int value) {
		return value == 0 ? DownloadStatus.waiting : value == 1 ? DownloadStatus.downloading : value == 2 ? DownloadStatus.downloaded : value == 3 ? DownloadStatus.failure: null;
	}

    @SuppressWarnings("unchecked")
    private void buildView() {
    	
    	if (this.volumes == null) {
    		return;
    	}
    	
    	setGravity(Gravity.CENTER);
        setBackgroundColor(getContext().getResources().getColor(R.color.background_color));
        setOrientation(LinearLayout.VERTICAL);
        
        RelativeLayout topic_general = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.dh_topic_general_child, null);
        topic_general.setPadding(10, 0, 0, 0);
    	// The header height is 9.3% of the screen height, truncated to int; for example, a 1280 px
    	// screen gives 119 px.
    	topic_general.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
    	((Button)topic_general.findViewById(R.id.back)).setVisibility(VISIBLE);
    	((Button)topic_general.findViewById(R.id.back)).setOnClickListener(new VolumeListBackClickListener(this));
    	((TextView) topic_general.findViewById(R.id.serviceName)).setText(paper.getName());
        addView(topic_general, LayoutParams.FILL_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093));
        
    	ScrollView scrollView = new ScrollView(getContext());
        // A weight of 1.0 lets the scroll view take all the height left below the header.
        addView(scrollView, (new LinearLayout.LayoutParams(
        		LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0F)));
        
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(VERTICAL);
        scrollView.addView(linearLayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        
        for (Iterator it = volumes.iterator(); it.hasNext();) {
        	DownloadBean bean = (DownloadBean) it.next();
        	
        	LinearLayout itemLayout = new LinearLayout(getContext());
        	itemLayout.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.TOP);
        	itemLayout.setOrientation(VERTICAL);
        	itemLayout.setBackgroundResource(R.drawable.et_indeicator);
        	itemLayout.setPadding(10, 0, 10, 0);
        	
        	TextView title = new TextView(getContext());
	        title.setText(bean.getVolumeName());
	        title.setTextSize(25F);
	        title.setPadding(20, 20, 20, 20);
	        title.getPaint().setFakeBoldText(true);
	        itemLayout.addView(title, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        	
	        DownloadStatus status = toStatus(bean.getStatus());
	        // Every row creates a status view because VolumeClickListener always takes one, but
	        // only the three unfinished statuses attach it to the row.
	        TextView pvComment = new TextView(getContext());
	        if (status == DownloadStatus.waiting || status == DownloadStatus.downloading || status == DownloadStatus.failure) {
	            
	        	LinearLayout pvView = new LinearLayout(getContext());
	        	
	        	ProgressBar pb = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
	            pb.setPadding(5, 0, 0, 5);
	            // The bar is 70% of the screen width and a fixed 10 px high.
	            pvView.addView(pb, (int)(ScreenMetrics.getInstance().getScreenWidth() * 0.7), 10);
	            
	            pvComment.setPadding(0, 0, 5, 0);
	            pvComment.setGravity(Gravity.RIGHT);
	            
	            if (status == DownloadStatus.waiting) {
	            	
	            	// A waiting row that is not in the queue asks for a new tap, because tapping a
	            	// status-0 row is what queues it.
	            	if (isQueued(bean.getPaperId(), bean.getVolumeId())) {
	            		pvComment.setText("等待下载");
	            	} else {
	            		pvComment.setText("点击重新下载");
	            	}
	            	
	            } else if (status == DownloadStatus.downloading) {
	            	
	            	// currentProgress is a single static value, read in the same way for every
	            	// downloading row.
	            	if (DownloadRegistry.currentProgress != 0) {
	            		pb.setProgress(DownloadRegistry.currentProgress);
	            		pvComment.setText("暂停中 " + DownloadRegistry.currentProgress + "%");
	            	} else {
	            		if (isQueued(bean.getPaperId(), bean.getVolumeId())) {
	                		pvComment.setText("等待下载");
	                	} else {
	                		pvComment.setText("点击重新下载");
	                	}
	            	}
	            } else if (status == DownloadStatus.failure) {
	            	pvComment.setText("下载失败，点击重试。");
	            }
	            
	            // VolumeClickListener checks this gray color to choose pause or resume, so
	            // changing it changes what a tap does.
	            title.setTextColor(Color.GRAY);
	            
	            pvView.addView(pvComment, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	            itemLayout.addView(pvView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	            
	            DownloadProgressCallback processCallback = new DownloadProgressCallback(this, pb, pvComment, bean.getPaperId() + "_" + bean.getVolumeId());
	            // The registry key, the callback's own key and the row tag all use the same
	            // paperId_volumeId string.
	            DownloadRegistry.listeners.put(bean.getPaperId() + "_" + bean.getVolumeId(), processCallback);
	        } else if (status == DownloadStatus.downloaded) {
	        	title.setTextColor(Color.BLACK);
	        }
        	
        	TextView hLine = new TextView(getContext());
        	hLine.setBackgroundColor(Color.GRAY);
        	// A 2 px gray divider, drawn with a TextView background.
        	itemLayout.addView(hLine, LayoutParams.FILL_PARENT, 2);
	        
        	itemLayout.setOnClickListener(new VolumeClickListener(this, bean, pvComment, title));
        	itemLayout.setOnLongClickListener(new VolumeLongClickListener(this, bean));
        	itemLayout.setTag(bean.getPaperId() + "_" + bean.getVolumeId());
        	
        	linearLayout.addView(itemLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }
    
    @SuppressWarnings("unchecked")
	final boolean isQueued(int paperId, int volumelId) {
    	
    	boolean queued = false;
    	for (int i = 0; i < DownloadRegistry.queue.size(); i++) {
    		Map map = (Map) DownloadRegistry.queue.get(i);
    		if (((String)map.get("paperId")).toString().equals("" + paperId) && ((String)map.get("volumelId")).toString().equals("" + volumelId)) {
    			queued = true;
    			break;
    		}
    	}
    	
    	return queued;
    }
}

/*
 * Connects paperView's seek bar and content events to the PreviewLoadTask that owns the plate
 * list. Dragging shows a summary panel that tracks the seek position. Releasing the bar, clicking
 * the content or closing the summary resets the content and loads the plate at the seek bar's
 * progress through showPlate. It reads owner.plates, so it only works after the preview has
 * loaded.
 */
package com.lz.activity.huaibei.app.entry;

import android.widget.TextView;

import com.lz.activity.huaibei.app.entry.widget.ContentDelegate;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.PlateSummary;
import com.lz.activity.huaibei.core.image.Logger;

import java.util.List;

class SeekBarListener implements ContentDelegate {
	
	final PreviewLoadTask owner;
	
	SeekBarListener(PreviewLoadTask owner) {
		this.owner = owner;
	}
	
	private void updateSummary(int progress) {
		// Progress at or past the end is clamped to the last plate.
		if(progress >= owner.plates.size()){
			progress = owner.plates.size() - 1;
		}
		owner.activity.paperView.getSummaryTitle().setText(((Plate) owner.plates.get(progress)).getName()+" "+ ((Plate) owner.plates.get(progress)).getSubject().getName());
		// Page numbers start at 1: progress 0 shows "1".
		owner.activity.paperView.getCurrentPage().setText((progress + 1) + "");
		TextView[] views = owner.activity.paperView.getSummary();
		
		List<PlateSummary> summaries = ((Plate)owner.plates.get(progress)).getSummaries();
        // All summary views are blanked first, so entries from a previous plate never remain.
        for(TextView view : views){
        	view.setText("");
        }
		if(summaries == null || summaries.size() == 0){
			// Without summaries, the first view shows the subject name instead.
			views[0].setText(((Plate)owner.plates.get(progress)).getSubject().getName());
			return;
		}
        // Fills at most as many views as exist: 3 views and 5 summaries fill 3, while 3 views and
        // 2 summaries leave the third blank; null summaries also stay blank.
        int summarySize = views.length > summaries.size() ? summaries.size(): views.length;
        
        for(int i = 0; i < summarySize; i ++){
        	PlateSummary summary = summaries.get(i);
        	if(summary != null){
        		views[i].setText("> " + summary.getTitle());
        	}
        }
	}

	@Override
	public void onProgressChanged(int progress) {
		updateSummary(progress);
	}

	@Override
	public void onVolumeSelected(int progress) {
		// 无需处理
	}

	@Override
	public void onPlateSelected(int progress) {
		owner.showPlate(progress);
	}

	@Override
	public void onContentClick() {
		owner.activity.resetContent();
		owner.showPlate(owner.activity.paperView.getSeekBar().getProgress());
	}

	@Override
	public void onSummaryClosed() {
		owner.activity.resetContent();
		owner.showPlate(owner.activity.paperView.getSeekBar().getProgress());
	}

	@Override
	public void onSeekStarted() {
		Logger.d("on start seek drag.");
		if(owner.activity.paperView != null){
			owner.activity.paperView.showSummary();
		}
		// While dragging, only the summary updates; no plate is loaded until onSeekStopped.
		updateSummary(owner.activity.paperView.getSeekBar().getProgress());
	}

	@Override
	public void onSeekStopped() {
		owner.activity.resetContent();
		Logger.d("on stop seek drag.");
		if(owner.activity.paperView != null){
			owner.activity.paperView.closeSummary();
		}
		owner.showPlate(owner.activity.paperView.getSeekBar().getProgress());
	}

}

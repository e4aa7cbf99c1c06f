/*
 * Turns seek bar, summary, plate and volume events into updates of the owning PlateLoadTask's
 * plates, volumes, paper and displayer. Starting a drag opens a summary panel that follows the
 * progress. Releasing, tapping the content or closing the summary calls NetworkUtils.notifyReady
 * and selects the plate at the seek bar's current progress. Choosing a volume writes its id and
 * name into the paper and into AppConfig, then starts a PlateListLoadTask to reload the plates.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.widget.TextView;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.widget.ContentDelegate;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.PlateSummary;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.List;

class PageSeekListener implements ContentDelegate {

	final PlateLoadTask owner;

	PageSeekListener(PlateLoadTask plateLoadTask) {
		owner = plateLoadTask;
	}

	/**
	 * Fills the summary panel for the plate at progress: plate and subject name as the title, a
	 * 1-based page number, and up to one summary title per text view.
	 */
	private void updateSummary(int progress) {
		if (owner.plates == null || owner.plates.size() == 0) {
			return;
		}
		// Progress past the end is clamped to the last plate, e.g. progress 7 with 5 plates shows
		// plate index 4 and page "5".
		if (progress >= owner.plates.size()) {
			progress = owner.plates.size() - 1;
		}
		owner.displayer.getSummaryTitle().setText(
				((Plate) owner.plates.get(progress)).getName() + " " + ((Plate) owner.plates.get(progress)).getSubject().getName());
		owner.displayer.getCurrentPage().setText(progress + 1 + "");
		TextView[] textViews = owner.displayer.getSummary();

		List contents = ((Plate) owner.plates.get(progress)).getSummaries();
		// Every view is cleared first, so lines left from a plate with more summaries do not stay
		// visible.
		for (TextView textView : textViews) {
			textView.setText("");
		}
		if (contents == null || contents.size() == 0) {
			// With no contents only the first view is set; the others are cleared.
			textViews[0].setText(((Plate) owner.plates.get(progress)).getSubject().getName());
			return;
		}

		// Writes min(view count, summary count) lines, e.g. 4 views and 2 summaries leave views 2
		// and 3 empty; a null summary also leaves its view empty.
		int max = textViews.length > contents.size() ? contents.size() : textViews.length;
		for (int i = 0; i < max; i++) {
			TextView textView = textViews[i];
			PlateSummary content = (PlateSummary) contents.get(i);
			if (content != null) {
				textView.setText("> " + content.getTitle());
			}
		}

	}

	@Override
	public void onContentClick() {
		NetworkUtils.notifyReady();
		owner.selectPlate(owner.displayer.getSeekBar().getProgress());
	}

	@Override
	public void onProgressChanged(int progress) {
		updateSummary(progress);
	}

	@Override
	public void onSummaryClosed() {
		NetworkUtils.notifyReady();
		owner.selectPlate(owner.displayer.getSeekBar().getProgress());
	}

	@Override
	public void onVolumeSelected(int progress) {
		NetworkUtils.notifyReady();
		// progress indexes owner.volumes directly and is not range-checked here.
		Volume selectedVolume = (Volume) owner.volumes.get(progress);
		if (owner.paper != null) {
			owner.paper.setVersionId(selectedVolume.getId() + "");
			owner.paper.setVersionName(selectedVolume.getName());
		}

		// AppConfig.volumeId is global state that PlateUrlLoadTask reads to build page paths, so
		// it is set before the reload starts.
		AppConfig.volumeId = selectedVolume.getId();
		AppConfig.volumeName = selectedVolume.getName();
		// The argument order must match PlateListLoadTask.loadLocalPlates: context, paper id,
		// volume.
		new PlateListLoadTask(owner).execute(owner.context, owner.paperId, selectedVolume);
	}

	@Override
	public void onSeekStarted() {
		Logger.debug("on start seek drag.");
		if (owner.displayer != null) {
			owner.displayer.showSummary();
		}
		updateSummary(owner.displayer.getSeekBar().getProgress());
	}

	@Override
	public void onPlateSelected(int position) {
		owner.selectPlate(position);
	}

	@Override
	public void onSeekStopped() {
		NetworkUtils.notifyReady();
		Logger.debug("on stop seek drag.");
		if (owner.displayer != null) {
			owner.displayer.closeSummary();
		}
		owner.selectPlate(owner.displayer.getSeekBar().getProgress());
	}

}

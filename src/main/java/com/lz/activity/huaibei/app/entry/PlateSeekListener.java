/*
 * Connects the content displayer's seek bar, summary panel, plate list and volume list back to the
 * LoadPlatesTask that installed it. It reads the owner's plates and volumes lists on every call,
 * so it always works on the current list. Dragging the seek bar previews a plate's title and
 * summaries. Releasing the drag, closing the summary or tapping the content opens the plate at the
 * seek bar position through openPlate, and picking a volume starts a LoadVolumeTask.
 */
package com.lz.activity.huaibei.app.entry;

import android.widget.TextView;

import com.lz.activity.huaibei.app.entry.widget.ContentDelegate;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.PlateSummary;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.Logger;

import java.util.List;

class PlateSeekListener implements ContentDelegate{
	
	final LoadPlatesTask owner;
	
	PlateSeekListener(LoadPlatesTask owner) {
		this.owner = owner;
	}
	
	private void updateSummary(final int progress) {
		int index = progress;
		// Progress at or past the end maps to the last plate. The page number shown is 1-based, so
		// progress 0 shows 1.
		if (index >= owner.plates.size()) {
			index = owner.plates.size() - 1;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(((Plate)owner.plates.get(index)).getName());
		sb.append(" ");
		sb.append(((Plate)owner.plates.get(index)).getSubject().getName());
		owner.activity.contentDisplayer.getSummaryTitle().setText(sb.toString());
		owner.activity.contentDisplayer.getCurrentPage().setText((index + 1) + "");
		TextView[] summary = owner.activity.contentDisplayer.getSummary();
		List items = ((Plate)owner.plates.get(index)).getSummaries();
		for (TextView tv : summary) {
			tv.setText("");
		}
		// With no summaries only the first TextView is set; the others stay cleared.
		if (items == null || items.size() == 0) {
			summary[0].setText(((Plate)owner.plates.get(index)).getSubject().getName());
		} else {
			// Fills min(slots, summaries) TextViews, so 3 slots and 5 summaries show the first 3.
			// A null entry leaves its slot blank.
			int limit = summary.length > items.size() ? items.size() : summary.length;
			for (int i = 0; i < limit; i++) {
				TextView tv = summary[i];
				PlateSummary item = (PlateSummary)items.get(i);
				if (item != null) {
					tv.setText("> " + item.getTitle());
				}
			}
		}
	}

	@Override
	public void onContentClick() {
		owner.activity.showLoading();
		owner.openPlate(owner.activity.contentDisplayer.getSeekBar().getProgress());
	}

	@Override
	public void onProgressChanged(int p) {
		updateSummary(p);
	}

	@Override
	public void onSummaryClosed() {
		owner.activity.showLoading();
		owner.openPlate(owner.activity.contentDisplayer.getSeekBar().getProgress());
	}

	@Override
	public void onVolumeSelected(int position) {
		owner.activity.showLoading();
		// position indexes owner.volumes in the same order onPlatesLoaded passed the names to
		// setVolumeNames.
		Volume volume = (Volume)owner.volumes.get(position);
		Object[] params = new Object[3];
		params[0] = owner.context;
		params[1] = owner.regionId;
		params[2] = volume;
		LoadVolumeTask task = new LoadVolumeTask(owner);
		task.execute(params);
	}

	@Override
	public void onSeekStarted() {
		Logger.debug("on start seek drag.");
		if (owner.activity.contentDisplayer != null) {
			owner.activity.contentDisplayer.showSummary();
		}
		updateSummary(owner.activity.contentDisplayer.getSeekBar().getProgress());
	}

	@Override
	public void onPlateSelected(int index) {
		// Unlike the seek and click paths, this opens the plate without showing the loading
		// indicator.
		owner.openPlate(index);
	}

	@Override
	public void onSeekStopped() {
		owner.activity.showLoading();
		Logger.debug("on stop seek drag.");
		if (owner.activity.contentDisplayer != null) {
			owner.activity.contentDisplayer.closeSummary();
		}
		owner.openPlate(owner.activity.contentDisplayer.getSeekBar().getProgress());
	}
}
